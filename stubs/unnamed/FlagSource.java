// Stand-ins for the measurement SDK's phenotype flags: a flag of a package, read as its default
// since there is no flag store here.
package unnamed;

interface FlagSource {
    boolean isEnabled();
}

class FlagPackage {
    final String name;

    FlagPackage(String name) {
        this.name = name;
    }

    static FlagPackage of(String name) {
        return new FlagPackage(name);
    }
}

class PackageFlagSource {
    final FlagPackage flagPackage;

    PackageFlagSource(FlagPackage flagPackage) {
        this.flagPackage = flagPackage;
    }
}

class FlagValue<T> {
    final PackageFlagSource source;
    final String name;
    final T defaultValue;

    FlagValue(PackageFlagSource source, String name, T defaultValue) {
        this.source = source;
        this.name = name;
        this.defaultValue = defaultValue;
    }

    static <T> FlagValue<T> create(PackageFlagSource source, String name, T defaultValue) {
        return new FlagValue<>(source, name, defaultValue);
    }

    T getValue() {
        return defaultValue;
    }
}
