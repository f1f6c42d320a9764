/*
 * Stand-in for Google's ad sizes (the ads SDK is not served here and ads are not rebuilt): the
 * banner's height in dp; a smart banner spans the width.
 */
package com.google.android.gms.ads;

public class AdSize {

    public static final AdSize SMART_BANNER = new AdSize(50);

    final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
