package app.settings;

import ed.s_2;

/**
 * Equality compares date, activity and hour. hashCode uses the same three fields.
 */
public final class ActivityRecord {
    public String date = "";
    public String activity = "";
    public float hour = 0.0f;

    public ActivityRecord(String date, String activity, float hour, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Defaults constructor: every field keeps its initial value.
    }

    @Override
    public final String toString() {
        StringBuilder b2 = android.support.v4.media.c_2.b("ActivityHistory(date=");
        b2.append(date);
        b2.append(", activity=");
        b2.append(activity);
        b2.append(", hour=");
        b2.append(hour);
        b2.append(')');
        return b2.toString();
    }

    /**
     * Leaves date and activity as empty strings and hour as 0.0f.
     */
    public ActivityRecord() {
        this(null, null, 0.0f, 7, null);
    }

    public ActivityRecord(String date, String activity, float hour) {
        s_2.l(activity, "activity");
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
        if (!s_2.h(this.date, that.date)) {
            return false;
        }
        if (!s_2.h(this.activity, that.activity)) {
            return false;
        }
        return s_2.h(this.hour, that.hour);
    }

    @Override
    public final int hashCode() {
        int result = this.date == null ? 0 : this.date.hashCode();
        result = result * 31 + this.activity.hashCode();
        // Hashing the bit pattern makes 0.0f and -0.0f hash differently and gives every NaN the
        // same hash.
        return result * 31 + Float.floatToIntBits(this.hour);
    }
}
