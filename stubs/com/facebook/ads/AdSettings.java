package com.facebook.ads;

/** Stand-in for the Facebook Audience Network SDK's settings. */
public class AdSettings {

    public static void setTestMode(boolean testMode) {
    }
}
