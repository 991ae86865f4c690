package es.quavovik.buszgz;

import android.os.Looper;

import stubs.transit.TransitServer;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Test helpers: the stand-in transit server behind the proxy setting, and waiting for the app. */
public final class TestServer {
    private static TransitServer server;

    private TestServer() {
    }

    /** Starts the stand-in transit server once and points the app's host names at it. */
    public static synchronized TransitServer start() throws Exception {
        if (server == null) {
            server = TransitServer.startDefault();
        }
        server.useAsProxy();
        return server;
    }

    /** Runs the main looper until the condition holds (background work posts back to it). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not reached");
        }
    }
}
