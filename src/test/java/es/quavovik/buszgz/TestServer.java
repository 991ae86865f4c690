package es.quavovik.buszgz;

import android.os.Looper;

import org.robolectric.shadows.ShadowCloseGuard;

import stubs.transit.TransitServer;

import java.time.Clock;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Test helpers: the stand-in transit server behind the proxy setting, waiting for the app, open cursors. */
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

    /** Points the app at a second stand-in server whose clock stands still at the given time. */
    public static TransitServer startAt(LocalTime time) throws Exception {
        TransitServer fixed = TransitServer.startWith(
                Clock.fixed(time.atDate(LocalDate.of(2026, 1, 1)).toInstant(ZoneOffset.UTC), ZoneOffset.UTC));
        fixed.useAsProxy();
        return fixed;
    }

    /** Cursors opened and not closed, as Robolectric's CloseGuard counts them. */
    public static long openCursors() {
        return ShadowCloseGuard.getErrors().stream().filter(e -> String.valueOf(e.getMessage()).contains("Cursor")).count();
    }

    /** Runs the main looper until the condition holds (background work posts back to it). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not reached");
        }
    }
}
