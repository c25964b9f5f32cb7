/*
 * Trims a tour detail response down to the records that belong to its main tours and stores the
 * result in TourModel. filterDetail changes the given object in place and returns that same
 * object. When main tour entries exist, details, transfers, images and reviews are kept only if
 * their tour id exactly equals a main tour's id. Otherwise every detail is kept, along with the
 * transfers whose id matches a detail's id ignoring case, and the image and review lists are
 * emptied.
 */
package com.alderio.android.tourmodule;

import com.alderio.android.tourmodule.setters.CityTourImage;
import com.alderio.android.tourmodule.setters.Detail;
import com.alderio.android.tourmodule.setters.SetterTourDetailv2;
import com.alderio.android.tourmodule.setters.TourMainDetail;
import com.alderio.android.tourmodule.setters.TourReview;
import com.alderio.android.tourmodule.setters.TourTransferDetail;

import java.util.ArrayList;
import java.util.List;

public class TourDetailFilter {

    public static SetterTourDetailv2 filterDetail(SetterTourDetailv2 tourDetailv2) {
        List<Detail> newDetail = new ArrayList<>();
        List<TourTransferDetail> newTransferDetailList = new ArrayList<>();
        List<CityTourImage> newTourImageList = new ArrayList<>();
        List<TourReview> newReviewList = new ArrayList<>();
        if (tourDetailv2.getTourMainDetail() != null && !tourDetailv2.getTourMainDetail().isEmpty()) {
            // The loop runs once per main tour, so items follow the order of the main tours, and
            // an item matching two main tours with the same id is added twice. Example: main ids
            // [7, 3] put the details for 7 before those for 3.
            for (TourMainDetail tourMainDetail : tourDetailv2.getTourMainDetail()) {
                for (Detail detail : tourDetailv2.getDetail()) {
                    if (tourMainDetail.getCityTourID().equals(detail.getCityTourID()))
                        newDetail.add(detail);
                }
                for (TourTransferDetail tourTransferDetail : tourDetailv2.getTourTransferDetails()) {
                    if (tourMainDetail.getCityTourID().equals(tourTransferDetail.getCityTourID()))
                        newTransferDetailList.add(tourTransferDetail);
                }
                for (CityTourImage tourImage : tourDetailv2.getCityTourImageList()) {
                    if (tourMainDetail.getCityTourID().equals(tourImage.getCityTourId()))
                        newTourImageList.add(tourImage);
                }
                for (TourReview tourReview : tourDetailv2.getCityTourReview()) {
                    if (tourMainDetail.getCityTourID().equals(tourReview.getTourId()))
                        newReviewList.add(tourReview);
                }
            }
        } else {
            // Fallback when there are no main tours: each detail is kept and transfers are added
            // in detail order. Nothing fills the image and review lists, so they end up empty
            // below.
            for (Detail detail : tourDetailv2.getDetail()) {
                    newDetail.add(detail);
                    for (TourTransferDetail tourTransferDetail : tourDetailv2.getTourTransferDetails()) {
                        if (detail.getCityTourID().equalsIgnoreCase(tourTransferDetail.getCityTourID())) {
                            newTransferDetailList.add(tourTransferDetail);
                        }
                    }

            }
        }
        // All four lists are replaced together, and then the filtered object becomes the model's
        // current v2 detail.
        tourDetailv2.setDetail(newDetail);
        tourDetailv2.setTourTransferDetails(newTransferDetailList);
        tourDetailv2.setCityTourImageList(newTourImageList);
        tourDetailv2.setCityTourReview(newReviewList);

        TourModel.getInstance().setSetterTourDetailv2(tourDetailv2);
        return tourDetailv2;

    }

}
