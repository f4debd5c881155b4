/*
 * Logs each finished media scan with its path and the resulting content URI under the tag
 * ExternalStorage; the URI is null when the scan failed.
 */
package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public SaveSettings settings;

    public MediaScanListener(SaveSettings settings) {
        this.settings = settings;
    }

    public void onScanCompleted(String path, Uri uri) {
        Log.i("ExternalStorage", "Scanned " + path + " -> uri=" + uri);
    }
}
