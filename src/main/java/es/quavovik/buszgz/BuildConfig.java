package es.quavovik.buszgz;

/**
 * Build constants. The application id matches the manifest's package.
 */
public final class BuildConfig {
    public static final String APPLICATION_ID = "es.quavovik.buszgz";

    private BuildConfig() {
    }
}
