// Stand-ins for the ad SDK's load callbacks: the result callback, the state reporter it marks done,
// the load result, the remote URI listener and the ad log.
package unnamed;

import android.net.Uri;
import android.os.RemoteException;
import android.util.Log;

import java.util.List;

interface ResultCallback {
    void onError(Throwable error);

    void onSuccess(Object result);
}

class StateReporter {
    boolean done;

    static void markDone(StateReporter reporter) {
        reporter.done = true;
    }
}

class AdLoadResult {}

interface UriListener {
    void onError(String message) throws RemoteException;

    void onUrisLoaded(List<Uri> uris) throws RemoteException;
}

class AdLog {
    static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
