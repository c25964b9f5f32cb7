/*
 * Defines the integer codes for the four result screen types, plus the intent extra keys that
 * ActivityToast uses to read the type and its data.
 */
package com.alderio.android.toast;

public class ToastConstant {
    public static final int TOAST_ENQUIRY = 0;
    public static final int TOAST_VISA_ENQUIRY = 1;
    public static final int TOAST_HOLIDAY_ENQUIRY = 2;
    public static final int TOAST_FEEDBACK = 3;

    public static String TOAST_TYPE = "toast_type";
    public static String TOAST_RT_NUMBER = "rt_number";
    public static String TOAST_USER_NAME = "toast_user_name";
    public static String TOAST_Title_screen = "toast_title_screen";
}
