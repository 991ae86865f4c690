/*
 * Gson-bound entry that pairs a Geometry with a description and a title. Equality and hashing
 * cover those three fields.
 */
package es.quavovik.buszgz.service.repository.api.beans.busline;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Result {

    @SerializedName("geometry")
    private Geometry geometry;
    private String description;
    private String title;

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Result) {
                Result result = (Result) other;
                // Geometry is compared through Geometry.equals, so two results match only when
                // their shapes match field by field as well.
                if (Intrinsics.areEqual(this.geometry, result.geometry) &&
                        Intrinsics.areEqual((Object) this.description, (Object) result.description) &&
                        Intrinsics.areEqual((Object) this.title, (Object) result.title)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in order as (geometry*31 + description)*31 + title, with null parts
        // taken as 0. Example: all three null gives 0, and only a title set gives
        // title.hashCode().
        int hash = 0;
        int hashCode;
        Geometry geometry = this.geometry;
        if (geometry != null) {
            hashCode = geometry.hashCode();
        } else {
            hashCode = 0;
        }
        hash += hashCode;
        hash *= 31;
        String t = this.description;
        if (t != null) {
            hashCode = t.hashCode();
        } else {
            hashCode = 0;
        }
        hash += hashCode;
        hash *= 31;
        t = this.title;
        if (t != null) {
            hashCode = t.hashCode();
        } else {
            hashCode = 0;
        }
        hash += hashCode;
        return hash;
    }

    public String toString() {
        return "Result(geometry=" + this.geometry + ", description=" + this.description + ", title=" + this.title + ")";
    }

    public final Geometry getGeometry() {
        return geometry;
    }

    public final String getDescription() {
        return description;
    }

    public final String getTitle() {
        return title;
    }

}
