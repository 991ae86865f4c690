/*
 * Wraps the "stops" array of a JSON response as a list of RuralStop, read through getStops.
 * Equality and hash delegate to the list, so two responses are equal when they hold equal stops in
 * the same order.
 */
package es.quavovik.buszgz.model.rural;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class StopInfoRuralResponse {
    @SerializedName("stops")
    private List<RuralStop> stops;

    public final List<RuralStop> getStops() {
        return stops;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof StopInfoRuralResponse) {
                StopInfoRuralResponse that = (StopInfoRuralResponse) other;
                if (Intrinsics.areEqual(this.stops, that.stops)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        List<RuralStop> stopList = this.stops;
        // A missing "stops" key leaves the list null, which hashes to 0 and equals only another
        // null list.
        return stopList != null ? stopList.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "StopInfoRuralResponse(stops=" + this.stops + ")";
    }
}
