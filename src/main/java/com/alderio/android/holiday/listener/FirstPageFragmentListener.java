package com.alderio.android.holiday.listener;

/**
 * Lets the hotel room screen switch its fragment.
 */
public interface FirstPageFragmentListener {
}
