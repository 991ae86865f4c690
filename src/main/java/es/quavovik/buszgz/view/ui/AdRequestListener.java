/*
 * Keeps the activity's interstitial ad loaded: each time an ad is closed, a fresh default ad
 * request starts so another ad is ready.
 */
package es.quavovik.buszgz.view.ui;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public final class AdRequestListener extends AdListener {
    final TimesInfoListActivity activity;

    AdRequestListener(TimesInfoListActivity outer) {
        this.activity = outer;
    }

    @Override
    public void onAdClosed() {
        this.activity.getInterstitialAd().loadAd(new AdRequest.Builder().build());
    }
}
