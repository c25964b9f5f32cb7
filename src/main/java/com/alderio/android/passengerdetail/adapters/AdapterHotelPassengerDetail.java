package com.alderio.android.passengerdetail.adapters;

public class AdapterHotelPassengerDetail {
}
