/*
 * Holds one arrival entry from a JSON response. SerializedName binds each field to a JSON key so
 * Gson can fill it by reflection, and a key missing from the JSON leaves its field null or 0. Only
 * the line id, route, remaining time and TR have getters. equals, hashCode and toString all cover
 * the same eleven fields, so lists of arrivals, as in TimeInfoRuralResponse, compare by value.
 */
package es.quavovik.buszgz.model.rural;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ArrivalTime {
    @SerializedName("id")
    private int arrivalId;
    @SerializedName("id_linea")
    private String lineId;
    @SerializedName("name")
    private String name;
    @SerializedName("route")
    private String route;
    @SerializedName("direction")
    private int direction;
    @SerializedName("bus")
    private int bus;
    @SerializedName("departure_time")
    private int departureTime;
    @SerializedName("remaining_time")
    private String remainingTime;
    @SerializedName("TR")
    private String tr;
    @SerializedName("inc")
    private String inc;
    @SerializedName("url")
    private String url;

    public final String getLineId() {
        return lineId;
    }

    public final String getRemainingTime() {
        return remainingTime;
    }

    public final String getRoute() {
        return route;
    }

    public final String getTr() {
        return tr;
    }

    /**
     * Identity returns true at once; otherwise every field must match, with strings compared by a
     * null-safe equality under which two nulls are equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ArrivalTime) {
                ArrivalTime that = (ArrivalTime) other;
                if (this.arrivalId == that.arrivalId
                    && Intrinsics.areEqual(this.lineId, that.lineId)
                    && Intrinsics.areEqual(this.name, that.name)
                    && Intrinsics.areEqual(this.route, that.route)
                    && this.direction == that.direction
                    && this.bus == that.bus
                    && this.departureTime == that.departureTime
                    && Intrinsics.areEqual(this.remainingTime, that.remainingTime)
                    && Intrinsics.areEqual(this.tr, that.tr)
                    && Intrinsics.areEqual(this.inc, that.inc)
                    && Intrinsics.areEqual(this.url, that.url)) {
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
        // Adds each field to the running value and multiplies by 31, in the same field order as
        // equals, counting a null string as 0; int overflow wraps silently. With every field 0 or
        // null the result is 0.
        int result = this.arrivalId * 31;
        String value = this.lineId;
        int urlHash = 0;
        int hash = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.name;
        hash = (hash + (value != null ? value.hashCode() : 0)) * 31;
        value = this.route;
        hash = hash + (value != null ? value.hashCode() : 0);
        // The three int fields are folded in directly, since they need no null check.
        hash = (((hash * 31 + this.direction) * 31 + this.bus) * 31 + this.departureTime) * 31;
        value = this.remainingTime;
        hash = (hash + (value != null ? value.hashCode() : 0)) * 31;
        value = this.tr;
        hash = (hash + (value != null ? value.hashCode() : 0)) * 31;
        value = this.inc;
        hash = (hash + (value != null ? value.hashCode() : 0)) * 31;
        value = this.url;
        if (value != null) {
            urlHash = value.hashCode();
        }

        return hash + urlHash;
    }

    @Override
    public String toString() {
        // The labels are the JSON key names, not the Java field names.
        return "ArrivalTime(id=" + this.arrivalId
            + ", id_linea=" + this.lineId
            + ", name=" + this.name
            + ", route=" + this.route
            + ", direction=" + this.direction
            + ", bus=" + this.bus
            + ", departure_time=" + this.departureTime
            + ", remaining_time=" + this.remainingTime
            + ", TR=" + this.tr
            + ", inc=" + this.inc
            + ", url=" + this.url
            + ")";
    }
}
