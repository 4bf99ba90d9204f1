/*
 * Starts MainActivity against a small HTTP server on the loopback address and checks how the
 * downloaded ads config ends up in the "StepCounterApp_HomePref" preferences. The config URL comes
 * from a system property that each test points at its own server, and tearDown puts the property
 * back and stops the server. One test stores a well-formed config; the other shows that a single
 * bad number makes the activity store its own defaults for all four keys.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.norbefen.health_app.MainActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsConfigTest {
    /**
     * Read when the test object is built, before any test changes it, so tearDown can put it back.
     */
    private final String configUrl = System.getProperty("health_app.adsIdUrl");
    private HttpServer server;
    private MainActivity activity;

    @After
    public void tearDown() {
        System.setProperty("health_app.adsIdUrl", configUrl);
        if (server != null) {
            server.stop(0);
        }
    }

    /** Starts MainActivity against a loopback server answering body; waits for the stored config. */
    private SharedPreferences startWithConfig(String body) throws Exception {
        // Port 0 makes the system pick a free port, which is then read back from
        // server.getAddress() to build the URL.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Every request to /ads.txt gets status 200 and the given body encoded as UTF-8, with its
        // exact byte length as the content length.
        server.createContext("/ads.txt", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty("health_app.adsIdUrl",
                "http://127.0.0.1:" + server.getAddress().getPort() + "/ads.txt");
        // setup() takes the activity through its start-up calls, which read the URL property set
        // just above.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SharedPreferences prefs =
                activity.getSharedPreferences("StepCounterApp_HomePref", Context.MODE_PRIVATE);
        // The config is stored after start-up returns, so this polls up to 100 times at 100 ms,
        // about 10 seconds, until the last key, choiceBanner, appears.
        for (int i = 0; i < 100 && !prefs.contains("choiceBanner"); i++) {
            Thread.sleep(100);
        }
        assertTrue("config stored", prefs.contains("choiceBanner"));
        return prefs;
    }

    @Test
    public void downloadedConfigIsStored() throws Exception {
        // Fields are separated by ';'. The line break after "interX" still leaves "interX" stored
        // as the interstitial id, and 5 and 3 are stored as the click limit and banner choice.
        SharedPreferences prefs = startWithConfig("bannerX;interX\n;5;3");
        assertEquals("bannerX", prefs.getString("bannerAd", null));
        assertEquals("interX", prefs.getString("interAd", null));
        assertEquals(5, prefs.getInt("clickDayLimit", 0));
        assertEquals(3, prefs.getInt("choiceBanner", 0));
    }

    @Test
    public void badNumberStoresTheActivityDefaults() throws Exception {
        // "many" is not a number, so none of the downloaded fields are kept, not even the two ids
        // in front of it.
        SharedPreferences prefs = startWithConfig("bannerX;interX;many;3");
        assertEquals(activity.bannerAdUnitId, prefs.getString("bannerAd", null));
        assertEquals(activity.testBannerAdId, prefs.getString("interAd", null));
        // The fallback values are a click limit of 2 and banner choice 1.
        assertEquals(2, prefs.getInt("clickDayLimit", 0));
        assertEquals(1, prefs.getInt("choiceBanner", 0));
    }
}
