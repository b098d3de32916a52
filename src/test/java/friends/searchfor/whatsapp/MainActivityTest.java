/*
 * Robolectric tests that launch MainActivity against ApiServer and then check its public static
 * fields and the ids the ad SDK classes were started with. They cover a normal ads answer, a
 * screen destroyed mid-request, an unknown package, a failed request, offline start, the download
 * counter, push setup and the two buttons. Static fields outlive each activity, so setUp clears
 * the ones the tests later expect null or wait on.
 */
package friends.searchfor.whatsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.google.android.gms.ads.MobileAds;
import com.onesignal.OneSignal;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void setUp() throws Exception {
        Server.start();
        // A field still set by an earlier test would make the null checks and the str_extra wait
        // pass or fail wrongly.
        MainActivity.str1 = MainActivity.str6 = MainActivity.str_extra = MainActivity.str_status = null;
        MobileAds.appId = StartAppSDK.appId = null;
    }

    /**
     * The "Please Wait" dialog appears at launch and is dismissed once the ads request ends, so
     * its dismissal is the signal to read the fields.
     */
    private MainActivity launchAndAwaitAds() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Please Wait", shadowOf(dialog).getMessage());
        Server.waitFor(() -> shadowOf(dialog).hasBeenDismissed());
        assertTrue(shadowOf(dialog).hasBeenDismissed());
        return activity;
    }

    @Test
    public void adsAnswerFillsFieldsAndStartsBothSdks() throws Exception {
        launchAndAwaitAds();
        // The values come from the ads entry for this package in the data file. MobileAds receives
        // the same value as str1, while StartAppSDK gets its own id.
        assertEquals("fb-banner-01", MainActivity.str1);
        assertEquals("fb-inter-03", MainActivity.str2_3);
        assertEquals("0", MainActivity.str_extra);
        assertEquals("live", MainActivity.str_status);
        assertEquals("201234567", StartAppSDK.appId);
        assertEquals("fb-banner-01", MobileAds.appId);
    }

    @Test
    public void screenGoneWhileAdsPendingClosesTheDialog() throws Exception {
        // After the server stops, a bare socket is bound to port 80 on loopback. It accepts
        // connections but never replies, so both requests hang.
        ApiServer.stop();
        // Takes the ads and download posts but drops them only once the screen is gone, as on rotation.
        try (ServerSocket silent = new ServerSocket(80, 1, InetAddress.getLoopbackAddress())) {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
            // The two accepts are the ads and download posts. Destroying the activity while they
            // hang must dismiss the dialog.
            try (Socket first = silent.accept(); Socket second = silent.accept()) {
                controller.pause().stop().destroy();
                assertFalse(dialog.isShowing());
            }
            silent.close();
            // Once the sockets and the listener are closed, the dropped request fails. As in the
            // failed-request test, str_extra becomes "1".
            Server.waitFor(() -> "1".equals(MainActivity.str_extra));
            assertEquals("1", MainActivity.str_extra);
        } finally {
            Server.start();
        }
    }

    @Test
    public void unknownPackageLeavesFieldsAndSdks() throws Exception {
        // Without this entry ApiServer answers status "failed". The fields and SDK ids must then
        // stay null, and the entry is put back for later tests.
        Object ads = ApiServer.data.remove("ads.friends.searchfor.whatsapp");
        try {
            launchAndAwaitAds();
        } finally {
            ApiServer.data.put("ads.friends.searchfor.whatsapp", ads);
        }
        assertNull(MainActivity.str1);
        assertNull(MainActivity.str_extra);
        assertNull(StartAppSDK.appId);
    }

    @Test
    public void failedAdsRequestSetsOnlyStrExtra() throws Exception {
        // With nothing listening, the request fails outright, and only str_extra changes.
        ApiServer.stop();
        try {
            launchAndAwaitAds();
        } finally {
            Server.start();
        }
        assertEquals("1", MainActivity.str_extra);
        assertNull(MainActivity.str1);
        assertNull(MobileAds.appId);
    }

    @Test
    public void offlineSetsEveryFieldToASpace() {
        // A null active network makes Global.isNetworkAvailable false. Then all fifteen fields
        // must be a single space and no progress dialog may appear.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        Robolectric.buildActivity(MainActivity.class).setup();
        for (String field : new String[] {MainActivity.str1, MainActivity.str2, MainActivity.str2_2,
                MainActivity.str2_3, MainActivity.str3, MainActivity.str4, MainActivity.str5, MainActivity.str6,
                MainActivity.str7, MainActivity.str7_2, MainActivity.str7_3, MainActivity.str8,
                MainActivity.str_extra, MainActivity.str_rating, MainActivity.str_status}) {
            assertEquals(" ", field);
        }
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void downloadIsCountedOnFirstLaunchOnly() throws Exception {
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        // ApiServer keeps the per-package count in memory across tests, so the test reads the
        // current count instead of assuming 1.
        Server.waitFor(() -> !first.result.isEmpty());
        int count = Integer.parseInt(first.result);
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A fresh install posts again; the counter tasks run one after another, so a post by the
        // second launch would have counted before this one.
        first.getSharedPreferences(first.getPackageName(), Context.MODE_PRIVATE).edit().clear().commit();
        MainActivity fresh = Robolectric.buildActivity(MainActivity.class).setup().get();
        Server.waitFor(() -> !fresh.result.isEmpty());
        assertEquals(String.valueOf(count + 1), fresh.result);
        // The second launch kept the preferences from the first, so it never posted and its result
        // stayed empty.
        assertEquals("", second.result);
    }

    @Test
    public void pushIsSetUpOnEveryLaunch() {
        // inits is static and keeps counting across tests, so only the difference is checked.
        int before = OneSignal.inits;
        Robolectric.buildActivity(MainActivity.class).setup();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(before + 2, OneSignal.inits);
    }

    @Test
    public void controlsOpenPrivacyPageAndCategories() {
        // The privacy control must open a VIEW intent for the policy page, and the start control
        // must open CategoryActivity.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.privacy_p).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://privacy-policy.example/", page.getDataString());
        activity.findViewById(R.id.start).performClick();
        assertEquals(CategoryActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
