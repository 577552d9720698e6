// Stand-in for the ads SDK's interstitial ad (not served): the screen only creates it.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    public InterstitialAd(Context context) {}
}
