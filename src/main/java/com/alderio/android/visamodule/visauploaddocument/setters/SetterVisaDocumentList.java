package com.alderio.android.visamodule.visauploaddocument.setters;

/**
 * A visa document list entry; its callers read no field of it.
 */
public class SetterVisaDocumentList {
}
