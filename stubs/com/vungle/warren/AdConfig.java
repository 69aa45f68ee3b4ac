package com.vungle.warren;

/** Stand-in for the Vungle SDK's play options. */
public class AdConfig {
}
