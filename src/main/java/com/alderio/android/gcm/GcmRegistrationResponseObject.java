package com.alderio.android.gcm;

/**
 * Gson target for the registration reply. Field names must match the JSON keys exactly, capitals
 * included, or the fields stay null. Status is boxed, so a missing key stays null.
 */
public class GcmRegistrationResponseObject {

    private String ReferenceNo;
    private Integer Status;
    private String Description;

    /**
     * 
     * @return
     *     The ReferenceNo
     */
    public String getReferenceNo() {
        return ReferenceNo;
    }

    /**
     * 
     * @param ReferenceNo
     *     The ReferenceNo
     */
    public void setReferenceNo(String ReferenceNo) {
        this.ReferenceNo = ReferenceNo;
    }

    /**
     * 
     * @return
     *     The Status
     */
    public Integer getStatus() {
        return Status;
    }

    /**
     * 
     * @param Status
     *     The Status
     */
    public void setStatus(Integer Status) {
        this.Status = Status;
    }

    /**
     * 
     * @return
     *     The Description
     */
    public String getDescription() {
        return Description;
    }

    /**
     * 
     * @param Description
     *     The Description
     */
    public void setDescription(String Description) {
        this.Description = Description;
    }

}
