/*
 * Handles a Volley string response that carries ad unit ids. It parses the body as JSON, stores
 * the "Banner" and "Interstial" values in DeviceInfo's companion, then sets up, loads and attaches
 * the bottom banner AdView of the given MoneyActivity and then the top one. Both views get the
 * BANNER size and the stored banner id, and each view is added to its layout after its load step.
 * The activity's accessors are read again at every step instead of being kept, so each read is
 * null-checked, and a null view or layout ends the method with a NullPointerException. A body that
 * is not valid JSON, or lacks either key, is printed and leaves the ads untouched.
 */
package com.app.ui.activity;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import kotlin.jvm.internal.Intrinsics;
import com.android.volley.Response;
import com.mny.plnt.helper.DeviceInfo;

import org.json.JSONException;
import org.json.JSONObject;

final class AdConfigListener implements Response.Listener<String> {
    /**
     * The activity whose bottom and top AdViews and layouts are filled in, reached through
     * MoneyActivity's static accessors.
     */
    final MoneyActivity activity;

    AdConfigListener(MoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String body) {
        try {
            // getString throws JSONException when a key is missing, so both ids must be present
            // before any view is touched. The interstitial id is only stored here.
            JSONObject response = new JSONObject(body);
            DeviceInfo.Companion.setBannerId(response.getString("Banner"));
            DeviceInfo.Companion.setInterstitialId(response.getString("Interstial"));
            // Returning here leaves both banners without a size or unit id, and neither is added
            // to a layout.
            if (DeviceInfo.Companion.getBannerId() == null) {
                return;
            } else {
                AdView adview = MoneyActivity.getBottomAd(activity);
                if (adview != null) {
                    // The same BANNER size object is reused for the top view further down.
                    AdSize adSize = AdSize.BANNER;
                    adview.setAdSize(adSize);
                    adview = MoneyActivity.getBottomAd(activity);
                    if (adview != null) {
                        adview.setAdUnitId(DeviceInfo.Companion.getBannerId());
                        // Each view gets its own AdRequest, and the builder is created again for
                        // the top ad.
                        AdRequest.Builder builder = new AdRequest.Builder();
                        builder.addTestDevice("YOUR_TEST_DEVICE_ID");
                        AdRequest adRequest = builder.build();
                        adview = MoneyActivity.getBottomAd(activity);
                        if (adview != null) {
                            // the ad is loaded only when a size or a unit id is set
                            boolean canLoad = true;
                            // The size was set just above, so getAdSize normally returns BANNER
                            // and canLoad stays true. The unit-id test decides only when the size
                            // reads back as null.
                            if (adview.getAdSize() == null) {
                                AdView bottomAd = MoneyActivity.getBottomAd(activity);
                                if (bottomAd == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                canLoad = bottomAd.getAdUnitId() != null;
                            }
                            if (canLoad) {
                                AdView adview1 = MoneyActivity.getBottomAd(activity);
                                if (adview1 == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                adview1.loadAd(adRequest);
                            }
                            // addView runs whether or not loadAd was called, so the view joins the
                            // bottom layout either way.
                            LinearLayout bottomLayout = MoneyActivity.getBottomLayout(activity);
                            if (bottomLayout == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            bottomLayout.addView(MoneyActivity.getBottomAd(activity));
                            // The top banner repeats the bottom sequence: size, unit id, new
                            // request, load check, then add to the top layout.
                            adview = MoneyActivity.getTopAd(activity);
                            if (adview == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            adview.setAdSize(adSize);
                            adview = MoneyActivity.getTopAd(activity);
                            if (adview == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            adview.setAdUnitId(DeviceInfo.Companion.getBannerId());
                            builder = new AdRequest.Builder();
                            builder.addTestDevice("YOUR_TEST_DEVICE_ID");
                            adRequest = builder.build();
                            adview = MoneyActivity.getTopAd(activity);
                            if (adview == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            boolean canLoadTop = true;
                            if (adview.getAdSize() == null) {
                                AdView adview2 = MoneyActivity.getTopAd(activity);
                                if (adview2 == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                canLoadTop = adview2.getAdUnitId() != null;
                            }
                            if (canLoadTop) {
                                AdView adview3 = MoneyActivity.getTopAd(activity);
                                if (adview3 == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                adview3.loadAd(adRequest);
                            }
                            LinearLayout topLayout = MoneyActivity.getTopLayout(activity);
                            if (topLayout == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            topLayout.addView(MoneyActivity.getTopAd(activity));
                            return;
                        }
                        // Reached when the third read of the bottom ad returns null. The two
                        // throws below cover the second and the first reads.
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.throwNpe();
                throw null;
            }
        } catch (JSONException e) {
            // Every JSON read comes before any view work, so no view has been changed when this
            // runs.
            e.printStackTrace();
            return;
        }
    }
}
