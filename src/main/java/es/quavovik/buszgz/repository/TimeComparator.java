package es.quavovik.buszgz.repository;

import es.quavovik.buszgz.model.ArrivalTime;

import g.b.a_2;

import g.h.e_2;

import java.util.Comparator;

// Orders arrival times by the leading number of their minutes text.
public final class TimeComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        // Each argument is cast to ArrivalTime. Integer.parseInt throws NumberFormatException when
        // the leading piece is not an integer, so one such entry fails the whole sort.
        return a_2.a(Integer.parseInt((String) e_2.a(((ArrivalTime) first).getMinutes(), new String[]{" "}, false, 0, 6, null).get(0)), Integer.parseInt((String) e_2.a(((ArrivalTime) second).getMinutes(), new String[]{" "}, false, 0, 6, null).get(0)));
    }
}
