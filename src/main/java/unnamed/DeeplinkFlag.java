/*
 * Exposes one boolean flag through isEnabled. The flag is read from the measurement package's flag
 * source and defaults to true.
 */
package unnamed;

public final class DeeplinkFlag implements FlagSource {
  public static final FlagValue<Boolean> flag;

  @Override
  public final boolean isEnabled() {
    return flag.getValue();
  }

  static {
    flag = FlagValue.create(new PackageFlagSource(
        FlagPackage.of("com.google.android.gms.measurement")),
        "measurement.sdk.collection.retrieve_deeplink_from_bow_2",
        true);
  }
}
