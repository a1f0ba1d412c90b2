package app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.BeforeClass;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.AdServer;

/** Starts the stand-in ad server once and points AppConfig's URLs at it; waits on background work. */
public abstract class AdsTestBase {
    static boolean serving;

    @BeforeClass
    public static void serve() throws Exception {
        if (!serving) {
            AdServer.start(new File("src/test/resources/server"));
            serving = true;
        }
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }
}
