/*
 * Callback that receives a selected time-slot position.
 */
package com.alderio.android.tourmodule;

public interface TimeSlotInterface {
	void callBack(Integer pos);
}
