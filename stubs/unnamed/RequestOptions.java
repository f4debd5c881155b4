// Stand-in for Glide's RequestOptions: the placeholder and error drawables of a load.
package unnamed;

public class RequestOptions {
    public int placeholderId, errorId;

    public RequestOptions placeholder(int resId) {
        placeholderId = resId;
        return this;
    }

    public RequestOptions error(int resId) {
        errorId = resId;
        return this;
    }
}
