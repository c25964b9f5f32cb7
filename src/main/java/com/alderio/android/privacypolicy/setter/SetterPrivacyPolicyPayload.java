package com.alderio.android.privacypolicy.setter;

import com.alderio.android.commonpayload.CommonPayload;

/**
 * The token and apiname envelope of the privacy policy request (apiname getprivacypolicy).
 */
public class SetterPrivacyPolicyPayload extends CommonPayload {
}
