// Stand-in for Glide's Preconditions.
package unnamed;

public class Preconditions {
    public static <T> T checkNotNull(T object, String message) {
        if (object == null) throw new NullPointerException(message);
        return object;
    }
}
