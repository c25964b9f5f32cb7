/*
 * Loads font files from the app's assets as Typeface objects, keeps each one in a map keyed by its
 * asset path, and applies them to text widgets. All access goes through one lazily created
 * instance, so the map is shared by every caller, including the static setToolbarTypface. Each
 * widget setter asks getTypeFace for the face using the widget's own Context. The setters that
 * take a boolean b pass Typeface.BOLD as the style when b is true and pass no style otherwise.
 */
package com.alderio.android.font;

import android.content.Context;
import android.graphics.Typeface;
import android.support.design.widget.TextInputEditText;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.HashMap;

public class Fonts {
    /**
     * Asset paths relative to the assets folder; they also serve as the cache keys in mHashMap, so
     * setToolbarTypface given the same string reuses the same entry.
     */
    private static final String FONT_ARIAL = "fonts/ARIAL.TTF";
    private static final String FONT_ASAP_REGULAR = "fonts/ASAP_REGULAR.TTF";
    private static final String FONT_ASAP_MEDIUM = "fonts/ASAP_MEDIUM.TTF";
    private static final String FONT_ASAP_SEMIBOLD = "fonts/ASAP_SEMIBOLD.TTF";
    /**
     * getTypeFace maps code 1 to Arial, codes 2–4 to the ASAP files and code 5 to the
     * MUSEOSANSCYRL file.
     */
    private static final String FONT_MUSEO_3 = "fonts/MUSEOSANSCYRL_3.OTF";

    /**
     * Created on the first getInstance call and kept for the life of the process, which keeps the
     * font cache alive as well.
     */
    private static Fonts fonts;

    /**
     * getTypeFace's case labels are these codes. Any other int yields a null
     * Typeface.
     */
    public static final int ARIAL = 1;
    public static final int ASAP_REGULAR = 2;
    public static final int ASAP_MEDIUM = 3;
    public static final int ASAP_SEMIBOLD = 4;
    public static final int MUSEO_3 = 5;

    /**
     * Asset path to loaded Typeface; entries are added on first load and never removed, so later
     * lookups reuse the stored object instead of reading the asset again.
     */
    private HashMap<String, Typeface> mHashMap  =new HashMap<String, Typeface>();

    private Fonts() {
    }

    /**
     * The first call creates the instance and every later call returns that same object.
     */
    public static Fonts getInstance() {
        if (fonts == null) {
            fonts = new Fonts();
        }
        return fonts;
    }

    /**
     * With b true the two-argument setTypeface applies the BOLD style to the looked-up face; with
     * b false the face is set with no style argument.
     */
    public void setTextInputEditTextFont(TextInputEditText textInputEditText, int font, boolean b) {

        if (b) {
            textInputEditText.setTypeface(getTypeFace(textInputEditText.getContext(), font),
                    Typeface.BOLD);
        } else {
            textInputEditText.setTypeface(getTypeFace(textInputEditText.getContext(), font));
        }
    }

    public void setTextViewFont(TextView textView, int font, boolean b) {
        if (b) {
            textView.setTypeface(getTypeFace(textView.getContext(), font),
                    Typeface.BOLD);
        } else {
            textView.setTypeface(getTypeFace(textView.getContext(), font));
        }
    }

    public void setAutoCompleteTextViewFont(AutoCompleteTextView autoCompleteTextView, int font, boolean b) {
        if (b) {
            autoCompleteTextView.setTypeface(getTypeFace(autoCompleteTextView.getContext(), font),
                    Typeface.BOLD);
        } else {
            autoCompleteTextView.setTypeface(getTypeFace(autoCompleteTextView.getContext(), font));
        }
    }

    public void setEditTextFont(EditText editText, int font, boolean b) {
        if (b) {
            editText.setTypeface(getTypeFace(editText.getContext(), font),
                    Typeface.BOLD);
        } else {
            editText.setTypeface(getTypeFace(editText.getContext(), font));
        }
    }

    public void setButtonFont(Button button, int font, boolean b) {
        if (b) {
            button.setTypeface(getTypeFace(button.getContext(), font),
                    Typeface.BOLD);
        } else {
            button.setTypeface(getTypeFace(button.getContext(), font));
        }
    }

    public void setCheckBoxFont(CheckBox checkBox, int font, boolean b) {
        if (b) {
            checkBox.setTypeface(getTypeFace(checkBox.getContext(), font),
                    Typeface.BOLD);
        } else {
            checkBox.setTypeface(getTypeFace(checkBox.getContext(), font));
        }
    }

    /**
     * Plain variant with no bold option: the face is set with no style argument.
     */
    public void setTextViewFont(TextView textView, int font) {
        textView.setTypeface(getTypeFace(textView.getContext(), font));
    }

    public void setEditTextFont(EditText editText, int font) {
        editText.setTypeface(getTypeFace(editText.getContext(), font));
    }

    public void setButtonFont(Button button, int font) {
        button.setTypeface(getTypeFace(button.getContext(), font));
    }

    public void setCheckBoxFont(CheckBox checkBox, int font) {
        checkBox.setTypeface(getTypeFace(checkBox.getContext(), font));
    }

    public void setRadioButtonFont(RadioButton radioButton, int font) {
        radioButton.setTypeface(getTypeFace(radioButton.getContext(), font));
    }

    /**
     * Loads the font at the given asset path, for toolbars and tabs that take a Typeface; cached
     * like the coded fonts.
     */
    public static Typeface setToolbarTypface(Context context, String path) {
        // Uses the same map through getInstance, so a path loaded here and one of the coded fonts
        // with an identical path share one entry.
        Typeface tf = getInstance().mHashMap.get(path);
        if (tf == null) {
            // createFromAsset throws if no asset exists at the path; on that failure nothing is
            // stored in the map.
            tf = Typeface.createFromAsset(context.getAssets(), path);
            getInstance().mHashMap.put(path, tf);
        }
        return tf;
    }

    /**
     * Each case checks the cache first and loads and stores the asset only on a miss. For example,
     * the first call with 3 reads ASAP_MEDIUM.TTF and stores it, and a second call with 3 returns
     * that same Typeface without touching the assets.
     */
    public Typeface getTypeFace(Context context, int font) {
        Typeface tf = null;

        // Only context.getAssets() is used, so any Context of this app gives the same result; an
        // unmatched code leaves tf at its initial null.
        switch (font) {
            case ARIAL:
                tf = mHashMap.get(FONT_ARIAL);
                if (tf == null) {
                    tf = Typeface.createFromAsset(context.getAssets(), FONT_ARIAL);
                    mHashMap.put(FONT_ARIAL, tf);
                }

                break;
            case ASAP_REGULAR:
                tf = mHashMap.get(FONT_ASAP_REGULAR);
                if (tf == null) {
                    tf = Typeface.createFromAsset(context.getAssets(), FONT_ASAP_REGULAR);
                    mHashMap.put(FONT_ASAP_REGULAR, tf);
                }
                break;
            case ASAP_MEDIUM:
                tf = mHashMap.get(FONT_ASAP_MEDIUM);
                if (tf == null) {
                    tf = Typeface.createFromAsset(context.getAssets(), FONT_ASAP_MEDIUM);
                    mHashMap.put(FONT_ASAP_MEDIUM, tf);
                }
                break;
            case ASAP_SEMIBOLD:
                tf = mHashMap.get(FONT_ASAP_SEMIBOLD);
                if (tf == null) {
                    tf = Typeface.createFromAsset(context.getAssets(), FONT_ASAP_SEMIBOLD);
                    mHashMap.put(FONT_ASAP_SEMIBOLD, tf);
                }
                break;
            case MUSEO_3:
                tf = mHashMap.get(FONT_MUSEO_3);
                if (tf == null) {
                    tf = Typeface.createFromAsset(context.getAssets(), FONT_MUSEO_3);
                    mHashMap.put(FONT_MUSEO_3, tf);
                }
                break;

        }

        return tf;
    }
}
