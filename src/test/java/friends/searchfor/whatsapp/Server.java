/*
 * Helper shared by both test classes. start delegates to ApiServer.start, which does nothing while
 * servers already run. waitFor idles the main looper every 20 ms until the condition holds or 500
 * rounds, about 10 s, pass. It returns silently either way, so callers assert afterwards.
 */
package friends.searchfor.whatsapp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import server.ApiServer;

/** Starts the stand-in API server once, and idles the main looper until answers arrive. */
class Server {
    static void start() throws Exception {
        ApiServer.start("stubs/api.properties");
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            // Network callbacks are posted to the main looper, and Robolectric runs them only when
            // the looper is idled.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
