/*
 * Runs on a BusLinesFragment once both line-list pages have been fetched, and turns their HTML
 * into entries of the fragment's line cache. It reads host.fragment rather than the fragment it is
 * invoked with. If either response is "server_error" or "no_times", it shows the fragment's alert
 * dialog only if it isn't already showing and the fragment is still added to an activity.
 * Otherwise it adds the fixed tram line, then each page's link texts after its first, and shows
 * the list. The progress bar hides in both cases.
 */
package es.quavovik.buszgz.view.ui

import android.view.View
import java.util.regex.Pattern

class TimesResponseHandler(private val host: LoadBusLinesAction,
                           private val firstResponse: String,
                           private val secondResponse: String) : (BusLinesFragment) -> Unit {

    override fun invoke(fragment: BusLinesFragment) {
        onResponse()
    }

    private fun onResponse() {
        if (firstResponse == "server_error" || secondResponse == "server_error" || firstResponse == "no_times" || secondResponse == "no_times") {
            if (!host.fragment.alertDialog.isShowing && (null != host.fragment.activity && host.fragment.isAdded && !host.fragment.isDetached)) {
                host.fragment.alertDialog.show()
            }
        } else if (firstResponse != "server_error" && secondResponse != "server_error") {
            // The tram line is added by hand, ahead of the parsed bus lines.
            host.fragment.busLineCache.items.add("L1 MAGO DE OZ - AV. DE LA ACADEMIA")
            // Captures the link text, so "<p><a href=x>21&nbsp;ACTUR<" yields "21 ACTUR".
            val regex = Pattern.compile("<p><a([^<]+)>([^<]+)<")
            var matcher = regex.matcher(firstResponse)
            // The first link of each page is skipped
            matcher.find()
            while (matcher.find()) {
                host.fragment.busLineCache.items.add(matcher.group(2).replace("&nbsp;", " ", false).trim())
            }
            matcher = regex.matcher(secondResponse)
            matcher.find()
            while (matcher.find()) {
                host.fragment.busLineCache.items.add(matcher.group(2).replace("&nbsp;", " ", false).trim())
            }
            host.fragment.adapter.notifyDataSetChanged()
            host.fragment.recyclerView.visibility = View.VISIBLE
        }
        host.fragment.progressBar.visibility = View.GONE
    }

}
