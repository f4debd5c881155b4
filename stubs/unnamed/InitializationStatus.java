// Stand-in for the Google Mobile Ads SDK's InitializationStatus (no adapters here).
package unnamed;

public class InitializationStatus {
}
