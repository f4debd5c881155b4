// Stand-in for Glide's RequestOptions: b sets the placeholder resource, a the error resource.
package unnamed;

public class RequestOptions {
    public int placeholder, error;

    public RequestOptions b(int resId) {
        placeholder = resId;
        return this;
    }

    public RequestOptions a(int resId) {
        error = resId;
        return this;
    }
}
