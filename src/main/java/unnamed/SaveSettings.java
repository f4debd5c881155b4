/*
 * Mutable save defaults; context starts null and callers may change the strings.
 */
package unnamed;

import android.content.Context;

// Where a saved picture goes: external storage + folderPath, named fileNamePrefix_<time>.jpg.
public class SaveSettings {
    public Context context;
    public String folderPath = "/Birthday Photo Editor";
    public String fileNamePrefix = "Birthday";
}
