package com.alderio.android.holiday.payloadSetter;

public class SetterPackageHotelXMLTour {
}
