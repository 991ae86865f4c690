/*
 * Process-wide singleton holding a route repository reference and a list of items. Its two
 * download methods each build a fresh HtmlFetcher for a fixed page and return whatever that fetch
 * yields as a string. The Companion's getInstance and the static getSharedInstance both return the
 * same instance, which is built when the class is first initialised.
 */
package es.quavovik.buszgz.repository2;

import java.util.ArrayList;
import java.util.List;

import es.quavovik.buszgz.repository.RouteRepositoryHolder;
import es.quavovik.buszgz.api.HtmlFetcher;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AppLinks {
    public static final Companion Companion = new Companion(null);
    /**
     * The instance is created during class initialisation, so
     * RouteRepositoryHolder.Companion.getInstance() runs at that moment, the first time AppLinks
     * is touched.
     */
    private static final AppLinks instance = new AppLinks();
    private final RouteRepositoryHolder repository;
    /**
     * The list starts empty. getItems returns the list itself rather than a copy, so changes made
     * by one caller are seen by every user of the singleton.
     */
    private final List<String> items;

    public static final AppLinks getSharedInstance() {
        return instance;
    }

    /**
     * A fresh fetcher is built on each call, so repeated calls fetch the page again and do not
     * cache the result.
     */
    public final String getFirstDownloadUrl() {
        return new HtmlFetcher("http://zaragoza.avanzagrupo.com/frm_verdescarga.php?ref=175").fetch();
    }

    public final List<String> getItems() {
        return items;
    }

    public final String getSecondDownloadUrl() {
        return new HtmlFetcher("http://zaragoza.avanzagrupo.com/frm_verdescarga.php?ref=176").fetch();
    }

    public AppLinks() {
        RouteRepositoryHolder instance = RouteRepositoryHolder.Companion.getInstance();
        this.repository = instance;
        this.items = new ArrayList<>();
    }

    public static final class Companion {
        public final AppLinks getInstance() {
            return AppLinks.getSharedInstance();
        }

        private Companion() {
        }

        /**
         * The marker parameter only selects this overload; it delegates to the private
         * constructor.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
