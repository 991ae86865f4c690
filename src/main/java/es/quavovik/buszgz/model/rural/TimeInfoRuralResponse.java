/*
 * Maps a JSON response holding a "nombre" string and an "arrival_time" array into a name and a
 * list of ArrivalTime; only the list has a getter. Two responses are equal only when both match,
 * with the list compared element by element, in order, through ArrivalTime.equals.
 */
package es.quavovik.buszgz.model.rural;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TimeInfoRuralResponse {
    @SerializedName("nombre")
    private String name;
    @SerializedName("arrival_time")
    private List<ArrivalTime> arrivalTimes;

    public final List<ArrivalTime> getArrivalTimes() {
        return arrivalTimes;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof TimeInfoRuralResponse) {
                TimeInfoRuralResponse that = (TimeInfoRuralResponse) other;
                if (Intrinsics.areEqual(this.name, that.name)
                    && Intrinsics.areEqual(this.arrivalTimes, that.arrivalTimes)) {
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
        String nameValue = this.name;
        int listHash = 0;
        // The name hash, 0 when null, is multiplied by 31 and the list hash added, so a null name
        // with a null list gives 0.
        int result = (nameValue != null ? nameValue.hashCode() : 0) * 31;
        List<ArrivalTime> times = this.arrivalTimes;
        if (times != null) {
            listHash = times.hashCode();
        }

        return result + listHash;
    }

    @Override
    public String toString() {
        return "TimeInfoRuralResponse(nombre=" + this.name + ", arrival_time=" + this.arrivalTimes + ")";
    }
}
