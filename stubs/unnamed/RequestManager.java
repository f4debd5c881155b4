// Stand-in for Glide's RequestManager: the loader and context that requests are built from.
package unnamed;

import android.content.Context;

public class RequestManager {
    public final Glide glide;
    public final Context context;

    public RequestManager(Glide glide, Context context) {
        this.glide = glide;
        this.context = context;
    }
}
