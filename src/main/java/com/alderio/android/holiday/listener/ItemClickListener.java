package com.alderio.android.holiday.listener;

/**
 * Told which row of a package's hotel list was tapped.
 */
public interface ItemClickListener {
    void onClick(android.view.View view, int position);
}
