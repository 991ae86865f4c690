// Stand-in for the Google Mobile Ads SDK: no ad is ever requested or shown.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, String applicationCode) {
    }
}
