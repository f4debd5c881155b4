// Stand-in for Glide's GlideException: why a load failed.
package unnamed;

public class GlideException extends Exception {
    public GlideException(String message) {
        super(message);
    }
}
