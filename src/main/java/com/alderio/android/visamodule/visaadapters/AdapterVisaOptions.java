/*
 * Shows the current country's SetterVisaOption entries in visa_option_row rows, each with eight
 * action buttons. Every button calls loadDetail. loadDetail records the option in VisaModel and
 * posts a getvisadetail request built from the current country, the option, the chosen nationality
 * and living-in, the agent and the site URL. A HandlerVisaDetail bound to that option and action
 * gets the reply. It keeps the first parsed detail in VisaModel and starts the matching activity.
 */
package com.alderio.android.visamodule.visaadapters;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.alderio.android.EnquireNowActivity;
import com.alderio.android.R;
import com.alderio.android.Utils.RaynaUtils;
import com.alderio.android.currency.RaynaCurrencyManager;
import com.alderio.android.font.Fonts;
import com.alderio.android.pref.Pref;
import com.alderio.android.splashmodel.ModelWhiteLableAPIDetails;
import com.alderio.android.thread.ThreadGetResponsePost;
import com.alderio.android.visamodule.ActivityHolidayList;
import com.alderio.android.visamodule.ActivityVisaDescription;
import com.alderio.android.visamodule.VisaModel;
import com.alderio.android.visamodule.VisaParser;
import com.alderio.android.visamodule.VisaReviewActivity;
import com.alderio.android.visamodule.VisaTravellerDetailActivity;
import com.alderio.android.visamodule.visaobject.GuarantorDocument;
import com.alderio.android.visamodule.visaobject.Payload;
import com.alderio.android.visamodule.visaobject.TermCondition;
import com.alderio.android.visamodule.visaobject.VisaAllDescription;
import com.alderio.android.visamodule.visaobject.VisaDescription;
import com.alderio.android.visamodule.visaobject.VisaInclution;
import com.alderio.android.visamodule.visaobject.VisitorDocument;
import com.alderio.android.visamodule.visasetter.SetterVisaDetail;
import com.alderio.android.visamodule.visasetter.SetterVisaOption;
import com.alderio.android.visamodule.visasetter.SetterVisaPayload;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * The visa types of the current country, one a row with its price and processing time. Each of the
 * row's actions loads the type's detail for the chosen nationality and living-in (getvisadetail)
 * and then opens its screen: the description, documents, inclusions or terms, the holiday list,
 * the reviews, the visa enquiry, or the traveller details to apply.
 */
public class AdapterVisaOptions extends BaseAdapter {

    /**
     * These names are the switch labels in the handler and the suffix of the description title,
     * e.g. option "Tourist 30 Days" with DOCUMENTS gives "Tourist 30 Days - Documents".
     */
    private static final String DESCRIPTION = "Description", DOCUMENTS = "Documents", INCLUSIONS = "Inclusions",
            TERMS = "Terms & Conditions", HOLIDAYS = "Holiday List", REVIEWS = "Reviews", ENQUIRE = "Enquire", APPLY = "Apply";
    /**
     * ACTION_IDS and ACTIONS are parallel arrays: button i gets action i. Both must keep the same
     * order and length; a shorter ACTIONS throws ArrayIndexOutOfBoundsException in getView, and a
     * reordering sends buttons to the wrong screen.
     */
    private static final int[] ACTION_IDS = {R.id.visa_option_description, R.id.visa_option_documents,
            R.id.visa_option_inclusions, R.id.visa_option_terms, R.id.visa_option_holidays, R.id.visa_option_reviews,
            R.id.visa_option_enquire, R.id.visa_option_apply};
    private static final String[] ACTIONS = {DESCRIPTION, DOCUMENTS, INCLUSIONS, TERMS, HOLIDAYS, REVIEWS, ENQUIRE, APPLY};

    private Context context;
    private ArrayList<SetterVisaOption> options;

    public AdapterVisaOptions(Context context, ArrayList<SetterVisaOption> options) {
        this.context = context;
        this.options = options;
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public Object getItem(int position) {
        return options.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.visa_option_row, null);
        }
        // Final so the button listeners created below can capture this row's option.
        final SetterVisaOption option = options.get(position);
        TextView name = (TextView) convertView.findViewById(R.id.visa_option_name);
        TextView price = (TextView) convertView.findViewById(R.id.visa_option_price);
        TextView time = (TextView) convertView.findViewById(R.id.visa_option_time);
        Fonts.getInstance().setTextViewFont(name, Fonts.ASAP_MEDIUM);
        name.setText(option.getVisaOptionName());
        // Rates are in AED; another display currency divides by its exchange value.
        double rate = option.getFinalVisaRate();
        // currentCurrency must not be null here, or equals throws.
        if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
            rate = rate / RaynaCurrencyManager.currentCurrencyExchangeValue;
        }
        price.setText(RaynaCurrencyManager.currentCurrency + " " + RaynaUtils.displayCurrency(rate));
        time.setText("Processing time: " + option.getProcessingTime() + " Day(s)");
        // Listeners are set on every bind, replacing those of a recycled row, so each button
        // always acts on the option bound last.
        for (int i = 0; i < ACTION_IDS.length; i++) {
            // Copied into a final local because the anonymous listener cannot capture the loop's
            // changing index.
            final String action = ACTIONS[i];
            convertView.findViewById(ACTION_IDS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadDetail(option, action);
                }
            });
        }
        return convertView;
    }

    /**
     * Builds the getvisadetail request for one option and starts it. The reply goes to a new
     * HandlerVisaDetail, which carries the same option and action, so each reply is handled for
     * the tap that sent it.
     */
    private void loadDetail(SetterVisaOption option, String action) {
        // Set before the request, so VisaModel names this option even when the reply turns out
        // empty and no screen opens.
        VisaModel.getInstance().setCurrentSetterVisaOption(option);
        SetterVisaPayload setterVisaPayload = new SetterVisaPayload();
        setterVisaPayload.setApiname("getvisadetail");
        setterVisaPayload.setToken(Pref.getInstance(context).getToken());
        Payload payload = new Payload();
        // Concatenating with "" turns the Integer country id into text; a null id becomes the
        // string "null". getCurrentVisaCountry must not be null, or this throws.
        payload.setCountryId("" + VisaModel.getInstance().getCurrentVisaCountry().getCountryId());
        payload.setVisaOptionId("" + option.getVisaOptionId());
        payload.setVisaId("" + option.getVisaId());
        // Nationality and living-in are optional; when none was chosen the payload field stays
        // unset.
        if (VisaModel.getInstance().getCurrentNationality() != null) {
            payload.setNationality(VisaModel.getInstance().getCurrentNationality().getNationalityId());
        }
        if (VisaModel.getInstance().getCurrentLiving() != null) {
            payload.setLivingId(VisaModel.getInstance().getCurrentLiving().getLivingId());
        }
        // The agent id comes from the first home entry; an empty home list throws
        // IndexOutOfBoundsException.
        payload.setAgentId("" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());
        payload.setUrl(ModelWhiteLableAPIDetails.geInstance().getCurrentUrl());
        setterVisaPayload.setPayload(payload);
        new ThreadGetResponsePost(context, new HandlerVisaDetail(option, action),
                context.getResources().getString(R.string.urlVisaDetail), new Gson().toJson(setterVisaPayload)).execute();
    }

    /**
     * Keeps the loaded detail in VisaModel and opens the action's screen. An empty reply means the
     * visa type is not offered for the chosen nationality and living-in.
     */
    private class HandlerVisaDetail extends Handler {
        /**
         * The option and action of the tap that sent the request, kept until the reply arrives.
         */
        private SetterVisaOption option;
        private String action;

        HandlerVisaDetail(SetterVisaOption option, String action) {
            this.option = option;
            this.action = action;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The reply text comes in msg.obj; a null reply ends here silently, with no toast and
            // no screen.
            String response = (String) msg.obj;
            if (response == null) {
                return;
            }
            // isEmpty is called on the result directly, so the parser must return a list, not
            // null.
            ArrayList<SetterVisaDetail> details = VisaParser.getVisaDetails(response);
            if (details.isEmpty()) {
                Toast.makeText(context, "This visa is not available for the selected nationality", Toast.LENGTH_LONG).show();
                return;
            }
            // Only the first detail is used; any further ones in the reply are ignored.
            SetterVisaDetail detail = details.get(0);
            VisaModel.getInstance().setSetterVisaDetail(detail);
            Intent intent;
            switch (action) {
                case APPLY:
                    intent = new Intent(context, VisaTravellerDetailActivity.class);
                    intent.putExtra("VISA_TYPE", detail.getVisaName());
                    // The rates passed on are the option's stored AED values, not the converted
                    // price the row displays.
                    intent.putExtra("VISA_AMOUNT", option.getFinalVisaRate());
                    intent.putExtra("VISA_EXPRESS_AMOUNT", option.getFinalExpressVisaRate());
                    intent.putExtra("VISA_ID", detail.getVisaId());
                    intent.putExtra("VISA_IMAGE", detail.getImagePath());
                    intent.putExtra("NORMAL_PROCESSING_TIME", option.getProcessingTime());
                    intent.putExtra("EXPRESS_PROCESSING_TIME", option.getExpressProcessingTime());
                    break;
                case HOLIDAYS:
                    intent = new Intent(context, ActivityHolidayList.class);
                    break;
                case REVIEWS:
                    intent = new Intent(context, VisaReviewActivity.class);
                    break;
                case ENQUIRE:
                    intent = new Intent(context, EnquireNowActivity.class);
                    break;
                // Reached by Description, Documents, Inclusions and Terms & Conditions. The title
                // and text are stored in VisaModel before the activity starts.
                default:
                    VisaModel.getInstance().setVisaDescriptionTitle(option.getVisaOptionName() + " - " + action);
                    VisaModel.getInstance().setVisaDescription(descriptionText(detail.getVisaAllDescription(), action));
                    intent = new Intent(context, ActivityVisaDescription.class);
                    break;
            }
            context.startActivity(intent);
        }
    }

    /**
     * The section's entries as "title: text" items separated by "@@@@@", the form
     * ActivityVisaDescription splits.
     */
    private static String descriptionText(VisaAllDescription all, String action) {
        // Flattens one section of the detail into a single string for the description screen.
        // Documents puts visitor documents before guarantor ones; e.g. visitor "A", "B" and
        // guarantor "C" give "A@@@@@B@@@@@C". Every action other than Description, Documents and
        // Inclusions reads the terms.
        ArrayList<String> items = new ArrayList<>();
        // A null VisaAllDescription yields an empty string; a null inner list, by contrast, throws
        // when the loop iterates it.
        if (all != null) {
            if (action.equals(DESCRIPTION)) {
                for (VisaDescription item : all.getVisaDescription()) {
                    items.add(item.getDescription());
                }
            } else if (action.equals(DOCUMENTS)) {
                for (VisitorDocument item : all.getVisitorDocuments()) {
                    items.add(item.getDescription());
                }
                for (GuarantorDocument item : all.getGuarantorDocuments()) {
                    items.add(item.getDescription());
                }
            } else if (action.equals(INCLUSIONS)) {
                for (VisaInclution item : all.getVisaInclution()) {
                    items.add(item.getDescription());
                }
            } else {
                for (TermCondition item : all.getTermConditions()) {
                    items.add(item.getDescription());
                }
            }
        }
        // No items join to an empty string, and one item comes back with no separator.
        return TextUtils.join("@@@@@", items);
    }
}
