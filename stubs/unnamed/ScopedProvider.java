// Stand-in for the ad SDK's scoped provider marker: a provider that keeps the one instance it made.
package unnamed;

public interface ScopedProvider<T> {
    T get();
}
