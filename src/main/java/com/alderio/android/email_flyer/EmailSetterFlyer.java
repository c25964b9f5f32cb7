/*
 * Row model for the email flyer list that pairs a title with a drawable resource id;
 * AdapterEmailFlyer reads both through the getters.
 */
package com.alderio.android.email_flyer;

public class EmailSetterFlyer {

   String TitleName;
    Integer image;

    public EmailSetterFlyer(String titleNam, Integer img) {

        this.TitleName = titleNam;
        this.image = img;

    }

    public String getTitleName() {
        return TitleName;
    }

    public void setTitleName(String titleName) {
        TitleName = titleName;
    }

    public Integer getImage() {
        return image;
    }

    public void setImage(Integer image) {
        this.image = image;
    }
}
