// Stand-in for the ad SDK's (javax.inject-style) Provider: hands out an instance of T.
package unnamed;

public interface Provider<T> {
    T get();
}
