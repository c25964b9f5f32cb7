/*
 * Holds one time-slot listener in a lazily created shared instance and forwards a chosen position
 * to it.
 */
package com.alderio.android.tourmodule;

public class ClassCallbackFromTimeSlotActivity {

	/**
	 * Storage for an instance of the registered listeners.
	 */
	private TimeSlotInterface timeSlotInterface;
	private static ClassCallbackFromTimeSlotActivity instance = null;

	public static ClassCallbackFromTimeSlotActivity getInstance() {
		if (null == instance) {
			instance = new ClassCallbackFromTimeSlotActivity();
		}
		return instance;
	}

	/**
	 * Replaces any earlier listener; only the latest one receives callbacks.
	 */
	public void registerCallback(TimeSlotInterface timeSlotInterface) {
		this.timeSlotInterface = timeSlotInterface;
	}

	/**
	 * registerCallback must be called first; the position is passed straight to the listener.
	 */
	public void sendCallback(Integer pos) {
		timeSlotInterface.callBack(pos);
	}
}
