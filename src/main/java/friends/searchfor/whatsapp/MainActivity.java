/*
 * Serves as the launch screen. While it sets up, it fetches ad and app settings, counts a first
 * install and wires two buttons. When the network check passes, a progress dialog that cannot be
 * cancelled blocks the screen while the package name is POSTed to an ads endpoint through a Volley
 * request. A "success" response fills the public static string fields and starts the StartApp and
 * Mobile Ads SDKs. When the check fails, those fields are set to a single space instead. A
 * preference flag detects the first launch, and only then does a background task POST the package
 * name to a download-counter endpoint. The activity also initializes OneSignal, and its buttons
 * open CategoryActivity or a privacy-policy page.
 */
package friends.searchfor.whatsapp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.MobileAds;
import com.onesignal.OneSignal;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
    /**
     * Key of the boolean flag kept in the preferences file named after the package, marking that
     * the app has launched at least once.
     */
    private static String INSTALL_PREF = "install_pref_infius";
    /**
     * Holds the body of the download-counter response and is written from the background thread.
     */
    String result = "";
    ImageView start, privacy_policy;
    /**
     * These statics start as null in a new process. The ads response fills them, or the offline
     * branch sets each to a single space, while a failed request sets only str_extra to "1" and
     * leaves the rest as they were.
     */
    public static String str1;
    public static String str2;
    public static String str2_2;
    public static String str2_3;
    public static String str3;
    public static String str4;
    public static String str5;
    public static String str6;
    public static String str7;
    public static String str7_2;
    public static String str7_3;
    public static String str8;
    public static String str_extra;
    public static String str_rating;
    public static String str_status;
    private ProgressDialog pDialog;
    private String pckgname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        start=findViewById(R.id.start);
        privacy_policy=findViewById(R.id.privacy_p);


        // The dialog and the request share pckgname, so it is set before getAds runs and later
        // read by getParams.
        if (Global.isNetworkAvailable()) {
            pckgname = getApplicationContext().getPackageName();
            pDialog = new ProgressDialog(MainActivity.this);
            pDialog.setMessage("Please Wait");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
            getAds();
        } else {
            // Offline, each setting becomes a single space rather than staying null, and no ad SDK
            // is initialized.
            str1 = " ";
            str2 = " ";
            str3 = " ";
            str4 = " ";
            str5 = " ";
            str6 = " ";
            str7 = " ";
            str8 = " ";
            str_rating = " ";
            str_status = " ";
            str2_2 = " ";
            str2_3 = " ";
            str7_2 = " ";
            str7_3 = " ";
            str_extra = " ";
        }

        // On the first launch checkNewInstall returns false and stores the flag, so the counter
        // runs exactly once; on every later launch it returns true and the counter is skipped.
        if (!checkNewInstall()) {
            new UpdateDownloadCounter().execute();
        }

        // Notifications that arrive while the app is in the foreground are shown as system
        // notifications, and the device is unsubscribed when the user disables notifications.
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();

        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent startintent=new Intent(MainActivity.this,CategoryActivity.class);
                startActivity(startintent);
            }
        });

        privacy_policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The privacy page opens in whichever installed app handles ACTION_VIEW for that
                // address.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://privacy-policy.example/"));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Closes the dialog with this screen, so a late ads answer finds it already dismissed.
        if (pDialog != null) pDialog.dismiss();
        super.onDestroy();
    }

    public void getAds() {
        String tag_json_obj = "sharedpreference";

        String url = "http://www.api-host.example/app/api/ads";

        StringRequest strReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        // The dialog is dismissed before parsing, so a malformed body still
                        // releases the screen.
                        pDialog.dismiss();
                        Log.e("Response Fans", " : " + response);

                        try {

                            JSONObject jObj = new JSONObject(response);

                            String status = jObj.getString("status");

                            // With any other status, no field changes and neither SDK is
                            // initialized.
                            if (status.equalsIgnoreCase("success")) {

                                JSONObject data = jObj.getJSONObject("data");

                                // getString throws when a key is missing. If "startapp_id" were
                                // absent, str1 and str2 would be updated, the later fields would
                                // keep their old values, and the catch would skip both SDK inits.
                                str1 = data.getString("fb_banner");
                                str2 = data.getString("fb_interstitial");
                                str3 = data.getString("google_banner");
                                str4 = data.getString("google_interstitial");
                                str5 = data.getString("google_native");
                                str6 = data.getString("startapp_id");
                                str7 = data.getString("fb_native");
                                str8 = data.getString("startapp_source");
                                str_rating = data.getString("rating");
                                str2_2 = data.getString("fb_interstitial_two");
                                str2_3 = data.getString("fb_interstitial_three");
                                str7_2 = data.getString("fb_native_two");
                                str7_3 = data.getString("fb_native_three");
                                str_extra = data.getString("visible_extra");
                                str_status = data.getString("app_status");
                                // The StartApp SDK gets the value read from "startapp_id", and
                                // Mobile Ads is initialized with the value read from "fb_banner".
                                StartAppSDK.init(MainActivity.this, str6, true);

                                MobileAds.initialize(MainActivity.this, str1);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            // Network or HTTP failures land here; they dismiss the dialog and change only
            // str_extra.
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                pDialog.dismiss();
                str_extra = "1";
            }
        }) {

            // Volley calls this to build the form-encoded POST body, which carries only the
            // package name.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("package_name", pckgname);
                System.out.println("pkg" + pckgname);
                return params;
            }
        };

// Adding request to request queue
        Global.getInstance().addToRequestQueue(strReq, tag_json_obj);
    }

    /**
     * Reports whether the app had launched before, and records the launch as a side effect.
     */
    private boolean checkNewInstall() {
        SharedPreferences prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        boolean runYet = prefs.getBoolean(INSTALL_PREF, false);
        if (!runYet) {
            // commit writes synchronously, so the flag is stored before the caller decides whether
            // to count the install.
            prefs.edit().putBoolean(INSTALL_PREF, true).commit();
        }
        return runYet;
    }


    /**
     * Does a blocking HTTP POST, so it must run off the main thread; here it is reached only
     * through UpdateDownloadCounter.
     */
    private void updateDownloadCounter() {
        HttpClient httpclient = new DefaultHttpClient();

// Prepare a request object
        HttpPost httpPost = new HttpPost(
                "http://www.api-host.example/app/api/userlist/download");

        try {

            List<NameValuePair> AuthParams = new ArrayList<>();
            AuthParams.add(new BasicNameValuePair("package_name", getPackageName()));


            httpPost.setEntity(new UrlEncodedFormEntity(AuthParams));

// Execute the request
            HttpResponse response = httpclient.execute(httpPost);
            HttpEntity entity = response.getEntity();
            // The response is read fully into a string and logged; nothing in this class parses
            // it.
            result = EntityUtils.toString(entity);
            Log.i("Response : ", "" + result);
        } catch (IOException e) {
            // Counting the download is best effort; failures are ignored
        }
    }

    /**
     * Only moves the counter request onto a background thread; the before and after hooks add no
     * work.
     */
    private class UpdateDownloadCounter extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }


        @Override
        protected Void doInBackground(Void... params) {
            updateDownloadCounter();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

        }
    }
}
