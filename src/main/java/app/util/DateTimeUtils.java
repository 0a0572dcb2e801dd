/*
 * Converts between server timestamp strings, OffsetDateTime and Date, and turns timestamps into
 * display text in the device's time zone. Many string helpers drop a "+" offset suffix or read
 * only the leading yyyy-MM-dd'T'HH:mm:ss part, and they assume UTC or a fixed +01:00 offset. On
 * failure they print the stack trace and fall back to the input, an empty string, null or -1. The
 * static DateFormat fields are shared mutable state: convertToLocalDateTime changes their time
 * zones, which then affects parseIsoDateTime and formatDateOnly, and they must not be used from
 * several threads at once. formatFlexibleDate chains through formatDateWithZ and
 * formatDateMonthDayYear, trying one input pattern after another.
 */
package app.util;

import android.content.Context;
import android.text.format.DateUtils;

import androidx.annotation.Nullable;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneOffset;

import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.DateTimeFormatterBuilder;

import androidx.room.TypeConverter;

import org.threeten.bp.temporal.ChronoUnit;

public class DateTimeUtils {

    public static final DateTimeFormatter ISO_DATE_TIME_FORMATTER = DateTimeFormatter.ISO_DATE_TIME;
    /**
     * Used by both Room converters. Z prints and reads an offset such as +0100 after a space, so
     * values written by formatServerDateTime parse back in parseServerDateTime.
     */
    public static final DateTimeFormatter SERVER_DATE_TIME_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS Z", Locale.ENGLISH);
    public static final DateFormat DATE_TIME_FORMAT = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, Locale.ENGLISH);
    public static final DateFormat DATE_FORMAT = DateFormat.getDateInstance(DateFormat.LONG, Locale.ENGLISH);
    /**
     * Its time zone is the device default until convertToLocalDateTime sets it to UTC, and it
     * stays UTC from then on for every user of this field.
     */
    public static final SimpleDateFormat ISO_DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
    /**
     * Used by isBeforeToday; it parses in the device's default time zone.
     */
    public static final SimpleDateFormat ISO_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

    @Nullable
    @TypeConverter
    public static String formatServerDateTime(OffsetDateTime dateTime) {
        // Null maps to null; any other value is written with SERVER_DATE_TIME_FORMATTER.
        return (null != dateTime) ? dateTime.format(SERVER_DATE_TIME_FORMATTER) : null;
    }

    public static Date parseIsoDateTime(String text) {

        try {
            // DateFormat.parse(String) stops once the pattern is matched, so trailing fraction
            // digits or an offset are ignored. The result uses the field's current time zone, and
            // a ParseException yields null.
            return ISO_DATE_TIME_FORMAT.parse(text);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return null;

    }

    // Whole days from now until the given time; -1 when it passed earlier the same day.
    public static long getDaysBetweenNow(String sentOn) {
        // Stays -1 for null input and for any parse failure, because it is only reassigned once
        // parsing has succeeded.
        long diff = -1;

        try {
            if (null != sentOn) {

                if (sentOn.contains("+")) {
                    // Only a "+" offset is removed. A remaining Z or a negative offset leaves
                    // trailing text, which makes the exact parse below throw, so the method
                    // returns -1.
                    sentOn = sentOn.split("\\+")[0];
                }

                DateTimeFormatterBuilder formatterBuilder;
                DateTimeFormatter formatter;

                formatterBuilder = new DateTimeFormatterBuilder()
                        .appendPattern("yyyy-MM-dd'T'HH:mm:ss.SSS");
                formatter = formatterBuilder.toFormatter();
                // Pick the pattern that matches the number of fraction digits.
                if (sentOn.length() == 22) {
                    formatterBuilder = new DateTimeFormatterBuilder()
                            .appendPattern("yyyy-MM-dd'T'HH:mm:ss.SS");

                    formatter = formatterBuilder.toFormatter();

                } else if (sentOn.length() == 21) {
                    formatterBuilder = new DateTimeFormatterBuilder()
                            .appendPattern("yyyy-MM-dd'T'HH:mm:ss.S");

                    formatter = formatterBuilder.toFormatter();
                }

                // The parsed wall time is read as being at +01:00, whatever the device zone is.
                OffsetDateTime time = OffsetDateTime.of(LocalDateTime.from(
                        formatter.parse(sentOn)),

                ZoneOffset.of("+01:00"));
                OffsetDateTime now = OffsetDateTime.now();
                // DAYS.between truncates toward zero and is positive when time lies ahead. For
                // example, 30 hours ahead gives 1, 20 hours ahead gives 0, and 30 hours back gives
                // -1.
                diff = ChronoUnit.DAYS.between(now, time);
                if (diff == 0) {
                    // A zero-day result is split by minutes: 5 hours ahead stays 0 and 5 hours
                    // back becomes -1, so 0 only means a time within the next 24 hours.
                    long minutes = ChronoUnit.MINUTES.between(now, time);
                    if (minutes < 0) {
                        diff = -1;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return diff;
    }

    public static String getRelativeTimeAgo(Context context, String createdAt) {
        // This initial value is returned when parsing fails, and also when time is less than a day
        // away from now.
        String relativeDate = "settingsActivity.getString(R.string.label_today)";

        try {
            // Uses the same offset stripping and length-based pattern choice as getDaysBetweenNow,
            // but the parsed time is taken as UTC instead of +01:00.
            if (createdAt.contains("+")) {
                createdAt = createdAt.split("\\+")[0];
            }
            OffsetDateTime time;
            DateTimeFormatterBuilder formatterBuilder;
            DateTimeFormatter formatter;
            formatterBuilder = new DateTimeFormatterBuilder()
                    .appendPattern("yyyy-MM-dd'T'HH:mm:ss.SSS");
            formatter = formatterBuilder.toFormatter();
            // Pick the pattern that matches the number of fraction digits.
            if (createdAt.length() == 22) {
                formatterBuilder = new DateTimeFormatterBuilder()
                        .appendPattern("yyyy-MM-dd'T'HH:mm:ss.SS");

                formatter = formatterBuilder.toFormatter();

            } else if (createdAt.length() == 21) {
                formatterBuilder = new DateTimeFormatterBuilder()
                        .appendPattern("yyyy-MM-dd'T'HH:mm:ss.S");

                formatter = formatterBuilder.toFormatter();
            }

            time = OffsetDateTime.of(LocalDateTime.from(
                    formatter.parse(createdAt)),
                    ZoneOffset.UTC);
            OffsetDateTime now = OffsetDateTime.now();
            // Units are tried from largest to smallest, and the first non-zero count picks the
            // branch. For 10 days ago, YEARS and MONTHS give 0 and WEEKS gives 1, so the
            // single-week branch runs. A future time gives negative counts, which land in the
            // plural branches.
            long diff = ChronoUnit.YEARS.between(time, now);
            if (diff == 0) {
                diff = ChronoUnit.MONTHS.between(time, now);
                if (diff == 0) {
                    diff = ChronoUnit.WEEKS.between(time, now);
                    if (diff == 0) {
                        diff = ChronoUnit.DAYS.between(time, now);
                        if (diff != 0) {
                            if (diff == 1) {
                                relativeDate = diff + " day ago.";
                                relativeDate = String.format("settingsActivity.getString(R.string.lable_changed_day)", diff);

                            } else {
                                relativeDate = diff + " days ago.";
                                relativeDate = String.format("settingsActivity.getString(R.string.label_chabged_days)", diff);
                            }
                        }
                    } else {

                        if (diff == 1) {
                            relativeDate = "1 week ago.";
                            relativeDate = String.format("settingsActivity.getString(R.string.label_changed_week)", diff);

                        } else {
                            relativeDate = diff + " weeks ago.";
                            relativeDate = String.format("settingsActivity.getString(R.string.lable_changed_weeks)", diff);
                        }


                    }

                } else {

                    if (diff == 1) {
                        relativeDate = "1 month ago.";
                        relativeDate = String.format("settingsActivity.getString(R.string.label_changed_month)", diff);

                    } else {
                        relativeDate = diff + " months ago.";
                        relativeDate = String.format("settingsActivity.getString(R.string.label_changed_months)", diff);
                    }


                }

            } else {

                if (diff == 1) {
                    relativeDate = "1 year ago.";
                    relativeDate = String.format("settingsActivity.getString(R.string.label_changed_year)", diff);

                } else {
                    relativeDate = diff + " years ago.";
                    relativeDate = String.format("settingsActivity.getString(R.string.label_changed_years)", diff);
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return relativeDate;

    }

    public static OffsetDateTime parseZonedDateTimeSafe(String serverDateTime) {

        try {
            // ZZZ reads an offset written like +0100, with no colon. Any failure, including null
            // input, returns null instead of throwing.
            return DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZZZ", Locale.ENGLISH).parse(serverDateTime, OffsetDateTime::from);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;

    }

    public static String formatChatTime(String msg_time) {
        // The input is read as wall time at a fixed +01:00; setRawOffset changes only the TimeZone
        // object held by this formatter.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        TimeZone fromTimeZone = TimeZone.getTimeZone("GMT");
        fromTimeZone.setRawOffset(60 * 60 * 1000);
        simpleDateFormat.setTimeZone(fromTimeZone);

        Calendar calendar = Calendar.getInstance();
        TimeZone tz = calendar.getTimeZone();
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm aa", Locale.ENGLISH);
        int iFromTzOffest = TimeZone.getDefault().getRawOffset() + TimeZone.getDefault().getDSTSavings();

        try {

            // isDaysAgo compares calendar days in the device zone, so today prints hh:mm aa, the
            // previous day prints Yesterday, and older days print dd/MM/yyyy. Example: T23:30:00
            // read at +01:00 on a UTC device is 22:30, shown as 10:30 PM when that day is today.
            if (isDaysAgo(simpleDateFormat.parse(msg_time), 0)) {
                calendar.setTime(simpleDateFormat.parse(msg_time));
                calendar.setTimeInMillis(calendar.getTimeInMillis());
                return timeFormat.format(calendar.getTime());

            } else {
                if (isDaysAgo(simpleDateFormat.parse(msg_time), 1)) {

                    return "Yesterday";
                } else {
                    calendar.setTime(simpleDateFormat.parse(msg_time));
                    calendar.setTimeInMillis(calendar.getTimeInMillis());
                    return sdf.format(calendar.getTime());

                }

            }


        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Reached only when parsing fails; the raw input is returned in place of formatted text.
        return msg_time;

    }

    public static String formatDateLocal(String msg_time) {

        // On a parse failure, the returned text is the input with any "+" suffix removed.
        String result = msg_time;

        DateFormat targetFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.ENGLISH);
        DateFormat originalFormat = new SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss");
        Date date;
        try {

            if (msg_time.contains("+")) {
                msg_time = msg_time.split("\\+")[0];
            }

            // The input is parsed as UTC and formatted as a medium English date in the device
            // zone. As a result, a late-evening UTC time can show as the next day in zones east of
            // UTC.
            targetFormat.setTimeZone(Calendar.getInstance().getTimeZone());
            originalFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            date = originalFormat.parse(msg_time);
            result = targetFormat.format(date);

        } catch (ParseException e) {
            e.printStackTrace();
            result = msg_time;
        }

        return result;
    }

    /**
     * Reads the input at a fixed +01:00 and prints dd/MM/yyyy in the device zone. On failure the
     * same text goes to formatDateWithZ, then formatDateMonthDayYear, and is finally returned
     * unchanged.
     */
    public static String formatFlexibleDate(String msg_time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        TimeZone fromTimeZone = TimeZone.getTimeZone("UTC");
        fromTimeZone.setRawOffset(60 * 60 * 1000);
        simpleDateFormat.setTimeZone(fromTimeZone);

        Calendar calendar = Calendar.getInstance();
        TimeZone tz = calendar.getTimeZone();
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        int iFromTzOffest = TimeZone.getDefault().getRawOffset() + TimeZone.getDefault().getDSTSavings();

        try {
            calendar.setTime(simpleDateFormat.parse(msg_time));
            calendar.setTimeInMillis(calendar.getTimeInMillis());
            return sdf.format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return formatDateWithZ(msg_time);
    }

    /**
     * Second pattern in the fallback chain. It is also read at +01:00 and printed as dd/MM/yyyy,
     * and a failure passes the text on to formatDateMonthDayYear.
     */
    public static String formatDateWithZ(String msg_time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("ddd MMM hh:mm:ss 'Z' yyyy", Locale.ENGLISH);
        TimeZone fromTimeZone = TimeZone.getTimeZone("GMT");
        fromTimeZone.setRawOffset(60 * 60 * 1000);
        simpleDateFormat.setTimeZone(fromTimeZone);

        Calendar calendar = Calendar.getInstance();
        TimeZone tz = calendar.getTimeZone();
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        int iFromTzOffest = TimeZone.getDefault().getRawOffset() + TimeZone.getDefault().getDSTSavings();

        try {
            calendar.setTime(simpleDateFormat.parse(msg_time));
            calendar.setTimeInMillis(calendar.getTimeInMillis());
            return sdf.format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return formatDateMonthDayYear(msg_time);
    }

    /**
     * Last pattern in the chain, for an English month abbreviation followed by day, year and time.
     * A failure returns the input unchanged.
     */
    public static String formatDateMonthDayYear(String msg_time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM d, yyyy hh:mm:ss", Locale.ENGLISH);
        TimeZone fromTimeZone = TimeZone.getTimeZone("GMT");
        fromTimeZone.setRawOffset(60 * 60 * 1000);
        simpleDateFormat.setTimeZone(fromTimeZone);

        Calendar calendar = Calendar.getInstance();
        TimeZone tz = calendar.getTimeZone();
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        int iFromTzOffest = TimeZone.getDefault().getRawOffset() + TimeZone.getDefault().getDSTSavings();

        try {
            calendar.setTime(simpleDateFormat.parse(msg_time));
            calendar.setTimeInMillis(calendar.getTimeInMillis());
            return sdf.format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return msg_time;
    }

    /**
     * Uses the same parsing and day test as formatChatTime, but today gives Today and older days
     * print as dd MMM yyyy.
     */
    public static String formatRelativeDay(String msg_time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        TimeZone fromTimeZone = TimeZone.getTimeZone("GMT");
        fromTimeZone.setRawOffset(60 * 60 * 1000);
        simpleDateFormat.setTimeZone(fromTimeZone);

        Calendar calendar = Calendar.getInstance();
        TimeZone tz = calendar.getTimeZone();
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        int iFromTzOffest = TimeZone.getDefault().getRawOffset() + TimeZone.getDefault().getDSTSavings();

        try {

            if (isDaysAgo(simpleDateFormat.parse(msg_time), 0)) {

                return "Today";
            } else {
                if (isDaysAgo(simpleDateFormat.parse(msg_time), 1)) {

                    return "Yesterday";
                } else {
                    calendar.setTime(simpleDateFormat.parse(msg_time));
                    calendar.setTimeInMillis(calendar.getTimeInMillis());
                    return sdf.format(calendar.getTime());

                }

            }


        } catch (ParseException e) {
            e.printStackTrace();
        }

        return msg_time;

    }

    /**
     * Fraction digits are required here and the pattern is chosen by length, as in
     * getDaysBetweenNow. Input is read as UTC and printed as a long English date in the device
     * zone, and any failure returns an empty string rather than the input.
     */
    public static String formatDateTimeLocalized(String dateTime) {
        String localizedDateTime = "";
        try {

            DateFormat targetFormat = DateFormat.getDateInstance(DateFormat.LONG, Locale.ENGLISH);
            if (dateTime.contains("+")) {
                dateTime = dateTime.split("\\+")[0];
            }

            DateFormat originalFormat = new SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
            if (dateTime.length() == 22) {
                originalFormat = new SimpleDateFormat(
                        "yyyy-MM-dd'T'HH:mm:ss.SS", Locale.ENGLISH);
            } else if (dateTime.length() == 21) {
                originalFormat = new SimpleDateFormat(
                        "yyyy-MM-dd'T'HH:mm:ss.S", Locale.ENGLISH);
            }

            targetFormat.setTimeZone(Calendar.getInstance().getTimeZone());
            originalFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

            Date date = originalFormat.parse(dateTime);

            localizedDateTime = targetFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return localizedDateTime;
    }

    /**
     * Keeps the value's own offset and prints it as +HHMM. Null input is caught and gives an empty
     * string.
     */
    public static String formatZonedDateTime(OffsetDateTime zonedDate) {
        String localizedDateTime = "";

        try {
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZZZ", Locale.ENGLISH);
            localizedDateTime = zonedDate.format(formatter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return localizedDateTime;

    }

    public static String convertToLocalDateTime(String strDate) {
        String result = strDate;

        try {
            if (strDate.contains("+")) {
                strDate = strDate.split("\\+")[0];
            }

            // Sets time zones on the shared static formats, and those settings persist for every
            // later user of DATE_TIME_FORMAT and ISO_DATE_TIME_FORMAT. The result is a medium
            // English date with a short time in the device zone; a failure returns the
            // offset-stripped text.
            TimeZone tz = Calendar.getInstance().getTimeZone();
            DateFormat formatter = DATE_TIME_FORMAT;
            formatter.setTimeZone(tz);
            DateFormat dateFormatter = ISO_DATE_TIME_FORMAT;
            dateFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));

            Date date = dateFormatter.parse(strDate);

            result = formatter.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            result = strDate;
        }

        return result;
    }

    /**
     * Formats in the device zone with English month names, which is the layout localizeArabicDate
     * parses back. Null gives an empty string.
     */
    public static String formatDateTimeLabel(Date date) {
        String timeString = "";
        String dateFormat = "dd MMMM, hh:mm a";

        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat, Locale.ENGLISH);

            timeString = simpleDateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return timeString;
    }

    /**
     * Prints device-zone wall time with milliseconds but no offset, so the output carries no zone.
     * Null gives an empty string.
     */
    public static String formatDateTimeIso(Date date) {
        String dateFormat = "yyyy-MM-dd'T'HH:mm:ss.SSS";
        String dateTimeString = "";

        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat, Locale.ENGLISH);

            dateTimeString = simpleDateFormat.format(date.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dateTimeString;
    }

    /**
     * Reformats only when the default language is ar, as set by AppUtils.applyLocale; in every
     * other case, and on a parse failure, the input comes back unchanged. Parsing and formatting
     * both use the device zone, so the time itself does not shift.
     */
    public static String localizeArabicDate(String datetime) {
        String resultFormat = "dd MMMM, hh:mm a";

        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(resultFormat, Locale.ENGLISH);
            Date date = simpleDateFormat.parse(datetime);

            Locale current = Locale.getDefault();
            String language = current.getLanguage();
            if (language.equalsIgnoreCase("ar")) {
                // Change the date format
                SimpleDateFormat arFormat = new SimpleDateFormat(resultFormat, new Locale("ar"));

                datetime = arFormat.format(date);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return datetime;
    }

    public static String formatDateOnly(String rawDate) {
        String formattedDate = rawDate;

        try {
            // Parses with the shared ISO_DATE_TIME_FORMAT, whose zone depends on whether
            // convertToLocalDateTime has run. The same input can therefore give a different day
            // before and after that call. A failure returns the input.
            formattedDate = DATE_FORMAT.format(ISO_DATE_TIME_FORMAT.parse(rawDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return formattedDate;
    }

    public static String formatZonedIso(OffsetDateTime zonedDateTime) {
        String dateTimeString = "";

        try {
            // Moves the value to the same instant at +01:00 before printing; for example,
            // T10:00:00.000 at +00:00 becomes T11:00:00.000+0100.
            OffsetDateTime utcTime = zonedDateTime.withOffsetSameInstant(ZoneOffset.of("+01:00"));

            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZZZ", Locale.ENGLISH);
            dateTimeString = utcTime.format(formatter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dateTimeString;
    }

    /**
     * Reads the input at +01:00 and prints it in the device zone with the full English month name
     * and 12-hour time. A failure returns the input.
     */
    public static String formatDateTimeAlt(String msg_time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        TimeZone fromTimeZone = TimeZone.getTimeZone("UTC");
        fromTimeZone.setRawOffset(60 * 60 * 1000);
        simpleDateFormat.setTimeZone(fromTimeZone);

        Calendar calendar = Calendar.getInstance();
        TimeZone tz = calendar.getTimeZone();
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy h:mm a", Locale.ENGLISH);
        int iFromTzOffest = TimeZone.getDefault().getRawOffset() + TimeZone.getDefault().getDSTSavings();

        try {
            calendar.setTime(simpleDateFormat.parse(msg_time));
            calendar.setTimeInMillis(calendar.getTimeInMillis());
            return sdf.format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return msg_time;
    }

    @Nullable
    @TypeConverter
    public static OffsetDateTime parseServerDateTime(String serverDateTime) {
        if (null != serverDateTime) {
            // The input must match the pattern in full. Unlike the catch-wrapped helpers, a
            // mismatch throws DateTimeParseException to the caller.
            return SERVER_DATE_TIME_FORMATTER.parse(serverDateTime, OffsetDateTime::from);
        }

        return null;
    }

    /**
     * days 0 means today and days 1 means yesterday, both in the device zone. Subtracting from
     * DAY_OF_YEAR rolls the year, so on the first day of a year, days 1 matches the last day of
     * the previous year.
     */
    private static boolean isDaysAgo(Date date, int days) {
        Calendar target = Calendar.getInstance();
        target.add(Calendar.DAY_OF_YEAR, -days);
        Calendar given = Calendar.getInstance();
        given.setTime(date);
        return target.get(Calendar.YEAR) == given.get(Calendar.YEAR)
                && target.get(Calendar.DAY_OF_YEAR) == given.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isBeforeToday(String rawDate) {
        boolean isBeforeToday = false;

        try {
            Date date = ISO_DATE_FORMAT.parse(rawDate);
            // Parsing gives midnight of that day, and the result is true only when that midnight
            // is past and is not today. Today, future days and parse failures all give false.
            isBeforeToday = new Date().after(date) && !DateUtils.isToday(date.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return isBeforeToday;
    }
}
