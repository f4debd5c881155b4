/*
 * Adapts a generic result callback to a UriListener. A successful result is cast to Uri and sent
 * as a one-element list, and an error is sent as a message prefixed "Internal error: ". A
 * RemoteException from the listener is logged, not rethrown.
 */
package unnamed;

import android.net.Uri;
import android.os.RemoteException;

import java.util.Collections;

import javax.annotation.Nonnull;

public final class UriResultCallback implements ResultCallback {
  public final UriListener callback;

  public UriResultCallback(final UriListener callback) {
    this.callback = callback;
  }

  @Override
  public final void onError(final Throwable throwable) {
    try {
      this.callback.onError("Internal error: " + throwable.getMessage());
    } catch (RemoteException e) {
      AdLog.error("", e);
    }
  }

  @Override
  public final void onSuccess(@Nonnull final Object result) {
    Uri uri = (Uri) result;
    try {
      this.callback.onUrisLoaded(Collections.singletonList(uri));
    } catch (RemoteException e) {
      AdLog.error("", e);
    }
  }
}
