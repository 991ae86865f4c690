/*
 * Keeps one eagerly created singleton that obtains the ApiClient instance when the class
 * initializes. getSharedInstance and Companion.getInstance both return that same object.
 */
package es.quavovik.buszgz.repository;

import es.quavovik.buszgz.api.ApiClient;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RouteRepositoryHolder {
    public static final Companion Companion = new Companion(null);
    private static final RouteRepositoryHolder instance = new RouteRepositoryHolder();
    /**
     * Fetched while the static instance is constructed, so loading this class also asks
     * ApiClient's companion for its instance.
     */
    private final ApiClient repository = ApiClient.companion.getInstance();

    public static final RouteRepositoryHolder getSharedInstance() {
        return instance;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final RouteRepositoryHolder getInstance() {
            return RouteRepositoryHolder.getSharedInstance();
        }
    }
}
