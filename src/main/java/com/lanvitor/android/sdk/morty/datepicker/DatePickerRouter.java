/*
 * Opens a platform DatePickerDialog on the given or top activity, starting at value (or now) and
 * bounded by minDate and maxDate, and answers the route from either button. Every date string goes
 * through parse, which tries the caller's pattern and then fixed fallbacks. The one
 * SimpleDateFormat from formatOf both seeds parsing and writes the answer, so the picked date
 * comes back in the caller's format. Button colours and sizes are applied after show, because the
 * dialog's buttons exist only then.
 */
package com.lanvitor.android.sdk.morty.datepicker;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.DatePicker;

import com.blankj.utilcode.util.ActivityUtils;
import com.lanvitor.android.router.core.Router;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A date picker for the page. value, minDate and maxDate may be written in the given format or as
 * yyyy-MM-dd, yyyy/MM/dd, yyyy-MM or yyyy. The route answers {"date": the picked date in the
 * format} on the right button and an empty map on the left one.
 */
public class DatePickerRouter {

    private static final String DEFAULT_FORMAT = "yyyy-MM-dd";

    public static void open(Context context, final int routerId, String format, String title, String value,
                            String minDate, String maxDate, String rightText, String rightColor, String rightSize,
                            String leftText, String leftColor, String leftSize, String dateLabels) {
        Activity activity = context instanceof Activity ? (Activity) context : ActivityUtils.getTopActivity();
        // With no activity there is no dialog, and the route is never answered.
        if (activity == null) {
            return;
        }
        final SimpleDateFormat dateFormat = formatOf(format);
        Calendar calendar = Calendar.getInstance();
        // An empty or unparsable value leaves the calendar at the current date.
        Date initial = parse(value, dateFormat);
        if (initial != null) {
            calendar.setTime(initial);
        }
        // The listener is null because the positive button set below reads the picker itself.
        final DatePickerDialog dialog = new DatePickerDialog(activity, null, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }
        // A day pattern parses to midnight in the default time zone, and that instant becomes the
        // bound.
        Date min = parse(minDate, dateFormat);
        Date max = parse(maxDate, dateFormat);
        if (min != null) {
            dialog.getDatePicker().setMinDate(min.getTime());
        }
        if (max != null) {
            dialog.getDatePicker().setMaxDate(max.getTime());
        }
        // Not cancelable, so the dialog closes only through one of the two buttons, each of which
        // answers.
        dialog.setCancelable(false);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, TextUtils.isEmpty(rightText) ? "确定" : rightText,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        DatePicker picker = dialog.getDatePicker();
                        Calendar picked = Calendar.getInstance();
                        // clear() drops the time fields, giving midnight of the picked day; the
                        // picker's month is zero-based like Calendar's, so no +1 is needed.
                        picked.clear();
                        picked.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                        Map<String, Object> result = new HashMap<>();
                        // A coarse format such as yyyy answers only the year, even though a full
                        // day was picked.
                        result.put("date", dateFormat.format(picked.getTime()));
                        Router.invokeCallback(routerId, result, true);
                    }
                });
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, TextUtils.isEmpty(leftText) ? "取消" : leftText,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        Router.invokeCallback(routerId, Collections.<String, Object>emptyMap(), true);
                    }
                });
        dialog.show();
        // getButton returns null before show(), so styling has to follow it; style also skips a
        // null button.
        style(dialog.getButton(DialogInterface.BUTTON_POSITIVE), rightColor, rightSize);
        style(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), leftColor, leftSize);
    }

    /**
     * An empty format uses yyyy-MM-dd, and a pattern SimpleDateFormat rejects with
     * IllegalArgumentException falls back to it as well.
     */
    private static SimpleDateFormat formatOf(String format) {
        try {
            return new SimpleDateFormat(TextUtils.isEmpty(format) ? DEFAULT_FORMAT : format, Locale.CHINA);
        } catch (IllegalArgumentException e) {
            return new SimpleDateFormat(DEFAULT_FORMAT, Locale.CHINA);
        }
    }

    private static Date parse(String text, SimpleDateFormat format) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        // The caller's pattern is tried first, then the fixed ones, and the first that reads the
        // whole text wins; four digits alone fail the first three and match yyyy, giving January 1
        // of that year.
        String[] patterns = {format.toPattern(), "yyyy-MM-dd", "yyyy/MM/dd", "yyyy-MM", "yyyy"};
        for (String pattern : patterns) {
            SimpleDateFormat candidate = new SimpleDateFormat(pattern, Locale.CHINA);
            // Non-lenient, so out-of-range parts such as month 13 fail instead of rolling over.
            candidate.setLenient(false);
            try {
                ParsePosition position = new ParsePosition(0);
                Date date = candidate.parse(text, position);
                // parse(text, position) signals failure by returning null, and it can stop early,
                // e.g. yyyy stops after the year of a longer text; both cases become a
                // ParseException so the next pattern is tried.
                if (date == null || position.getIndex() != text.length()) {
                    throw new ParseException(text, position.getIndex());
                }
                return date;
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        // Nothing matched, so the caller treats the date as absent.
        return null;
    }

    /**
     * Colours like "#FF571A" and sizes in sp; values that don't parse are left out.
     */
    private static void style(Button button, String color, String size) {
        if (button == null) {
            return;
        }
        // NumberFormatException is an IllegalArgumentException, so one catch covers both parses; a
        // bad colour also skips the size, since both sit in one try.
        try {
            if (!TextUtils.isEmpty(color)) {
                button.setTextColor(Color.parseColor(color));
            }
            if (!TextUtils.isEmpty(size)) {
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(size));
            }
        } catch (IllegalArgumentException ignored) {
            // keep the dialog's own style
        }
    }
}
