/*
 * Maps one arrival entry of a tram time response. Gson reads line, destination and minutes as
 * strings from the linea, destino and minutos keys. equals and hashCode compare the three fields,
 * and two nulls count as equal, so the class can be used in sets or as a map key.
 */
package es.quavovik.buszgz.api.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class LineArrival {
    @SerializedName("destino")
    private String destination;
    @SerializedName("linea")
    private String line;
    @SerializedName("minutos")
    private String minutes;

    public final String getDestination() {
        return this.destination;
    }

    public final String getLine() {
        return this.line;
    }

    public final String getMinutes() {
        return this.minutes;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof LineArrival) {
                LineArrival lineArrival = (LineArrival) obj;
                if (!Intrinsics.areEqual(this.line, lineArrival.line) || !Intrinsics.areEqual(this.destination, lineArrival.destination) || !Intrinsics.areEqual(this.minutes, lineArrival.minutes)) {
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
        String str = this.line;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.destination;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.minutes;
        return hashCode2 + (str3 != null ? str3.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The printed label is Destinos, not the class name, and the fields carry their JSON key
        // names.
        return "Destinos(linea=" + this.line + ", destino=" + this.destination + ", minutos=" + this.minutes + ")";
    }
}
