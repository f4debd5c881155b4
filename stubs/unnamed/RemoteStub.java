// Stand-ins for the ad SDK's binder plumbing: the stub base (a Binder whose transactions go to
// dispatchTransaction), the custom rendered ad interfaces, their proxies and the callback registry.
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

abstract class RemoteStub extends Binder implements IInterface {
    RemoteStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    public IBinder asBinder() {
        return this;
    }

    abstract boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags);

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return dispatchTransaction(code, data, reply, flags) || super.onTransact(code, data, reply, flags);
    }
}

interface ICustomRenderedAdLoadedListener extends IInterface {
    void onCustomRenderedAdLoaded(ICustomRenderedAd ad) throws RemoteException;
}

interface ICustomRenderedAd extends IInterface {}

interface CallbackRegistry {
    void onCustomRenderedAdLoaded(CustomRenderedAdWrapper ad);
}

class CustomRenderedAdWrapper {
    final ICustomRenderedAd ad;

    CustomRenderedAdWrapper(ICustomRenderedAd ad) {
        this.ad = ad;
    }
}

class CustomRenderedAdLoadedListenerProxy implements ICustomRenderedAdLoadedListener {
    final IBinder remote;

    CustomRenderedAdLoadedListenerProxy(IBinder remote) {
        this.remote = remote;
    }

    public IBinder asBinder() {
        return remote;
    }

    // Transaction 1 carries the ad's binder, as the stub reads it.
    public void onCustomRenderedAdLoaded(ICustomRenderedAd ad) throws RemoteException {
        Parcel data = Parcel.obtain(), reply = Parcel.obtain();
        try {
            // No interface token is written ahead of the binder, unlike AIDL-style proxies, which
            // start each parcel with the interface descriptor.
            data.writeStrongBinder(ad == null ? null : ad.asBinder());
            remote.transact(1, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}

class CustomRenderedAdProxy implements ICustomRenderedAd {
    final IBinder remote;

    CustomRenderedAdProxy(IBinder remote) {
        this.remote = remote;
    }

    public IBinder asBinder() {
        return remote;
    }
}
