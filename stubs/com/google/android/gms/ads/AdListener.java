// Stand-in for the Google Mobile Ads SDK's ad listener: the stand-in AdView never calls it, since
// no ad is ever loaded.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }
}
