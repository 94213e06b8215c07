package soldazo.game.whoareyouvoice.adsv2;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import soldazo.game.whoareyouvoice.R;

/**
 * Interstitial ad shown as a level opens. A failed load shows nothing and the level goes on.
 */
public class AdsManager {

    public static void showInterstitial(final Activity activity) {
        InterstitialAd.load(activity, activity.getString(R.string.ads_admob_interstitial_id),
                new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        ad.show(activity);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        // No ad: the level goes on without one.
                    }
                });
    }
}
