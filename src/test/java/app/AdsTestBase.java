/*
 * Starts one server per test class and keeps it for all of its tests, while each test gets the
 * Robolectric application and its AdPreferences. waitFor lets background threads and the main
 * looper make progress until a condition holds.
 */
package app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.ads.AdPreferences;
import app.config2.AppConfig;
import server.AdServer;

/** Runs the stand-in ad server (AppConfig's URLs point at it) while a test class runs; holds the app and its ad settings; waits on background work. */
public abstract class AdsTestBase {
    static HttpServer server;
    static String[] urls;
    App app;
    AdPreferences prefs;
    List<Boolean> results = new ArrayList<>();

    @BeforeClass
    public static void serve() throws Exception {
        // Saved before the server starts, so stop can put the three URLs back for later test
        // classes.
        urls = new String[]{AppConfig.smlUrl, AppConfig.moreUrl, AppConfig.gameUrl};
        server = AdServer.start(new File("src/test/resources/server"));
    }

    @AfterClass
    public static void stop() {
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0);
        AppConfig.smlUrl = urls[0];
        AppConfig.moreUrl = urls[1];
        AppConfig.gameUrl = urls[2];
    }

    @Before
    public void started() throws Exception {
        app = (App) RuntimeEnvironment.getApplication();
        prefs = AdPreferences.getInstance(app);
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        boolean ok = done.getAsBoolean();
        // Up to 400 rounds of 10 ms real sleep plus 100 ms of main-looper time, about 4 s of wall
        // time and 40 s of looper time, before assertTrue fails the test.
        for (int i = 0; i < 400 && !ok; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            ok = done.getAsBoolean();
        }
        assertTrue(ok);
    }
}
