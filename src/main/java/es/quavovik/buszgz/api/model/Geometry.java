/*
 * Holds a geometry that Gson reads: a type string and a list of coordinate numbers. Equality and
 * hash use both fields and treat null as a value, so two instances match when the types are equal
 * and the coordinate lists are equal element by element.
 */
package es.quavovik.buszgz.api.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class Geometry {
    @SerializedName("coordinates")
    private List<Double> coordinates;
    @SerializedName("type")
    private String type;

    public final List<Double> getCoordinates() {
        return this.coordinates;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Geometry) {
                Geometry geometry = (Geometry) obj;
                if (!Intrinsics.areEqual(this.type, geometry.type) || !Intrinsics.areEqual(this.coordinates, geometry.coordinates)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.type;
        // A null field adds 0. For example, with type null and an empty coordinates list the hash
        // is 0*31 + 1 = 1, since an empty list hashes to 1.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        List<Double> list = this.coordinates;
        return hashCode + (list != null ? list.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Geometry(type=" + this.type + ", coordinates=" + this.coordinates + ")";
    }
}
