/*
 * Keeps three lists about sub agents and sub users in one lazily created holder that lasts for the
 * process, so a list stored by one caller is the list every later caller of getInstance reads.
 * Each list is stored and returned by reference, without copying, and stays null until its setter
 * is called.
 */
package com.alderio.android.raynab2b.myreport.model;

import com.alderio.android.raynab2b.mybooking.setter.SetterSubAgentList;
import com.alderio.android.raynab2b.mybooking.setter.SetterSubAgentListResponse;
import com.alderio.android.raynab2b.mybooking.setter.SetterSubUserList;

import java.util.ArrayList;

public class ModelSubAgentList {
     private static ModelSubAgentList modelSubAgentList;
     /**
      * Public like its two siblings, and each of the three lists is independent, so setting one
      * neither clears nor changes the others.
      */
     public ArrayList<SetterSubAgentListResponse> setterSubAgentListResponseArrayList;
     public ArrayList<SetterSubAgentList> setterSubAgentListArrayList;
     public ArrayList<SetterSubUserList> setterSubUserListArrayList;


    private ModelSubAgentList(){}

    /**
     * Creates the holder on the first call only; later calls return that same object.
     */
    public static ModelSubAgentList getInstance(){
        if(modelSubAgentList == null){
            modelSubAgentList = new ModelSubAgentList();
        }
        return modelSubAgentList;
    }

    public ArrayList<SetterSubAgentListResponse> getSetterSubAgentListResponseArrayList() {
        return setterSubAgentListResponseArrayList;
    }

    public void setSetterSubAgentListResponseArrayList(ArrayList<SetterSubAgentListResponse> setterSubAgentListResponseArrayList) {
        this.setterSubAgentListResponseArrayList = setterSubAgentListResponseArrayList;
    }

    public ArrayList<SetterSubAgentList> getSetterSubAgentListArrayList() {
        return setterSubAgentListArrayList;
    }

    public void setSetterSubAgentListArrayList(ArrayList<SetterSubAgentList> setterSubAgentListArrayList) {
        this.setterSubAgentListArrayList = setterSubAgentListArrayList;
    }

    public ArrayList<SetterSubUserList> getSetterSubUserListArrayList() {
        return setterSubUserListArrayList;
    }

    public void setSetterSubUserListArrayList(ArrayList<SetterSubUserList> setterSubUserListArrayList) {
        this.setterSubUserListArrayList = setterSubUserListArrayList;
    }
}
