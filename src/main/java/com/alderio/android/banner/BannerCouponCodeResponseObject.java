/*
 * Holds one coupon entry that Gson builds from the coupon response array, matching JSON keys to
 * these capitalized field names. BannerImageManager collects these into its coupon list.
 */
package com.alderio.android.banner;

public class BannerCouponCodeResponseObject {
    private String CouponCode;
    private String DiscountType;
    /**
     * Both dates are kept as the raw strings from the response; nothing here parses them.
     */
    private String FromDate;
    private String ToDate;
    private String Description;
    private String Status;
    
	public String getCouponCode() {
		return CouponCode;
	}
	public void setCouponCode(String couponCode) {
		CouponCode = couponCode;
	}
	public String getDiscountType() {
		return DiscountType;
	}
	public void setDiscountType(String discountType) {
		DiscountType = discountType;
	}
	public String getFromDate() {
		return FromDate;
	}
	public void setFromDate(String fromDate) {
		FromDate = fromDate;
	}
	public String getToDate() {
		return ToDate;
	}
	public void setToDate(String toDate) {
		ToDate = toDate;
	}
	public String getDescription() {
		return Description;
	}
	public void setDescription(String description) {
		Description = description;
	}
	public String getStatus() {
		return Status;
	}
	public void setStatus(String status) {
		Status = status;
	}
}
