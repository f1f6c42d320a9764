/*
 * Stand-in for Google's ad sizes (the ads SDK is not served here and ads are not rebuilt).
 */
package com.google.android.gms.ads;

public class AdSize {

    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
