/*
 * Stand-in for the ads SDK's listener, which no registry here serves. No ad is ever served,
 * so no callback is ever made.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
