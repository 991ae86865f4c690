/*
 * Maps one bus stop in the list that getBusList returns: id, title, subtitle, name, coordinates
 * and the lines serving the stop. Only id, title, coordinates and lines have getters. Gson still
 * fills subtitle and name, and they take part in equals, hashCode and toString. Equality compares
 * every field and uses Double.compare for the coordinates, so NaN equals NaN and 0.0 differs from
 * -0.0.
 */
package es.quavovik.buszgz.api.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class StopInfo {
    @SerializedName("id")
    private String id;
    @SerializedName("lat")
    private double latitude;
    @SerializedName("lines")
    private List<String> lines;
    @SerializedName("lon")
    private double longitude;
    @SerializedName("name")
    private String name;
    @SerializedName("subtitle")
    private String subtitle;
    @SerializedName("title")
    private String title;

    public final String getId() {
        return this.id;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final List<String> getLines() {
        return this.lines;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof StopInfo) {
                StopInfo stopInfo = (StopInfo) obj;
                if (!Intrinsics.areEqual(this.subtitle, stopInfo.subtitle) || !Intrinsics.areEqual(this.name, stopInfo.name) || !Intrinsics.areEqual(this.title, stopInfo.title) || !Intrinsics.areEqual(this.lines, stopInfo.lines) || Double.compare(this.longitude, stopInfo.longitude) != 0 || Double.compare(this.latitude, stopInfo.latitude) != 0 || !Intrinsics.areEqual(this.id, stopInfo.id)) {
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
        String str = this.subtitle;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.name;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.title;
        int hashCode3 = (hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        List<String> list = this.lines;
        int hashCode4 = list != null ? list.hashCode() : 0;
        // Each double is hashed by XOR of the high and low halves of its 64-bit pattern, the same
        // as Double.hashCode, which keeps the hash in line with the Double.compare checks in
        // equals.
        long doubleToLongBits = Double.doubleToLongBits(this.longitude);
        long doubleToLongBits2 = Double.doubleToLongBits(this.latitude);
        String str4 = this.id;
        // Fields go in as subtitle, name, title, lines, longitude, latitude, id. The running value
        // is multiplied by 31 before each is added, and int overflow simply wraps.
        return ((((((hashCode3 + hashCode4) * 31) + ((int) (doubleToLongBits ^ (doubleToLongBits >>> 32)))) * 31) + ((int) (doubleToLongBits2 ^ (doubleToLongBits2 >>> 32)))) * 31) + (str4 != null ? str4.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "StopInfoBusResponse(subtitle=" + this.subtitle + ", name=" + this.name + ", title=" + this.title + ", lines=" + this.lines + ", lon=" + this.longitude + ", lat=" + this.latitude + ", id=" + this.id + ")";
    }
}
