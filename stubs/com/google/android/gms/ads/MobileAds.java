// Stand-in for Google's MobileAds SDK, which no registry here serves: it shows no ads and only
// keeps the id it was started with.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static String appId;

    public static void initialize(Context context, String id) {
        appId = id;
    }
}
