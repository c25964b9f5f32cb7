package com.alderio.android.passengerdetail;

public class TourIndexing {
}
