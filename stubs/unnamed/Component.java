// Stand-in for the ad SDK's component marker type that ComponentLocator looks up.
package unnamed;

public interface Component {
}
