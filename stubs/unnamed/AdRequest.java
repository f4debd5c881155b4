// Stand-in for the Google Mobile Ads SDK's AdRequest and its builder.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;
    public final List<String> testDevices;

    public AdRequest(List<String> testDevices) {
        this.testDevices = testDevices;
    }

    public static class Params {
        public final List<String> testDevices = new ArrayList<>();
    }

    public static class Builder {
        public final Params params = new Params();

        public AdRequest build() {
            return new AdRequest(new ArrayList<>(params.testDevices));
        }
    }
}
