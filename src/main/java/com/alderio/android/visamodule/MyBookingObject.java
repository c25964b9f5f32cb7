package com.alderio.android.visamodule;

/**
 * One booking of the user booking detail reply; its callers read no field of it.
 */
public class MyBookingObject {
}
