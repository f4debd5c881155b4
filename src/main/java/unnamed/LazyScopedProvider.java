/*
 * Caches the first value that a wrapped provider yields. On first use, get calls the provider
 * under a lock, stores the result in a volatile field and drops the provider; later calls return
 * the stored value without locking. The two static helpers return an existing wrapper instead of
 * wrapping it twice.
 */
package unnamed;

public final class LazyScopedProvider<T> implements ScopedProvider<T>, Provider<T> {
  /**
   * Shared marker for a value not yet computed, so a provider that returns null still has its
   * result cached.
   */
  public static final Object uninitializedSentinel = new Object();
  public volatile Object instance = uninitializedSentinel;
  public volatile Provider<T> provider;

  /** Wraps the given {@link Provider} unless it already is a {@link LazyScopedProvider}. */
  public static <P extends Provider<T>, T> Provider<T> asProvider(P provider) {
    if (provider == null) {
      throw new NullPointerException();
    }
    if (provider instanceof LazyScopedProvider) {
      return provider;
    }
    return new LazyScopedProvider<>(provider);
  }

  /** Wraps the given {@link Provider} unless it already is a {@link ScopedProvider}. */
  public static <P extends Provider<T>, T> ScopedProvider<T> asScopedProvider(P provider) {
    // A null argument fails this instanceof test and reaches the null check below, so both helpers
    // reject null.
    if (provider instanceof ScopedProvider) {
      return (ScopedProvider<T>) provider;
    }
    if (provider == null) {
      throw new NullPointerException();
    }
    return new LazyScopedProvider<>(provider);
  }

  public LazyScopedProvider(Provider<T> provider) {
    this.provider = provider;
  }

  @Override
  public final T get() {
    Object result = instance;
    if (result == uninitializedSentinel) {
      synchronized (this) {
        result = instance;
        // Second check inside the lock: another thread may have stored the value while this one
        // waited.
        if (result == uninitializedSentinel) {
          T instance = provider.get();
          // The lock is reentrant, so the provider can re-enter get on this thread and store a
          // value first. A different second value is rejected; an identical one is accepted.
          Object current = this.instance;
          if (current != uninitializedSentinel && current != instance) {
            throw new IllegalStateException(
                "Scoped provider was invoked recursively returning different results: "
                    + current + " & " + instance
                    + ". This is likely due to a circular dependency.");
          }
          this.instance = instance;
          result = instance;
          // Once instance is no longer the sentinel, nothing reads the provider again, so
          // releasing it here is harmless.
          provider = null;
        }
      }
    }
    return (T) result;
  }
}
