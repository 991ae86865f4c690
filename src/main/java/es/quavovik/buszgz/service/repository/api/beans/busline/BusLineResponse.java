/*
 * Gson-bound container for a paged response whose result list holds Result entries, with getResult
 * as the only accessor. equals, hashCode and toString cover all nine fields. Two responses are
 * equal only when every count, string and result list matches, and two null strings count as a
 * match.
 */
package es.quavovik.buszgz.service.repository.api.beans.busline;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class BusLineResponse {

    @SerializedName("totalCount")
    private int totalCount;
    @SerializedName("start")
    private int start;
    @SerializedName("rows")
    private int rows;
    @SerializedName("title")
    private String title;
    @SerializedName("icon")
    private String icon;
    @SerializedName("description")
    private String description;
    @SerializedName("lastUpdated")
    private String lastUpdated;
    @SerializedName("link")
    private String link;
    @SerializedName("result")
    private List<Result> result;

    public final List<Result> getResult() {
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof BusLineResponse) {
                BusLineResponse response = (BusLineResponse) other;
                // The ternary-then-compare form is only an int equality test. Any mismatched count
                // skips every inner block and reaches the final return false.
                if ((this.totalCount == response.totalCount ? 1 : 0) != 0) {
                    if ((this.start == response.start ? 1 : 0) != 0) {
                        // Intrinsics.areEqual is null-safe. Two nulls match, a null never matches
                        // a value, and otherwise equals decides.
                        if ((this.rows == response.rows ? 1 : 0) != 0 &&
                                Intrinsics.areEqual((Object) this.title, (Object) response.title) &&
                                Intrinsics.areEqual((Object) this.icon, (Object) response.icon) &&
                                Intrinsics.areEqual((Object) this.description, (Object) response.description) &&
                                Intrinsics.areEqual((Object) this.lastUpdated, (Object) response.lastUpdated) &&
                                Intrinsics.areEqual((Object) this.link, (Object) response.link) &&
                                Intrinsics.areEqual(this.result, response.result)) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses a 31-multiplier chain that wraps silently on overflow. Example: with totalCount 1,
        // start 0 and rows 10, this gives ((1*31+0)*31+10)*31 = 30101 before the strings are
        // folded in. Each null field adds 0.
        int hash = ((this.totalCount * 31 + this.start) * 31 + this.rows) * 31;
        String t = this.title;
        hash = (hash + (t != null ? t.hashCode() : 0)) * 31;
        t = this.icon;
        hash = (hash + (t != null ? t.hashCode() : 0)) * 31;
        t = this.description;
        hash = (hash + (t != null ? t.hashCode() : 0)) * 31;
        t = this.lastUpdated;
        hash = (hash + (t != null ? t.hashCode() : 0)) * 31;
        t = this.link;
        hash = (hash + (t != null ? t.hashCode() : 0)) * 31;
        List<Result> list = this.result;
        // The list hash is built from each Result's hashCode, so lists that compare equal also
        // hash equal.
        return hash + (list != null ? list.hashCode() : 0);
    }

    public String toString() {
        return "BusLineResponse(totalCount=" + this.totalCount + ", start=" + this.start + ", rows=" + this.rows + ", title=" + this.title + ", icon=" + this.icon + ", description=" + this.description + ", lastUpdated=" + this.lastUpdated + ", link=" + this.link + ", result=" + this.result + ")";
    }
}
