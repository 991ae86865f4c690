/*
 * Keeps an eagerly created holder that pairs the API client with the stops DAO. Both are fetched
 * from their companions when an instance is constructed. getSharedInstance and
 * Companion.getInstance return the same static instance.
 */
package es.quavovik.buszgz.repository;

import es.quavovik.buszgz.api.ApiClient;
import es.quavovik.buszgz.db.dao.StopsDao;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MainHolder {
    public static final Companion Companion = new Companion(null);
    private static final MainHolder instance = new MainHolder();
    private final StopsDao busRepository;
    private final ApiClient repository;

    /**
     * The constructor is public, so more holders can be made. Each one repeats both companion
     * getInstance calls when it is built.
     */
    public MainHolder() {
        this.repository = ApiClient.companion.getInstance();
        this.busRepository = StopsDao.companion.getInstance();
    }

    public static final MainHolder getSharedInstance() {
        return instance;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final MainHolder getInstance() {
            return MainHolder.getSharedInstance();
        }
    }

    public final ApiClient getRepository() {
        return this.repository;
    }

    public final StopsDao getBusRepository() {
        return this.busRepository;
    }
}
