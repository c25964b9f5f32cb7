package com.alderio.android.holiday.model;

import com.alderio.android.commonpayload.LstHotelAllocation;

/**
 * Which hotel and room type a package room is allocated to.
 */
public class PkgHotelAllocationList extends LstHotelAllocation {
}
