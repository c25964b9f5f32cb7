package com.alderio.android.holiday.modelvoucher;

public class ModelVoucherDetails {
}
