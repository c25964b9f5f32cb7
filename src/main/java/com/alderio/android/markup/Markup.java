/*
 * Adds a percentage markup to a price and returns the marked-up total, logging each step. The
 * percentage comes from the TourModel or HolidayModel singletons or from the caller, or is zero
 * for hotels. The total is actualAmount plus actualAmount/100 times that percentage. Only the
 * single-argument getTotalMarkup rounds its result, to at most two decimals.
 */
package com.alderio.android.markup;

import android.util.Log;

import com.alderio.android.holiday.model.HolidayModel;
import com.alderio.android.splashmodel.ModelWhiteLableAPIDetails;
import com.alderio.android.tourmodule.TourModel;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class Markup {

    /**
     * Formats with at most two fraction digits and US symbols, so the output uses '.' and
     * Double.parseDouble can read it back whatever the device locale.
     */
    private static DecimalFormat df=new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
    /**
     * Example: actualAmount 250 with an agent markup of 7.5 gives 250 + 7.5 × 2.5 = 268.75. The
     * concierge total is computed and logged only.
     */
    public static double getTotalMarkup(double actualAmount){
        Log.d("non_refundable_diloug","agent markup:"+ TourModel.getInstance().getAgentMarkup());
        Log.d("non_refundable_diloug","actual amount:"+actualAmount);
        double markupAmount=TourModel.getInstance().getAgentMarkup()*(actualAmount/100);
        Log.d("non_refundable_diloug","discount:"+markupAmount);
        double totalAmountAfterAgentMarkup=actualAmount+(TourModel.getInstance().getAgentMarkup()*(actualAmount/100));
        // Round-trips through df to cut the total to two decimals, e.g. 100.456 becomes 100.46.
        totalAmountAfterAgentMarkup=Double.parseDouble(df.format(totalAmountAfterAgentMarkup));
        Log.d("non_refundable_diloug","total after agent markup:"+Math.round(totalAmountAfterAgentMarkup));
        double totalAmountAfterConciergeMarkup=actualAmount+((actualAmount/100)*TourModel.getInstance().getConciergeMarkup());
        Log.d("non_refundable_diloug","total after concierge markup:"+Math.round(totalAmountAfterConciergeMarkup));
        return totalAmountAfterAgentMarkup;
    }
    /**
     * Same formula with the caller's percentage and no rounding: 80 with markUp 10 gives 88.0.
     */
    public static double getTotalMarkup(double actualAmount,double markUp){
        Log.d("non_refundable_diloug","agent markup:"+ markUp);
        Log.d("non_refundable_diloug","actual amount:"+actualAmount);
        double markupAmount=(actualAmount/100)*markUp;
        Log.d("non_refundable_diloug","discount:"+markupAmount);
        double totalAmountAfterAgentMarkup = actualAmount + ((actualAmount / 100) * markUp);
        Log.d("non_refundable_diloug","total after agent markup:"+Math.round(totalAmountAfterAgentMarkup));
        double totalAmountAfterConciergeMarkup=actualAmount+((actualAmount/100)*markUp);
        Log.d("non_refundable_diloug","total after concierge markup:"+Math.round(totalAmountAfterConciergeMarkup));
        if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().isConcierge()){
        }
        return totalAmountAfterAgentMarkup;
    }
    /**
     * Uses the holiday agent markup from HolidayModel, unrounded; 200 with 5 gives 210.0.
     */
    public static double getTotalMarkupForHoliday(double actualAmount){
        Log.d("non_refundable_diloug","actual amount:"+actualAmount);
        double markupAmount=HolidayModel.getInstance().getAgentMarkupHoliday()*(actualAmount/100);
        Log.d("non_refundable_diloug","discount:"+markupAmount);
        double totalAmountAfterAgentMarkup=actualAmount+(HolidayModel.getInstance().getAgentMarkupHoliday()*(actualAmount/100));
        Log.d("non_refundable_diloug","total after agent markup:"+totalAmountAfterAgentMarkup);
        return totalAmountAfterAgentMarkup;
    }


    /**
     * Same result as getTotalMarkup(double) but without the two-decimal rounding.
     */
    public static  double getAgentMarkup(double actualAmount){
        double markupAmount=TourModel.getInstance().getAgentMarkup()*(actualAmount/100);
        Log.d("non_refundable_diloug","discount:"+markupAmount);

        double totalAmountAfterAgentMarkup=actualAmount+((actualAmount/100)*TourModel.getInstance().getAgentMarkup());
        Log.d("non_refundable_diloug","total after agent markup:"+totalAmountAfterAgentMarkup);
        return totalAmountAfterAgentMarkup;
    }

    /**
     * The markup is fixed at zero, so the result equals actualAmount.
     */
    public static double getTotalMarkupForHotel(double actualAmount){
        double totalAmountAfterAgentMarkup = actualAmount + ((actualAmount / 100) * 0.00);
        return totalAmountAfterAgentMarkup;
    }
}
