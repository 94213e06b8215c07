// Stand-in for the ad SDK's InterstitialAd, which is not served here. There is no ad network
// behind it and no ad to serve, so every load reports that none loaded.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        callback.onAdFailedToLoad(new LoadAdError("No ad to serve for " + adUnitId));
    }

    public abstract void show(Activity activity);
}
