// Stand-in for uCrop's UCrop builder: the crop screen's intent, plus the centred-square crop both crop paths use.
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;

    public Bundle options;
    private final Uri source, destination;

    public UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public Intent getIntent(Context context) {
        // The options bundle is not put in the intent, unlike uCrop, which adds its option extras.
        return new Intent(context, UCropActivity.class)
                .putExtra("com.yalantis.ucrop.InputUri", source)
                .putExtra("com.yalantis.ucrop.OutputUri", destination);
    }

    // Crops the source picture to its centred square and writes it to the destination.
    static void cropToSquare(Context context, Uri source, Uri destination, Bitmap.CompressFormat format, int quality) throws IOException {
        Bitmap bitmap;
        try (InputStream in = context.getContentResolver().openInputStream(source)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) throw new IOException(source + " could not be read");
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        try (OutputStream out = context.getContentResolver().openOutputStream(destination)) {
            square.compress(format, quality, out);
        }
    }
}
