/*
 * Receives binder calls for the custom-rendered-ad loaded listener. dispatchTransaction handles
 * code 1 by reading a binder from the parcel, resolving it to a local ICustomRenderedAd or a
 * proxy, and passing it to onCustomRenderedAdLoaded, which wraps it and hands it to the callback
 * registry. asInterface does the matching step for callers that hold only an IBinder.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class CustomRenderedAdLoadedListenerStub extends RemoteStub implements ICustomRenderedAdLoadedListener {
  public final CallbackRegistry callbackRegistry;

  public CustomRenderedAdLoadedListenerStub(final CallbackRegistry callbackRegistry) {
    // asInterface looks up the same descriptor string, which ties this stub to that interface
    // name.
    super("com.google.android.gms.ads.internal.customrenderedad.client.IOnCustomRenderedAdLoadedListener");
    this.callbackRegistry = callbackRegistry;
  }

  @Override
  public final void onCustomRenderedAdLoaded(final ICustomRenderedAd wrappedEvent) {
    callbackRegistry.onCustomRenderedAdLoaded(new CustomRenderedAdWrapper(wrappedEvent));
  }

  public static ICustomRenderedAdLoadedListener asInterface(final IBinder input) {
    if (input == null) {
      return null;
    }
    // A binder that lives in this process returns its own implementation here, so local callers
    // skip the proxy.
    final IInterface internalInput = input.queryLocalInterface("com.google.android.gms.ads.internal.customrenderedad.client.IOnCustomRenderedAdLoadedListener");
    if (internalInput instanceof ICustomRenderedAdLoadedListener) {
      return (ICustomRenderedAdLoadedListener) internalInput;
    }
    return new CustomRenderedAdLoadedListenerProxy(input);
  }

  @Override
  public final boolean dispatchTransaction(final int code, final Parcel data, final Parcel out, final int flags) {
    switch(code) {
      case 1:
      final IBinder binder = data.readStrongBinder();
      final ICustomRenderedAd wrappedEvent;
      if (binder == null) {
        // A null binder yields a null event, which is still wrapped and forwarded.
        wrappedEvent = null;
      } else {
        final IInterface internalEvent = binder.queryLocalInterface("com.google.android.gms.ads.internal.customrenderedad.client.ICustomRenderedAd");
        wrappedEvent = internalEvent instanceof ICustomRenderedAd ? (ICustomRenderedAd) internalEvent : new CustomRenderedAdProxy(binder);
      }
      this.onCustomRenderedAdLoaded(wrappedEvent);
      // Marks the reply as successful for the remote caller.
      out.writeNoException();
      return true;
      default:
      // Unknown codes return false, which reports the transaction as unhandled.
      return false;
    }
  }
}
