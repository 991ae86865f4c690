/*
 * Maps the tram stop list that getTrams returns: the stops in result plus the paging values rows,
 * start and totalCount. Only result has a getter. The paging fields are compared in equals and
 * shown by toString.
 */
package es.quavovik.buszgz.api.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class SubwayStopResponse {
    @SerializedName("result")
    private List<TramResult> result;
    @SerializedName("rows")
    private int rows;
    @SerializedName("start")
    private int start;
    @SerializedName("totalCount")
    private String totalCount;

    public final List<TramResult> getResult() {
        return this.result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SubwayStopResponse) {
                SubwayStopResponse subwayStopResponse = (SubwayStopResponse) obj;
                if (!Intrinsics.areEqual(this.totalCount, subwayStopResponse.totalCount) || this.start != subwayStopResponse.start || this.rows != subwayStopResponse.rows || !Intrinsics.areEqual(this.result, subwayStopResponse.result)) {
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
        String str = this.totalCount;
        // start and rows are added as raw ints. With totalCount null, start 0, rows 10 and result
        // null, the hash is ((0*31+0)*31+10)*31+0 = 310.
        int hashCode = ((((((str != null ? str.hashCode() : 0) * 31) + this.start) * 31) + this.rows) * 31);
        List<TramResult> list = this.result;
        return hashCode + (list != null ? list.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "StopInfoSubwayResponse(totalCount=" + this.totalCount + ", start=" + this.start + ", rows=" + this.rows + ", result=" + this.result + ")";
    }
}
