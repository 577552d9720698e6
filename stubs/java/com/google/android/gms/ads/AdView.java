// Stand-in for the ads SDK's banner view (not served; an ad service is not rebuilt). It keeps its
// size, unit id and listener, shows a plain grey box of the banner's size once loaded,
// and fetches nothing: the ad service's events are what a caller invokes on getAdListener().
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void loadAd(AdRequest request) {
        setBackgroundColor(Color.LTGRAY);
        if (adSize != null) {
            setMinimumHeight((int) (adSize.height * getResources().getDisplayMetrics().density));
        }
    }
}
