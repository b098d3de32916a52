// Stand-in for the StartApp ads SDK, which no registry here serves: it shows no ads and only
// keeps the id it was started with.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    public static String appId;

    public static void init(Context context, String id, boolean returnAds) {
        appId = id;
    }
}
