/*
 * Data holder for one banner entry, filled by Gson from JSON keys that must match these field
 * names exactly.
 */
package com.alderio.android.raynab2b.offer.setter;

public class SetterOfferBannerListResponse {

   private String BannerName;

    private String ServiceType;

    /**
     * Left at 0 when the JSON has no such key, since it is a primitive int.
     */
    private int ServiceTitleId;

    public String getServiceType() {
        return ServiceType;
    }

    public void setServiceType(String serviceType) {
        ServiceType = serviceType;
    }

    public String getBannerName() {
        return BannerName;
    }

    public void setBannerName(String bannerName) {
        BannerName = bannerName;
    }

    public int getServiceTitleId() {
        return ServiceTitleId;
    }

    public void setServiceTitleId(int serviceTitleId) {
        ServiceTitleId = serviceTitleId;
    }
}
