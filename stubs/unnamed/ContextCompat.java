// Stand-in for the support library's ContextCompat, over the framework Context.
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class ContextCompat {

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    /**
     * Calls Context.getColor directly, which needs API 23, unlike ContextCompat, which falls back
     * on older levels.
     */
    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }

    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }
}
