/*
 * Models the voucher response that Gson fills from four JSON arrays: package details, hotel
 * details, tour details and passenger names. The outer class has setters, but the three nested
 * classes expose only getters. Their fields are therefore filled by Gson through reflection and
 * are read-only to other code. Each list is null when its key is absent and empty when the array
 * is empty.
 */
package com.alderio.android.holiday.modelvoucher;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The GetVoucherDetailsPackage answer: the booked package, its hotels, tours and travellers.
 */
public class SetterVoucherDetails {

    @SerializedName("PackageDetails")
    @Expose
    private List<SetterVoucherDetails.PackageDetail> packageDetails;

    @SerializedName("HotelDetail")
    @Expose
    private List<SetterVoucherDetails.HotelDetail> hotelDetail;

    /**
     * Uses lstTour from this same package, rather than a nested class like the other three lists.
     */
    @SerializedName("TourDetail")
    @Expose
    private List<lstTour> tourDetail;

    @SerializedName("PassengerName")
    @Expose
    private List<SetterVoucherDetails.PassengerName> passengerName;

    public List<SetterVoucherDetails.PackageDetail> getPackageDetails() {
        return packageDetails;
    }

    public void setPackageDetails(List<SetterVoucherDetails.PackageDetail> packageDetails) {
        this.packageDetails = packageDetails;
    }

    public List<SetterVoucherDetails.HotelDetail> getHotelDetail() {
        return hotelDetail;
    }

    public void setHotelDetail(List<SetterVoucherDetails.HotelDetail> hotelDetail) {
        this.hotelDetail = hotelDetail;
    }

    public List<lstTour> getTourDetail() {
        return tourDetail;
    }

    public void setTourDetail(List<lstTour> tourDetail) {
        this.tourDetail = tourDetail;
    }

    public List<SetterVoucherDetails.PassengerName> getPassengerName() {
        return passengerName;
    }

    public void setPassengerName(List<SetterVoucherDetails.PassengerName> passengerName) {
        this.passengerName = passengerName;
    }

    /**
     * The booked package: booking id, reference, name, date, nights and total.
     */
    public static class PackageDetail {
        /**
         * The booking id is a boxed Integer and may be null, whereas totalAmount is a primitive
         * double.
         */
        @SerializedName("PackageBookingId")
        @Expose
        private Integer packageBookingId;
        @SerializedName("ReferenceNo")
        @Expose
        private String referenceNo;
        @SerializedName("PackageName")
        @Expose
        private String packageName;
        /**
         * TravelDate and NoOfNights are kept as text exactly as received. Any date arithmetic,
         * such as adding the nights to the travel date, requires parsing first.
         */
        @SerializedName("TravelDate")
        @Expose
        private String travelDate;
        @SerializedName("NoOfNights")
        @Expose
        private String noOfNights;
        @SerializedName("TotalAmount")
        @Expose
        private double totalAmount;
        /**
         * Status is raw text, and no allowed values are checked here.
         */
        @SerializedName("Status")
        @Expose
        private String status;

        public Integer getPackageBookingId() {
            return packageBookingId;
        }

        public String getReferenceNo() {
            return referenceNo;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getTravelDate() {
            return travelDate;
        }

        public String getNoOfNights() {
            return noOfNights;
        }

        /**
         * Returns 0.0 when the response had no TotalAmount, which looks the same as a true zero
         * total.
         */
        public double getTotalAmount() {
            return totalAmount;
        }

        public String getStatus() {
            return status;
        }
    }

    /**
     * A hotel of the booked package.
     */
    public static class HotelDetail {
        @SerializedName("HotelName")
        @Expose
        private String hotelName;
        @SerializedName("RoomType")
        @Expose
        private String roomType;
        @SerializedName("MealType")
        @Expose
        private String mealType;
        /**
         * FromDate and ToDate are unparsed strings, so ordering them or counting the days between
         * them requires parsing. Comparing them as text works only if their format sorts
         * lexically.
         */
        @SerializedName("FromDate")
        @Expose
        private String fromDate;
        @SerializedName("ToDate")
        @Expose
        private String toDate;

        public String getHotelName() {
            return hotelName;
        }

        public String getRoomType() {
            return roomType;
        }

        public String getMealType() {
            return mealType;
        }

        public String getFromDate() {
            return fromDate;
        }

        public String getToDate() {
            return toDate;
        }
    }

    /**
     * A traveller of the booked package.
     */
    public static class PassengerName {
        /**
         * Prefix, first name and last name are kept as separate fields, and any of them may be
         * null. Joining them for display is left to the caller.
         */
        @SerializedName("Prefix")
        @Expose
        private String prefix;
        @SerializedName("FirstName")
        @Expose
        private String firstName;
        @SerializedName("LastName")
        @Expose
        private String lastName;

        public String getPrefix() {
            return prefix;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }
    }
}
