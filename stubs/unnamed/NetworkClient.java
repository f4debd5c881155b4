// Stand-in for the ad SDK's network client (built by AppComponent's graph, taken by ClientFactory).
package unnamed;

public class NetworkClient {
}
