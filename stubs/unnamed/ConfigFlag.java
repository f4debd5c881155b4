// Stand-in for the ad SDK's config flag: a named flag with its default value.
package unnamed;

class ConfigFlag<T> {
    final String key;
    final T defaultValue;

    ConfigFlag(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    static ConfigFlag<Boolean> create(String key, boolean defaultValue) {
        return new ConfigFlag<>(key, defaultValue);
    }
}
