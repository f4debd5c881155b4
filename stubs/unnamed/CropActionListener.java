// Stand-in for uCrop's BitmapCropCallback in UCropFragment: hands the crop's outcome to the fragment's callback.
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class CropActionListener {
    private final UCropFragment fragment;

    public CropActionListener(UCropFragment fragment) {
        this.fragment = fragment;
    }

    public void onBitmapCropped(Uri uri) {
        // Only the output URI goes in, unlike uCrop, which also adds the crop's aspect ratio, size
        // and offset.
        fragment.callback.onCropFinish(new UCropFragment.UCropResult(Activity.RESULT_OK, new Intent().putExtra("com.yalantis.ucrop.OutputUri", uri)));
    }

    public void onCropFailure(Throwable throwable) {
        fragment.callback.onCropFinish(new UCropFragment.UCropResult(UCrop.RESULT_ERROR, new Intent().putExtra("com.yalantis.ucrop.Error", throwable)));
    }
}
