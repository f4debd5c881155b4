/*
 * Holds one config flag for separate URL generation, which is off by default.
 */
package unnamed;

public final class UrlGenerationFlags {
  public static ConfigFlag<Boolean> separateUrlGenerationEnabled = ConfigFlag.create("gads:separate_url_generation:enabled", false);
}
