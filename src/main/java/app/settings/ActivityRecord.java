/*
 * Mutable holder for one row of activity history: a date, an activity id and an hour value, with
 * equality and a hash over all three fields. The chart fills records field by field after the
 * defaults constructor, while the save listener uses the three-argument constructor.
 */
package app.settings;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityRecord {
    public String date = "";
    public String activity = "";
    public float hour = 0.0f;

    public ActivityRecord(String date, String activity, float hour, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Defaults constructor: every field keeps its initial value.
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("ActivityHistory(date=");
        builder.append(date);
        builder.append(", activity=");
        builder.append(activity);
        builder.append(", hour=");
        builder.append(hour);
        builder.append(')');
        return builder.toString();
    }

    public ActivityRecord() {
        this(null, null, 0.0f, 7, null);
    }

    /**
     * activity is checked for null here because hashCode calls activity.hashCode; date may be null
     * and then hashes to 0.
     */
    public ActivityRecord(String date, String activity, float hour) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.date = date;
        this.activity = activity;
        this.hour = hour;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ActivityRecord)) {
            return false;
        }
        ActivityRecord that = (ActivityRecord) other;
        if (!Intrinsics.areEqual(this.date, that.date)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.activity, that.activity)) {
            return false;
        }
        // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, unlike ==.
        // This keeps equals consistent with the floatToIntBits used in hashCode.
        return Float.compare(this.hour, that.hour) == 0;
    }

    @Override
    public final int hashCode() {
        int result = this.date == null ? 0 : this.date.hashCode();
        result = result * 31 + this.activity.hashCode();
        return result * 31 + Float.floatToIntBits(this.hour);
    }
}
