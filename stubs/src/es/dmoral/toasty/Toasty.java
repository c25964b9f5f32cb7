// Replacement for the Toasty library (not served by a registry): coloured toasts, the calls this app makes.
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Unlike the Toasty library, these toasts show no icon: each is white 16 sp text, padded 24 dp
 * sideways and 12 dp vertically, on a box with 24 dp rounded corners.
 */
public class Toasty {
    private static final int ERROR = 0xFFD50000;
    private static final int INFO = 0xFF3F51B5;
    private static final int SUCCESS = 0xFF388E3C;
    private static final int WARNING = 0xFFFFA900;

    public static Toast error(Context context, CharSequence message, int duration) {
        return custom(context, message, duration, ERROR);
    }

    public static Toast info(Context context, CharSequence message, int duration) {
        return custom(context, message, duration, INFO);
    }

    public static Toast success(Context context, CharSequence message, int duration) {
        return custom(context, message, duration, SUCCESS);
    }

    public static Toast warning(Context context, CharSequence message, int duration) {
        return custom(context, message, duration, WARNING);
    }

    /** A toast showing the message in white on a rounded box of the given colour. */
    private static Toast custom(Context context, CharSequence message, int duration, int color) {
        Toast toast = Toast.makeText(context, message, duration);
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(24 * density);
        TextView view = new TextView(context);
        view.setText(message);
        view.setTextColor(Color.WHITE);
        view.setTextSize(16);
        int padding = (int) (12 * density);
        view.setPadding(2 * padding, padding, 2 * padding, padding);
        view.setBackground(background);
        toast.setView(view);
        return toast;
    }
}
