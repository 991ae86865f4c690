/*
 * Keeps one eagerly created holder for the ApiClient instance, obtained from its companion when
 * this class initializes. getSharedInstance and Companion.getInstance return the same object.
 */
package es.quavovik.buszgz.repository;

import es.quavovik.buszgz.api.ApiClient;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RepositoryHolder {
    public static final Companion Companion = new Companion(null);
    private static final RepositoryHolder instance = new RepositoryHolder();
    /**
     * Fetched once while the single static instance is constructed, and never reassigned.
     */
    private final ApiClient repository = ApiClient.companion.getInstance();

    public static final RepositoryHolder getSharedInstance() {
        return instance;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final RepositoryHolder getInstance() {
            return RepositoryHolder.getSharedInstance();
        }
    }

    public final ApiClient getRepository() {
        return this.repository;
    }
}
