/*
 * Holds one stop from a JSON response, with id, name and coordinates bound to JSON keys for Gson
 * and read through getters. equals and hashCode use the same four fields, so lists of stops
 * compare by value.
 */
package es.quavovik.buszgz.model.rural;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class RuralStop {
    @SerializedName("stop_id")
    private int stopId;
    @SerializedName("stop_name")
    private String stopName;
    @SerializedName("stop_lat")
    private double stopLat;
    @SerializedName("stop_lon")
    private double stopLon;

    public final int getStopId() {
        return stopId;
    }

    public final double getStopLat() {
        return stopLat;
    }

    public final double getStopLon() {
        return stopLon;
    }

    public final String getStopName() {
        return stopName;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof RuralStop) {
                RuralStop that = (RuralStop) other;
                // Double.compare counts NaN as equal to NaN and 0.0 as different from -0.0, which
                // agrees with the bit-based hash below.
                if (this.stopId == that.stopId
                    && Intrinsics.areEqual(this.stopName, that.stopName)
                    && Double.compare(this.stopLat, that.stopLat) == 0
                    && Double.compare(this.stopLon, that.stopLon) == 0) {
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
        int result = this.stopId * 31;
        String name = this.stopName;
        int hash = (result + (name != null ? name.hashCode() : 0)) * 31;
        long latBits = Double.doubleToLongBits(this.stopLat);
        // Folds the 64 bits of the double into 32 by XOR of its high and low halves, the same
        // value Double.hashCode gives.
        int latHash = (int) (latBits ^ latBits >>> 32);
        long lonBits = Double.doubleToLongBits(this.stopLon);
        return (hash + latHash) * 31 + (int) (lonBits ^ lonBits >>> 32);
    }

    @Override
    public String toString() {
        // The text begins with "Stops(" and labels fields by their JSON keys.
        return "Stops(stop_id=" + this.stopId + ", stop_name=" + this.stopName + ", stop_lat=" + this.stopLat + ", stop_lon=" + this.stopLon + ")";
    }
}
