// Stand-in for uCrop's UCropFragment: shows the source picture and crops it to its centred square on request.
package unnamed;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.InputStream;

public class UCropFragment extends Fragment {
    public UCropFragmentCallback callback;
    public View blockingView;
    public GestureCropImageView cropImageView;
    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    public int compressQuality = 90;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callback = (UCropFragmentCallback) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getActivity());
        cropImageView = new GestureCropImageView(getActivity());
        cropImageView.source = getArguments().getParcelable("com.yalantis.ucrop.InputUri");
        cropImageView.destination = getArguments().getParcelable("com.yalantis.ucrop.OutputUri");
        // A picture that fails to load is only logged, unlike uCrop, whose fragment reports it as
        // an error through onCropFinish.
        try (InputStream in = getActivity().getContentResolver().openInputStream(cropImageView.source)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            cropImageView.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        blockingView = new View(getActivity());
        blockingView.setClickable(false);
        root.addView(cropImageView);
        root.addView(blockingView);
        return root;
    }

    public static class UCropResult {
        public int resultCode;
        public Intent resultData;

        UCropResult(int resultCode, Intent resultData) {
            this.resultCode = resultCode;
            this.resultData = resultData;
        }
    }

    // Stand-in for uCrop's GestureCropImageView: shows the picture and writes its centred square.
    public static class GestureCropImageView extends ImageView {
        Uri source, destination;

        public GestureCropImageView(Context context) {
            super(context);
        }

        public void cropAndSaveImage(Bitmap.CompressFormat format, int quality, CropActionListener listener) {
            try {
                // Runs on the calling thread; uCrop crops in a background task and calls the
                // listener when it is done.
                UCrop.cropToSquare(getContext(), source, destination, format, quality);
            } catch (Exception e) {
                listener.onCropFailure(e);
                return;
            }
            listener.onBitmapCropped(destination);
        }
    }
}
