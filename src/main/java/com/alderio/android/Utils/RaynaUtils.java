package com.alderio.android.Utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Shared helpers: the date formats the screens and the server exchange, money display, simple
 * drawables and the two-button confirmation dialog.
 */
public class RaynaUtils {

    /**
     * The date patterns used across the app. Server dates come as FORMAT1 (date part), FORMAT6
     * (date and time), FORMAT13/FORMAT15/FORMAT15_12Format (month-first, as policies and bookings
     * send them) and FORMAT19; requests take FORMAT3 and FORMAT11; the rest are for display.
     */
    public enum DATE_FORMAT {
        FORMAT1("yyyy-MM-dd"),
        FORMAT1_Holiday("yyyy/MM/dd"),
        FORMAT3("MM-dd-yyyy"),
        FORMAT4("dd-MMM-yyyy"),
        FORMAT5("MM-dd-yyyy"),
        FORMAT6("yyyy-MM-dd'T'HH:mm:ss"),
        FORMAT7("hh:mm a"),
        FORMAT8("HH:mm:ss"),
        FORMAT9("EEE MMM dd yyyy"),
        FORMAT10("hh:mm a"),
        FORMAT11("MM/dd/yyyy"),
        FORMAT12("dd MMM yyyy"),
        FORMAT12_Holiday("MM/dd/yyyy"),
        FORMAT13("MM/dd/yyyy"),
        FORMAT15("MM/dd/yyyy HH:mm:ss"),
        FORMAT15_12Format("MM/dd/yyyy hh:mm:ss a"),
        FORMAT16("dd-MMM-yyyy hh:mm a"),
        FORMAT19("yyyy-MM-dd'T'HH:mm:ss");

        private final String pattern;

        DATE_FORMAT(String pattern) {
            this.pattern = pattern;
        }

        SimpleDateFormat formatter() {
            return new SimpleDateFormat(pattern, Locale.ENGLISH);
        }
    }

    public static String getDateString(DATE_FORMAT format, long timeInMillis) {
        return format.formatter().format(new Date(timeInMillis));
    }

    /**
     * Re-writes date from one pattern into another. A date that does not match fromFormat is
     * returned as it came.
     */
    public static String getDateString(DATE_FORMAT fromFormat, DATE_FORMAT toFormat, String date) {
        try {
            return toFormat.formatter().format(fromFormat.formatter().parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
            return date;
        }
    }

    /**
     * The time of date in millis; 0 when it does not match format.
     */
    public static long getDateInLong(DATE_FORMAT format, String date) {
        try {
            return format.formatter().parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Like getDateString, after moving the date by the given days, months, years and hours
     * (negative values move it back).
     */
    public static String DateStringManipulation(DATE_FORMAT fromFormat, DATE_FORMAT toFormat, String date,
                                                int days, int months, int years, int hours) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(fromFormat.formatter().parse(date));
            calendar.add(Calendar.DATE, days);
            calendar.add(Calendar.MONTH, months);
            calendar.add(Calendar.YEAR, years);
            calendar.add(Calendar.HOUR_OF_DAY, hours);
            return toFormat.formatter().format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            return date;
        }
    }

    /**
     * A server date (its yyyy-MM-dd part) as "EEE MMM dd yyyy", the form the cart and passenger
     * screens parse back.
     */
    public static String displayDate(String date) {
        return getDateString(DATE_FORMAT.FORMAT1, DATE_FORMAT.FORMAT9, date);
    }

    /**
     * A dd/MM/yyyy date as "EEE dd MMM yyyy", the form the visa date field shows and reads back.
     */
    public static String displaySelectedVisaDate(String date) {
        try {
            Date parsed = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).parse(date);
            return new SimpleDateFormat("EEE dd MMM yyyy", Locale.ENGLISH).format(parsed);
        } catch (ParseException e) {
            e.printStackTrace();
            return date;
        }
    }

    /**
     * A package date kept as yyyy/MM/dd, in the yyyy-MM-dd form the cart requests send.
     */
    public static String setDateForPacakge(String date) {
        return getDateString(DATE_FORMAT.FORMAT1_Holiday, DATE_FORMAT.FORMAT1, date);
    }

    /**
     * An amount with two decimals and no grouping, e.g. 1234.5 as "1234.50", so callers can parse it back.
     */
    public static String displayCurrency(double amount) {
        return new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ENGLISH)).format(amount);
    }

    public static double sum(double... values) {
        double total = 0;
        for (double value : values) {
            total += value;
        }
        return total;
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * How many cells of cellWidthDp fit across the screen, at least one.
     */
    public static int noOfColumnsForDensity(Context context, int cellWidthDp) {
        float screenWidthDp = context.getResources().getDisplayMetrics().widthPixels
                / context.getResources().getDisplayMetrics().density;
        return Math.max(1, (int) (screenWidthDp / cellWidthDp));
    }

    /**
     * Gives view a rectangle background: fillColor inside, a strokeWidth dp border in strokeColor
     * and corners of radius dp (both colours are resource ids).
     */
    public static void customRectangleView(Context context, View view, int fillColor, int strokeColor,
                                           int radius, double strokeWidth) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(ContextCompat.getColor(context, fillColor));
        drawable.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radius,
                context.getResources().getDisplayMetrics()));
        drawable.setStroke(Math.max(1, Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                (float) strokeWidth, context.getResources().getDisplayMetrics()))),
                ContextCompat.getColor(context, strokeColor));
        view.setBackground(drawable);
    }

    public static boolean isValidEmail(CharSequence email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static String getClassName(Class<?> aClass) {
        return aClass.getSimpleName();
    }

    /**
     * Shows a two-button dialog; each button hands "positive" or "negative" and the dialog to
     * showDialogInterface. The flags say whether the dialog can be cancelled with back, whether
     * title, message, positive and negative button are shown, and whether a touch outside
     * cancels it.
     */
    public static void showDialog(Context context, String title, String message, String positiveText,
                                  String negativeText, boolean isCancelable, boolean isTitle,
                                  boolean isMessage, boolean isPositive, boolean isNegative,
                                  boolean isCancelOnTouchOutside, int style,
                                  final ShowDialogInterface showDialogInterface) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, style);
        if (isTitle) {
            builder.setTitle(title);
        }
        if (isMessage) {
            builder.setMessage(message);
        }
        if (isPositive) {
            builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    showDialogInterface.OnClickListner("positive", (Dialog) dialog);
                }
            });
        }
        if (isNegative) {
            builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    showDialogInterface.OnClickListner("negative", (Dialog) dialog);
                }
            });
        }
        builder.setCancelable(isCancelable);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(isCancelable && isCancelOnTouchOutside);
        dialog.show();
    }
}
