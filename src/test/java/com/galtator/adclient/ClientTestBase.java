/*
 * Shared Robolectric base for the client tests. The helpers call idle() so that service
 * connections and SDK answers posted to the main looper complete before a test checks results.
 * Tests switch the stubs' static loadForTest modes, and fillLoads puts them back after each test.
 * The first test therefore relies on the default "fill".
 */
package com.galtator.adclient;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.MotionEvent;

import com.facebook.ads.AudienceNetworkAds;
import com.galtator.adclient.ad.AdActivity;
import com.galtator.adclient.ad.AdService;
import com.galtator.adclient.ad.constant.AdConstants.RequestCode;
import com.google.android.gms.ads.MobileAds;
import com.vungle.warren.Vungle;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the client app: binds the server, records every result as "firm code position" and starts
 * AdActivity. The app itself is started by Robolectric from the manifest.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ClientTestBase {

    /**
     * Filled in callback order, for example "google 2003 1" for a Google load at position 1.
     */
    protected final List<String> results = new ArrayList<>();
    /**
     * Passed to the in-process server without remote(), so asInterface returns this Stub and calls
     * arrive directly, not over Binder.
     */
    protected final IAdServerCallback callback = new IAdServerCallback.Stub() {
        @Override
        public void onAdServerCallback(String firmName, int resultCode, int position) {
            results.add(firmName + " " + resultCode + " " + position);
        }
    };

    @After
    public void fillLoads() {
        // The switches are static, so a test that sets "fail" or "silent" would otherwise affect
        // the tests that run after it.
        AudienceNetworkAds.loadForTest = MobileAds.loadForTest = Vungle.loadForTest = "fill";
    }

    protected static void idle() {
        // Runs what is already queued on the main looper; tests call it after each step that posts
        // work.
        shadowOf(getMainLooper()).idle();
    }

    protected static IBinder bind(Class<? extends Service> service) {
        Application app = RuntimeEnvironment.getApplication();
        // A one-slot array lets the anonymous connection hand the binder back. It stays null until
        // the posted connection runs in idle().
        IBinder[] bound = new IBinder[1];
        // The connection is never unbound; BIND_AUTO_CREATE creates the service if needed.
        app.bindService(new Intent(app, service), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                bound[0] = binder;
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        idle();
        return bound[0];
    }

    protected static IAdServer server() {
        return IAdServer.Stub.asInterface(bind(AdService.class));
    }

    /**
     * A null extra reads back as null, the same as a missing one, which AppTest uses to leave out
     * the show type or the firm.
     */
    protected static ActivityController<AdActivity> show(String showType, String firmName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdActivity.class)
                .putExtra(RequestCode.AD_SHOW_TYPE, showType)
                .putExtra(RequestCode.AD_SHOW_FIRM_NAME, firmName);
        ActivityController<AdActivity> controller = Robolectric.buildActivity(AdActivity.class, intent).setup();
        idle();
        return controller;
    }

    /** Creates the ad activity that an SDK started, as Android would. */
    protected static ActivityController<? extends Activity> openedAdActivity() throws ClassNotFoundException {
        // Takes the next activity the SDK stub started with show() and builds it, so its touch and
        // destroy handlers run. The next intent is null if nothing was started.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
    }

    protected static void tap(Activity activity) {
        // An ACTION_UP at 0,0, which the stub ad activities treat as a click.
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }
}
