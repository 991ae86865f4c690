/*
 * Maps one tram stop inside SubwayStopResponse.result: id, title, description, a Geometry holding
 * its location, and a list of messages. Only geometry, id and title have getters. description and
 * messages are only compared, hashed and printed. Equality calls Geometry.equals for the location,
 * so two results match only when their geometry types and coordinate lists match as well.
 */
package es.quavovik.buszgz.api.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class TramResult {
    @SerializedName("description")
    private String description;
    @SerializedName("geometry")
    private Geometry geometry;
    @SerializedName("id")
    private String id;
    @SerializedName("mensajes")
    private List<String> messages;
    @SerializedName("title")
    private String title;

    public final Geometry getGeometry() {
        return this.geometry;
    }

    /**
     * A string, the same type getTramById takes for its path id.
     */
    public final String getId() {
        return this.id;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TramResult) {
                TramResult tramResult = (TramResult) obj;
                if (!Intrinsics.areEqual(this.id, tramResult.id) || !Intrinsics.areEqual(this.title, tramResult.title) || !Intrinsics.areEqual(this.geometry, tramResult.geometry) || !Intrinsics.areEqual(this.messages, tramResult.messages) || !Intrinsics.areEqual(this.description, tramResult.description)) {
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
        String str = this.id;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.title;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        Geometry geometry = this.geometry;
        // The nested geometry hash goes in like any other field, and a null geometry adds 0. With
        // every field null the whole hash is 0.
        int hashCode3 = (hashCode2 + (geometry != null ? geometry.hashCode() : 0)) * 31;
        List<String> list = this.messages;
        int hashCode4 = (hashCode3 + (list != null ? list.hashCode() : 0)) * 31;
        String str3 = this.description;
        return hashCode4 + (str3 != null ? str3.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The printed label is Result, and messages appears under its JSON key, mensajes.
        return "Result(id=" + this.id + ", title=" + this.title + ", geometry=" + this.geometry + ", mensajes=" + this.messages + ", description=" + this.description + ")";
    }
}
