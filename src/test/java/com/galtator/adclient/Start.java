package com.galtator.adclient;

import android.app.Activity;

import com.galtator.adclient.ad.AdActivity;
import com.galtator.adclient.ad.constant.AdConstants.RequestCode;
import com.galtator.adclient.ad.constant.AdConstants.ResultCode;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The start: Robolectric, the Android host here, starts the app from its manifest, and this class
 * plays the client app. It binds AdService, asks for the ads given by -Dkind=inter|reward,
 * -Dfirms=facebook,google,vungle and -Dposition=N, then shows each loaded one in AdActivity and
 * taps and closes the ad as a user would. Every result is printed as "firm result-code position".
 */
public class Start extends ClientTestBase {

    @Test
    public void run() throws Exception {
        boolean reward = "reward".equals(System.getProperty("kind", "inter"));
        List<String> firms = Arrays.asList(System.getProperty("firms", "facebook,google").split(","));
        int position = Integer.parseInt(System.getProperty("position", "1"));

        List<String> loaded = new ArrayList<>();
        IAdServerCallback printer = new IAdServerCallback.Stub() {
            @Override
            public void onAdServerCallback(String firmName, int resultCode, int adPosition) {
                System.out.println(firmName + " " + resultCode + " " + adPosition);
                if (resultCode == ResultCode.RESULT_AD_LOADED)
                    loaded.add(firmName);
            }
        };
        IAdServer server = server();
        if (reward)
            server.requestRewardAds(firms, position, printer);
        else
            server.requestInterAds(firms, position, printer);
        idle();

        for (String firm : loaded) {
            AdActivity host = show(reward ? RequestCode.SHOW_REWARD_AD : RequestCode.SHOW_INTER_AD, firm).get();
            // An interstitial opens the SDK's own ad activity; a reward ad plays to its end.
            if (!reward) {
                ActivityController<? extends Activity> ad = openedAdActivity();
                tap(ad.get());
                ad.destroy();
            }
            System.out.println(firm + ": AdActivity finished: " + host.isFinishing());
        }
    }
}
