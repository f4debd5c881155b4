// Stand-in for uCrop's UCropActivity: crops the source to its centred square and returns the destination (or RESULT_ERROR with the error).
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

public class UCropActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri destination = getIntent().getParcelableExtra("com.yalantis.ucrop.OutputUri");
        try {
            // Always JPEG at 90, which are uCrop's defaults; uCrop's format and quality options
            // are not read here.
            UCrop.cropToSquare(this, getIntent().getParcelableExtra("com.yalantis.ucrop.InputUri"), destination, Bitmap.CompressFormat.JPEG, 90);
            setResult(RESULT_OK, new Intent().putExtra("com.yalantis.ucrop.OutputUri", destination));
        } catch (Exception e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra("com.yalantis.ucrop.Error", e));
        }
        finish();
    }
}
