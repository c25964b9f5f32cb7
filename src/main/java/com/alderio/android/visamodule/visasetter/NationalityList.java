package com.alderio.android.visamodule.visasetter;

/**
 * Entry of SetterVisaDetail's NationalityList; its callers read no field of it.
 */
public class NationalityList {
}
