// Stand-in for Glide's RequestBuilder: loads a "file://" model into an ImageView, synchronously.
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class RequestBuilder {
    public final Context context;
    public Object model;
    public boolean isModelSet;
    public List<RequestListener> requestListeners = new ArrayList<>();
    public RequestOptions options = new RequestOptions();

    /**
     * Unlike Glide, this constructor drops the Glide, manager and resource-class arguments.
     */
    public RequestBuilder(Glide glide, RequestManager requestManager, Class<?> resourceClass, Context context) {
        this.context = context;
    }

    public RequestBuilder apply(RequestOptions options) {
        this.options = options;
        return this;
    }

    // Shows the placeholder, then the picture or, on failure, the error drawable; a listener
    // returning true takes over setting the view.
    public void into(ImageView view) {
        if (options.placeholderId != 0) view.setImageDrawable(context.getDrawable(options.placeholderId));
        Bitmap bitmap = BitmapFactory.decodeFile(((String) model).substring("file://".length()));
        boolean handled = false;
        if (bitmap != null) {
            BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
            for (RequestListener l : requestListeners) handled |= l.onResourceReady(drawable, model, null, DataSource.LOCAL, true);
            if (!handled) view.setImageDrawable(drawable);
        } else {
            GlideException e = new GlideException("Failed to load " + model);
            for (RequestListener l : requestListeners) handled |= l.onLoadFailed(e, model, null, true);
            if (!handled && options.errorId != 0) view.setImageDrawable(context.getDrawable(options.errorId));
        }
    }
}
