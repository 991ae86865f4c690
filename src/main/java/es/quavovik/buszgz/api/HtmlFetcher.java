package es.quavovik.buszgz.api;

import org.jsoup.HttpStatusException;
import org.jsoup.Jsoup;

public final class HtmlFetcher {
    /**
     * The timeout is in milliseconds: 15000 is 15 seconds.
     */
    private final int timeout = 15000;
    private final String url;

    public HtmlFetcher(String url) {
        this.url = url;
    }

    // Returns the page HTML, "no_times" on an HTTP error status, or "server_error" on any other failure.
    public final String fetch() {
        String result;
        try {
            result = Jsoup.connect(this.url).userAgent("Mozilla/5.0").timeout(this.timeout).get().toString();
        } catch (HttpStatusException e) {
            // Reached for a non-success HTTP status. This catch must stay before the general
            // Exception one.
            result = "no_times";
        } catch (Exception e) {
            result = "server_error";
        }
        return result;
    }
}
