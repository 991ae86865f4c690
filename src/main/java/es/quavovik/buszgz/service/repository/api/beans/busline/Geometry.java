/*
 * Gson-bound shape made of a type string and an untyped coordinate list. Equality and hashing use
 * exactly these two fields.
 */
package es.quavovik.buszgz.service.repository.api.beans.busline;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class Geometry {

    @SerializedName("type")
    private String type;
    /**
     * Elements are declared as Object, so Gson fills them with its generic forms, such as nested
     * lists for arrays and Double for numbers.
     */
    @SerializedName("coordinates")
    private List<Object> coordinates;

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Geometry) {
                Geometry geometry = (Geometry) other;
                // Null-safe on both sides: two null types or two null lists count as equal.
                if (Intrinsics.areEqual((Object) this.type, (Object) geometry.type) &&
                        Intrinsics.areEqual(this.coordinates, geometry.coordinates)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The result is type hash * 31 + coordinates hash, with null parts taken as 0. Example:
        // when both fields are null the result is 0.
        int hash = 0;
        int hashCode;
        String t = this.type;
        if (t != null) {
            hashCode = t.hashCode();
        } else {
            hashCode = 0;
        }
        hash += hashCode;
        hash *= 31;
        List<Object> list = this.coordinates;
        if (list != null) {
            hashCode = list.hashCode();
        } else {
            hashCode = 0;
        }
        hash += hashCode;
        return hash;
    }

    public String toString() {
        return "Geometry(type=" + this.type + ", coordinates=" + this.coordinates + ")";
    }

    public final List<Object> getCoordinates() {
        return coordinates;
    }

    public final String getType() {
        return type;
    }

}
