package com.alderio.android.holiday.Fragment;

/**
 * Relays, from the hotel tab to the activities tab of the package hotel screen, that the chosen hotel has changed
 * (the value is the position of the hotel chosen before).
 */
public class ComunicatorSingleton {

    private static ComunicatorSingleton mInstance;
    private Comunicator mComunicator;

    public interface Comunicator {
        void onCallback(String value);
    }

    public static ComunicatorSingleton getInstance() {
        if (mInstance == null) {
            mInstance = new ComunicatorSingleton();
        }
        return mInstance;
    }

    public void registerCallback(Comunicator comunicator) {
        mComunicator = comunicator;
    }

    public void sendCallback(String value) {
        if (mComunicator != null) {
            mComunicator.onCallback(value);
        }
    }
}
