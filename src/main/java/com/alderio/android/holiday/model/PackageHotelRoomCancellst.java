package com.alderio.android.holiday.model;

public class PackageHotelRoomCancellst {
}
