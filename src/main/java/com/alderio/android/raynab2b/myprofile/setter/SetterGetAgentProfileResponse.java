/*
 * Gson data holder for one element of the agent profile JSON array, grouping four lists read from
 * the keys CreditLimit, ProfileDetails, SubAgentList and SubUserList. Each getter returns the
 * stored list itself and each setter replaces it, so edits made through a returned list change
 * this object.
 */
package com.alderio.android.raynab2b.myprofile.setter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SetterGetAgentProfileResponse
{

    /**
     * Lists start empty because Gson builds this class through its public no-args constructor, so
     * a key missing from the JSON keeps the empty list; a null passed to the setter leaves the
     * field null.
     */
    @SerializedName("CreditLimit")
    @Expose
    private List<CreditLimit> creditLimit = new ArrayList<>();
    @SerializedName("ProfileDetails")
    @Expose
    private List<ProfileDetail> profileDetails = new ArrayList<>();
    @SerializedName("SubAgentList")
    @Expose
    private List<SubAgentList> subAgentList = new ArrayList<>();
    @SerializedName("SubUserList")
    @Expose
    private List<SubUserList> subUserList = new ArrayList<>();

    /**
     * No args constructor for use in serialization
     */
    public SetterGetAgentProfileResponse() {
    }

    /**
     * @return The creditLimit
     */
    public List<CreditLimit> getCreditLimit() {
        return creditLimit;
    }

    /**
     *
     * @param creditLimit
     * The CreditLimit
     */
    public void setCreditLimit(List<CreditLimit> creditLimit) {
        this.creditLimit = creditLimit;
    }

    /**
     *
     * @return
     * The profileDetails
     */
    public List<ProfileDetail> getProfileDetails() {
        return profileDetails;
    }

    /**
     *
     * @param profileDetails
     * The ProfileDetails
     */
    public void setProfileDetails(List<ProfileDetail> profileDetails) {
        this.profileDetails = profileDetails;
    }

    /**
     *
     * @return
     * The subAgentList
     */
    public List<SubAgentList> getSubAgentList() {
        return subAgentList;
    }

    /**
     *
     * @param subAgentList
     * The SubAgentList
     */
    public void setSubAgentList(List<SubAgentList> subAgentList) {
        this.subAgentList = subAgentList;
    }

    /**
     *
     * @return
     * The subUserList
     */
    public List<SubUserList> getSubUserList() {
        return subUserList;
    }

    /**
     *
     * @param subUserList
     * The SubUserList
     */
    public void setSubUserList(List<SubUserList> subUserList) {
        this.subUserList = subUserList;
    }

}
