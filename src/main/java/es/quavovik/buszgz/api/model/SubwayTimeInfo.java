/*
 * Maps the tram arrival response from getTramById: a list of LineArrival destinations and a list
 * of message strings. Only destinations has a getter. messages takes part in equals, hashCode and
 * toString. Either list is null when its key is absent, and equality then holds only if the other
 * object's list is also null.
 */
package es.quavovik.buszgz.api.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class SubwayTimeInfo {
    @SerializedName("destinos")
    private List<LineArrival> destinations;
    @SerializedName("mensajes")
    private List<String> messages;

    /**
     * Returns the stored list itself, so changes the caller makes show up in this object.
     */
    public final List<LineArrival> getDestinations() {
        return this.destinations;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SubwayTimeInfo) {
                SubwayTimeInfo subwayTimeInfo = (SubwayTimeInfo) obj;
                if (!Intrinsics.areEqual(this.messages, subwayTimeInfo.messages) || !Intrinsics.areEqual(this.destinations, subwayTimeInfo.destinations)) {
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
        List<String> list = this.messages;
        int hashCode = (list != null ? list.hashCode() : 0) * 31;
        List<LineArrival> list2 = this.destinations;
        return hashCode + (list2 != null ? list2.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "TimeInfoSubwayResponse(mensajes=" + this.messages + ", destinos=" + this.destinations + ")";
    }
}
