package com.alderio.android.aboutus.setter;

import com.alderio.android.commonpayload.CommonPayload;

/**
 * The token and apiname envelope of the About Us request (apiname getaboutus).
 */
public class SetterAboutUsPayload extends CommonPayload {
}
