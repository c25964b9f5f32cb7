package com.alderio.android.raynab2b.myprofile.parser;

import com.alderio.android.raynab2b.myprofile.setter.SetterGetAgentProfileResponse;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ParserMyProfile {

    /**
     * This method returns the agent profile details after parsing the agent profile api response.
     *
     * @param jsonString the agent profile api response.
     * @return the list of agent profile responses.
     */
    public static ArrayList<SetterGetAgentProfileResponse> getListAgentProfileDtl(String jsonString){

        List<SetterGetAgentProfileResponse> profileList;
        Gson gson = new Gson();
        // The input must be a top-level JSON array. A JSON object here makes Gson throw instead of
        // returning a one-element array.
        SetterGetAgentProfileResponse[] SetterGetAgentProfileResponseArray = gson.fromJson(jsonString, SetterGetAgentProfileResponse[].class);
        // Arrays.asList gives a fixed-size view of the array. Copying it into a new ArrayList
        // gives the resizable list the return type promises.
        profileList = Arrays.asList(SetterGetAgentProfileResponseArray);
        ArrayList<SetterGetAgentProfileResponse> profileArrayList = new ArrayList<>();
        profileArrayList.addAll(profileList);

        return profileArrayList;
    }

}
