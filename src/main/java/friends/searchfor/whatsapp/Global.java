/*
 * Application subclass that stores itself in a static field in onCreate, so static code can reach
 * it. getInstance and isNetworkAvailable return or dereference that field, so they work only after
 * the Application has been created. Requests go through one Volley queue made on first use.
 */
package friends.searchfor.whatsapp;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The app's Application: one Volley queue for every screen, and the network check.
 */
public class Global extends Application {
    private static Global mInstance;
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static synchronized Global getInstance() {
        return mInstance;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        req.setTag(tag);
        // The queue is created lazily with the application context, so it is not tied to any
        // activity and is reused for every later request.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        mRequestQueue.add(req);
    }

    /**
     * It returns false when there is no active network, because getActiveNetworkInfo then gives
     * null. MainActivityTest forces that case to test the offline path.
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) mInstance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
