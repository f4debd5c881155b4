/*
 * One Robolectric test exercises an ad SDK's wiring: the AppComponent graph built from a
 * ParentComponent and four modules, a binder stub that receives loaded ads, a byte-range copier,
 * and callback adapters. The graph checks compare identity, since scoped bindings must hand back
 * one object and unscoped ones a fresh one. Every callback writes into the shared list got, whose
 * contents and order the last line asserts.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdSdkWiringTest {

    @Test
    public void adSdkWiringWorks() throws Exception {
        // The graph: scoped bindings give one object, unscoped ones a new object on each call.
        ParentComponent parent = new ParentComponent();
        Object mapper = new Object();
        // The lambda returns the same object every time, so bundle slot 4 can be checked by
        // identity.
        parent.jsonMapper = () -> mapper;
        AppComponent graph = new AppComponent(parent, new AppModule(), new LifecycleModule(),
                new StorageModule(), new ContextModule());
        assertSame(graph.getWorker(), graph.getWorker());
        assertSame(graph.getService(), graph.getService());
        assertNotSame(graph.loggerProvider.get(), graph.loggerProvider.get());
        Bundle bundle = graph.buildBundle();
        assertEquals(9, bundle.values.length);
        assertSame(graph.getService(), bundle.values[1]);
        assertSame(mapper, bundle.values[4]);
        // assertArrayEquals compares with equals, so unless a slot's class defines equals, both
        // builds must put the same instance in every slot.
        assertArrayEquals(bundle.values, graph.buildBundle().values);
        assertArrayEquals(bundle.values, graph.buildAlternateBundle().values);

        // The state holder goes through the DelegateFactory to the scoped ServiceRegistry.
        LazyScopedProvider<?> registry =
                (LazyScopedProvider<?>) ((DelegateFactory<?>) graph.stateHolder).delegate;
        assertTrue(registry.provider instanceof ServiceRegistry);
        StateHolder holder = graph.getStateHolder();
        // The first getStateHolder call caches its result in the lazy provider, and later calls
        // return that same object.
        assertSame(holder, registry.instance);
        assertSame(holder, graph.getStateHolder());

        // The binder stub: transaction 1 hands the ad (or null) to the registry, others are refused.
        List<CustomRenderedAdWrapper> loaded = new ArrayList<>();
        // The listener appends each delivered wrapper to loaded.
        CustomRenderedAdLoadedListenerStub stub = new CustomRenderedAdLoadedListenerStub(loaded::add);
        // A local stub is returned as itself, with no proxy.
        assertSame(stub, CustomRenderedAdLoadedListenerStub.asInterface(stub));
        Binder adBinder = new Binder();
        Parcel data = Parcel.obtain(), reply = Parcel.obtain();
        data.writeStrongBinder(adBinder);
        assertTrue(stub.transact(1, data, reply, 0));
        // The reply starts with 0 after a successful call.
        assertEquals(0, reply.readInt());
        assertSame(adBinder, loaded.get(0).ad.asBinder());
        Parcel empty = Parcel.obtain();
        empty.writeStrongBinder(null);
        assertTrue(stub.transact(1, empty, Parcel.obtain(), 0));
        assertNull(loaded.get(1).ad);
        // An unknown code returns false and delivers nothing, so only two wrappers ever arrive.
        assertFalse(stub.transact(77, Parcel.obtain(), Parcel.obtain(), 0));
        assertEquals(2, loaded.size());

        // From {1, 2, 3, 4}, the arguments 1 and 2 give {2, 3}, the bytes at indices 1 and 2.
        assertArrayEquals(new byte[] {2, 3},
                new ByteRangeCopier(new CopierModule()).copyRange(new byte[] {1, 2, 3, 4}, 1, 2));

        // The callbacks: the reporter is marked done and the result forwarded.
        List<Object> got = new ArrayList<>();
        ResultCallback target = new ResultCallback() {
            public void onError(Throwable error) { got.add(error); }
            public void onSuccess(Object result) { got.add(result); }
        };
        StateReporter reporter = new StateReporter();
        AdLoadResult result = new AdLoadResult();
        new ForwardingCallback(reporter, target).onSuccess(result);
        assertTrue(reporter.done);
        StateReporter failed = new StateReporter();
        Throwable error = new Exception("no fill");
        new ForwardingCallback(failed, target).onError(error);
        assertTrue(failed.done);

        // A RemoteException from the listener is swallowed.
        UriResultCallback uris = new UriResultCallback(new UriListener() {
            public void onError(String message) throws RemoteException {
                throw new RemoteException(message);
            }

            public void onUrisLoaded(List<Uri> list) { got.add(list); }
        });
        Uri uri = Uri.parse("content://ads/1");
        uris.onSuccess(uri);
        // The listener's RemoteException must not escape onError, and the failed call adds nothing
        // to got.
        uris.onError(new Exception("boom"));
        // The expected order is the result, then the error, then the URI wrapped in a one-element
        // list.
        assertEquals(List.of(result, error, List.of(uri)), got);
    }
}
