// Stand-in for Glide's Glide: the process-wide loader that hands out request managers.
package unnamed;

import android.content.Context;

public class Glide {
    private static final Glide instance = new Glide();
    public final RequestManagerRetriever requestManagerRetriever = new RequestManagerRetriever();

    public static Glide get(Context context) {
        return instance;
    }

    public static class RequestManagerRetriever {
        public RequestManager get(Context context) {
            // A new manager on each call, unlike Glide, which reuses one per application or
            // activity.
            return new RequestManager(instance, context);
        }
    }
}
