package com.alderio.android.holiday.model;

/**
 * A package's details as the additional information screen holds them: the same facts as PackageDetail.
 */
public class PackageDtlV2 extends PackageDetail {
}
