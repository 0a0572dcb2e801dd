package app.camera;

import android.content.res.Resources;

import com.quabenix.fablearning.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class DateLabelKt {

    /**
     * Returns a label for the given date: the month name for dates older than five days,
     * otherwise a last-month, last-week or recent label.
     * @param resource Instance of Resources
     * @param calendar Instance of Calendar
     * @return the label
     */
    @NotNull
    public static final String formatRelativeDate(@NotNull Resources resource, @NotNull Calendar calendar) {
        Intrinsics.checkNotNullParameter(resource, "<this>");
        Intrinsics.checkNotNullParameter(calendar, "calendar");
        // Only the month-name branch uses this Date.
        Date time = calendar.getTime();

        // Get calendar instances for specific days
        Calendar fiveDaysAgo = Calendar.getInstance();
        // Boundaries come from the current instant, time of day included. A date five days back at
        // noon gets the month name when checked at 15:00, but not at 9:00.
        fiveDaysAgo.add(Calendar.DAY_OF_MONTH, -5);

        Calendar sevenDaysAgo = Calendar.getInstance();
        sevenDaysAgo.add(Calendar.DAY_OF_MONTH, -7);

        Calendar twoDaysAgo = Calendar.getInstance();
        twoDaysAgo.add(Calendar.DAY_OF_MONTH, -2);

        // In effect, older than five days gives the month name and five to two days back gives the
        // last-week label. The last two days and later times give the recent label. At noon, six
        // days back is a month name, three days back is last week, one day back is recent.
        String string;

        // Compare the given date against the calendar instances
        if (calendar.before(fiveDaysAgo)) {
            // Older than 5 days
            SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM", Locale.getDefault());
            // Uses the default locale and no year, so a date 13 months back gets the same label as
            // one a month back.
            string = dateFormat.format(time);
            Intrinsics.checkNotNullExpressionValue(string, "SimpleDateFormat(\"MMMM\"…e.getDefault()).format(d)");
        } else if (calendar.after(fiveDaysAgo) && calendar.before(sevenDaysAgo)) {
            // After five days ago yet before seven days ago
            string = resource.getString(R.string.pix_last_month);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.pix_last_month)");
        } else if (calendar.after(sevenDaysAgo) && calendar.before(twoDaysAgo)) {
            // Within the last 7 days but older than 2 days
            string = resource.getString(R.string.pix_last_week);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.pix_last_week)");
        } else {
            // Recent (within the last 2 days)
            string = resource.getString(R.string.pix_recent);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.pix_recent)");
        }
        return string;
    }
}
