/*
 * Sorting helper for TimeFetcher's arrival lists.
 */
package es.quavovik.buszgz.repository;

import es.quavovik.buszgz.model.ArrivalTime;

import kotlin.comparisons.ComparisonsKt;

import kotlin.text.StringsKt;

import java.util.Comparator;

// Orders arrival times by the leading number of their minutes text.
public final class TimeComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        // Parses the text before the first space, so "5 min" gives 5 and "0" gives 0. An argument
        // that is not an ArrivalTime throws ClassCastException, and a non-numeric prefix throws
        // NumberFormatException.
        return ComparisonsKt.compareValues(Integer.parseInt((String) StringsKt.split(((ArrivalTime) first).getMinutes(), new String[]{" "}, false, 0).get(0)), Integer.parseInt((String) StringsKt.split(((ArrivalTime) second).getMinutes(), new String[]{" "}, false, 0).get(0)));
    }
}
