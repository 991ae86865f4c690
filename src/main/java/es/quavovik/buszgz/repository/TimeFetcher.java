/*
 * Turns the arrival page for one stop into a sorted list of ArrivalTime values. fetchTimes appends
 * the stop id to a fixed query address and downloads the HTML through HtmlFetcher. It throws when
 * the reply is either of two error strings, otherwise it builds one arrival per table row with a
 * regular expression. It then rewrites the waiting text and sorts the list with TimeComparator.
 * The single static instance also keeps the ApiClient and FavsDao instances obtained at
 * construction.
 */
package es.quavovik.buszgz.repository;

import es.quavovik.buszgz.MainApplication;
import es.quavovik.buszgz.R;
import es.quavovik.buszgz.model.ArrivalTime;
import es.quavovik.buszgz.api.ApiClient;
import es.quavovik.buszgz.api.HtmlFetcher;
import es.quavovik.buszgz.db.dao.FavsDao;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TimeFetcher {
    public static final Companion Companion = new Companion(null);
    private static final TimeFetcher instance = new TimeFetcher();
    private final FavsDao favoritesRepository;
    private final ApiClient repository;

    public TimeFetcher() {
        this.repository = ApiClient.companion.getInstance();
        this.favoritesRepository = FavsDao.companion.getInstance();
    }

    public static final TimeFetcher getSharedInstance() {
        return instance;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final TimeFetcher getInstance() {
            return TimeFetcher.getSharedInstance();
        }
    }

    public final ApiClient getRepository() {
        return this.repository;
    }

    public final FavsDao getFavoritesRepository() {
        return this.favoritesRepository;
    }

    /**
     * Returns an empty mutable list when the page has no matching rows.
     */
    public final List<ArrivalTime> fetchTimes(String id) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        List arrayList = new ArrayList();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("http://zaragoza.avanzagrupo.com/frm_esquemaparadatime.php?poste=");
        stringBuilder.append(id);
        String response = new HtmlFetcher(stringBuilder.toString()).fetch();
        // HtmlFetcher reports failure with these two reply strings instead of throwing. Either one
        // becomes an Exception whose message is that string.
        if (Intrinsics.areEqual(response, "server_error") || Intrinsics.areEqual(response, "no_times")) {
            // The throw keyword here is never reached, because sneakyThrow throws by itself. It
            // only tells the compiler that this path ends.
            throw sneakyThrow(new Exception(response));
        }
        // Each row holds the line, its direction, the waiting time and the accessibility cell.
        Matcher matcher = Pattern.compile("<td class=\"digital\">([^<]+)</td>([^<]+)<td class=\"digital\">([^<]+)</td>([^<]+)<td class=\"digital\">([^<]+)</td>([^<]+)<td class=\"digital\">([\\s\\S]*?</td>)").matcher(response);
        while (matcher.find()) {
            // Groups 2, 4 and 6 capture the text between cells and are discarded.
            String line = matcher.group(1);
            Intrinsics.checkExpressionValueIsNotNull(line, "m.group(1)");
            String address = matcher.group(3);
            Intrinsics.checkExpressionValueIsNotNull(address, "m.group(3)");
            String arrival = matcher.group(5);
            Intrinsics.checkExpressionValueIsNotNull(arrival, "m.group(5)");
            String minutes;
            // An arrival cell holding the checked marker becomes "0", so it parses as zero and
            // sorts ahead of every timed arrival.
            if (StringsKt.contains(arrival, "En", false)) {
                minutes = "0";
            } else {
                // Other texts pass through StringsKt.replace with "." and then with "minutos" and the
                // R.string.minutos text. The result must still start with a number, because
                // TimeComparator parses it with Integer.parseInt.
                String withoutDots = StringsKt.replace(arrival, ".", "", false);
                // The localized unit text is looked up through the application context once for
                // each row.
                String localizedMinutes = MainApplication.Companion.getContext().getString(R.string.minutos);
                Intrinsics.checkExpressionValueIsNotNull(localizedMinutes, "MainApplication.applicat\u2026tString(R.string.minutos)");
                minutes = StringsKt.replace(withoutDots, "minutos", localizedMinutes, false);
            }
            String extras = matcher.group(7);
            Intrinsics.checkExpressionValueIsNotNull(extras, "m.group(7)");
            // The extras cell sets accessible only when it contains this exact phrase, with
            // matching case and spacing.
            boolean accessible = StringsKt.contains(extras, "Accesible con silla de ruedas", false);
            // Every arrival is tagged with type "bus".
            arrayList.add(new ArrivalTime(line, address, minutes, accessible, "bus"));
        }
        // A list of zero or one entry is already in order, so only longer lists are sorted.
        // sortWith is stable, so arrivals with equal minutes keep their page order.
        if (arrayList.size() > 1) {
            CollectionsKt.sortWith(arrayList, new TimeComparator());
        }
        return arrayList;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure means the cast is not checked at run time, so the original exception is thrown
        // unchanged and the method never returns.
        throw (T) thrown;
    }
}
