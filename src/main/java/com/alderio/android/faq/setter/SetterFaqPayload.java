package com.alderio.android.faq.setter;

import com.alderio.android.commonpayload.CommonPayload;

/**
 * The token and apiname envelope of the FAQ categories request (apiname GetFAQCategory).
 */
public class SetterFaqPayload extends CommonPayload {
}
