package es.quavovik.buszgz;

import org.junit.runner.JUnitCore;
import stubs.transit.TransitServer;
import org.junit.runner.Result;

/**
 * The app's start outside a device: starts the stand-in transit server, opens MainActivity under Robolectric (see StartApp), prints
 * what the screen shows and saves a picture of it under target/.
 */
public final class Start {
    private Start() {
    }

    public static void main(String[] args) throws Exception {
        // The stand-in transit servers, reached through the JVM's proxy setting.
        TransitServer.startDefault().useAsProxy();
        Result result = new JUnitCore().run(StartApp.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        // Robolectric leaves threads running: end the JVM here.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
