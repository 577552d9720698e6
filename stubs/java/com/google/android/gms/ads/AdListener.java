// Stand-in for the ads SDK's ad listener (not served; an ad service is not rebuilt). The ad
// service's events are calls on it: closed, failed to load, opened, left the app, loaded.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {}

    public void onAdFailedToLoad(int errorCode) {}

    public void onAdOpened() {}

    public void onAdLeftApplication() {}

    public void onAdLoaded() {}
}
