// Stand-in for the Google Mobile Ads SDK, which no package registry here serves: nothing is
// initialised and no ad is ever fetched or shown.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }
}
