/*
 * Checks the app-wide wiring through ClientTestBase: MyApplication's lifecycle tracker lists an
 * AdActivity only while it lives, and both services hand out the one AdServerImpl. A request and
 * its results make a full Binder round trip, and AdActivity moves back or finishes depending on
 * which extras are missing.
 */
package com.galtator.adclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.galtator.adclient.ad.AdActivity;
import com.galtator.adclient.ad.AdServerImpl;
import com.galtator.adclient.ad.AdService;
import com.galtator.adclient.ad.constant.AdConstants.RequestCode;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

public class AppTest extends ClientTestBase {

    @Test
    public void startsAsMyApplicationThatTracksActivities() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        ActivityController<AdActivity> activity = show(null, null);
        // The activity opened with no extras is still listed, so it was moved back rather than
        // finished.
        assertEquals(List.of(activity.get()), app.getLifecycle().getActivityList());
        activity.destroy();
        assertTrue(app.getLifecycle().getActivityList().isEmpty());
    }

    @Test
    public void bothServicesHandOutTheSameServer() {
        // assertSame holds because the service runs in this process and bind returns the local
        // object itself, which is why remote() is needed to force marshalling.
        assertSame(AdServerImpl.getInstance(), bind(AdService.class));
        assertSame(AdServerImpl.getInstance(), bind(OtherService.class));
    }

    /** A binder from another process: it has no local interface and is reached only by transact. */
    private static IBinder remote(IBinder local) {
        // The wrapper never calls attachInterface, so queryLocalInterface gives null and
        // Stub.asInterface builds a Proxy that sends Parcels through transact.
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                return local.transact(code, data, reply, flags);
            }
        };
    }

    @Test
    public void requestsAndResultsCrossTheBinder() throws Exception {
        IAdServer server = IAdServer.Stub.asInterface(remote(bind(AdService.class)));
        IAdServerCallback remoteCallback = IAdServerCallback.Stub.asInterface(remote(callback.asBinder()));
        // Confirms that the calls below go through the Proxy and not straight to AdServerImpl.
        assertFalse(server instanceof AdServerImpl);

        server.requestInterAds(List.of("facebook"), 2, remoteCallback);
        idle();
        // A loaded ad clears the loading flag, so the same position loads again.
        server.requestInterAds(List.of("facebook"), 2, remoteCallback);
        idle();
        assertEquals(List.of("facebook 2003 2", "facebook 2003 2"), results);
        // What the server throws comes back to the caller.
        assertThrows(NullPointerException.class, () -> server.requestRewardAds(null, 1, remoteCallback));
    }

    @Test
    public void adActivityWithoutShowTypeGoesBackAndWithoutFirmFinishes() {
        AdActivity noType = show(null, "google").get();
        assertTrue(shadowOf(noType).isTaskMovedToBack());
        assertFalse(noType.isFinishing());

        // A show type without a firm name finishes the activity instead of moving its task back.
        AdActivity noFirm = show(RequestCode.SHOW_INTER_AD, null).get();
        assertTrue(noFirm.isFinishing());
        assertFalse(shadowOf(noFirm).isTaskMovedToBack());
    }
}
