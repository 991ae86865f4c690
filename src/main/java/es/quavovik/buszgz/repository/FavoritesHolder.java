/*
 * Keeps one eagerly created, process-wide holder for the favorites DAO. The DAO is fetched once
 * from FavsDao's companion when the class initializes.
 */
package es.quavovik.buszgz.repository;

import es.quavovik.buszgz.db.dao.FavsDao;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FavoritesHolder {
    /**
     * Declared before instance, so it exists by the time instance is built. The constructor that
     * takes a marker only forwards to the private one.
     */
    public static final Companion Companion = new Companion(null);
    private static final FavoritesHolder instance = new FavoritesHolder();
    private final FavsDao favoritesRepository = FavsDao.companion.getInstance();

    public static final FavoritesHolder getSharedInstance() {
        return instance;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final FavoritesHolder getInstance() {
            return FavoritesHolder.getSharedInstance();
        }
    }

    public final FavsDao getFavoritesRepository() {
        return this.favoritesRepository;
    }
}
