/*
 * Wraps the list of CustomHotelTourDatum entries chosen for a package. The list starts empty and
 * the getter returns it directly, so callers add entries in place.
 */
package com.alderio.android.holiday.payloadSetter;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class CustomHotelTourSelection {

    private List<CustomHotelTourDatum> customHotelTourDatum = new ArrayList<>();

    public List<CustomHotelTourDatum> getCustomHotelTourDatum() {
        return customHotelTourDatum;
    }

    public void setCustomHotelTourDatum(List<CustomHotelTourDatum> customHotelTourDatum) {
        this.customHotelTourDatum = customHotelTourDatum;
    }

}
