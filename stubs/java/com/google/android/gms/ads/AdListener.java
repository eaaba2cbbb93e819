/*
 * Stand-in for Google Mobile Ads, an ad service that is not served here (see README). It never has
 * an ad loaded, so the app goes straight on without one.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
