/*
 * Renders each visa item in the shopping cart as a row showing its name, option, travel date, visa
 * count, processing type and total in the current currency, and wires an edit icon to a popup with
 * three actions. Cancellation posts a getcancellationpolicy request, and its handler stores the
 * parsed policy in ModelShoppingCart and opens the policy screen. Edit copies the row into the
 * shared VisaModel singleton in EDIT mode and opens the traveller detail screen. Delete posts a
 * DeleteShoppingCartItem request, may send a "remove cart" tracking event, and when the response
 * arrives asks the owning fragment to reload the cart.
 */
package com.alderio.android.shoppingcart.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.Utils.AppPreference;
import com.alderio.android.Utils.RaynaUtils;
import com.alderio.android.commonpayload.CommonPayload;
import com.alderio.android.commonpayload.Payload;
import com.alderio.android.currency.RaynaCurrencyManager;
import com.alderio.android.font.Fonts;
import com.alderio.android.pref.Pref;
import com.alderio.android.raynab2b.network.WebServicePOST;
import com.alderio.android.settersnotification.SetterMoEnginTrack;
import com.alderio.android.shoppingcart.ActivitySCCancellationPolicy;
import com.alderio.android.shoppingcart.ModelShoppingCart;
import com.alderio.android.shoppingcart.fragments.FragmentVisaShoppingCart;
import com.alderio.android.shoppingcart.parser.ShoppingCartParser;
import com.alderio.android.shoppingcart.setters.LstVisaCart;
import com.alderio.android.shoppingcart.setters.SetterCancellationPolicyResponse;
import com.alderio.android.splashmodel.ModelWhiteLableAPIDetails;
import com.alderio.android.thread.ThreadGetResponsePost;
import com.alderio.android.visamodule.VisaModel;
import com.alderio.android.visamodule.VisaTravellerDetailActivity;
import com.alderio.android.visamodule.visasetter.Listofvisa;
import com.alderio.android.visamodule.visasetter.LstLiving;
import com.alderio.android.visamodule.visasetter.SetterVisaOption;
import com.alderio.android.visamodule.visasetter.SetterVisaPayload;
import com.google.gson.Gson;
import com.moe.pushlibrary.MoEHelper;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter to show the list of visa.
 */
public class AdapterVisaShoppingCart extends BaseAdapter {

    private Context context;
    private ArrayList<LstVisaCart> list;
    FragmentVisaShoppingCart fragmentVisaShoppingCart;
    /**
     * Holds the latest popup; each tap on an edit icon replaces it, and the action listeners
     * dismiss whichever dialog it holds.
     */
    private AlertDialog alertDialog;
    /**
     * The cancellation action sets this before its request is sent, and
     * HandlerShowCancellationPolicy reads it later to pass as the visaName extra.
     */
    private String visaName;
    /**
     * Two decimals with US symbols, so the text always uses a dot that Double.valueOf can parse;
     * e.g. 33.3333 formats as "33.33".
     */
    private static final DecimalFormat newFormat = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
    /**
     * Position of the row being deleted, set before deleteVisa so TrackingMoEngageEvent and
     * HandlerDeleteResponse both act on that row.
     */
    private int currentPos;

    public AdapterVisaShoppingCart(Context context, ArrayList<LstVisaCart> list,
                                   FragmentVisaShoppingCart fragmentVisaShoppingCart){
        this.context=context;
        this.list=list;
        this.fragmentVisaShoppingCart = fragmentVisaShoppingCart;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        VisaHolder holder=null;

        if(convertView==null){
            holder=new VisaHolder();
            convertView=View.inflate(context, R.layout.layout_shopping_cart_visa,null);
            holder.txtDate=(TextView) convertView.findViewById(R.id.txtVisaTravelDateValue);
            holder.txtNumberofVisa=(TextView) convertView.findViewById(R.id.txtVisaNumberVisa);
            holder.txtTotalVisa=(TextView) convertView.findViewById(R.id.txtVisaTotalCost);
            holder.txtProcessingType=(TextView) convertView.findViewById(R.id.txtVisaProcessingType);
            holder.txtVisaName=(TextView) convertView.findViewById(R.id.txtVisaName);
            holder.txtVisaCurrancy=(TextView) convertView.findViewById(R.id.txtVisaCurrancy);
            holder.imgEditVisa=(ImageView) convertView.findViewById(R.id.shopping_cart_edit_image);
            holder.txtVisaOptionName=(TextView) convertView.findViewById(R.id.txtVisaOptionNameValue);
            convertView.setTag(holder);
        }else{
            holder=(VisaHolder) convertView.getTag();
        }
        // Fonts are applied on every bind, so recycled rows get them as well.
        Fonts.getInstance().setTextViewFont(holder.txtVisaName,Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(holder.txtVisaOptionName,Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(holder.txtDate,Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(holder.txtNumberofVisa,Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(holder.txtProcessingType,Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(holder.txtTotalVisa,Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(holder.txtVisaCurrancy,Fonts.ASAP_MEDIUM);

        // Concatenating turns the count into text, so setText shows the number rather than
        // treating it as a string resource id.
        holder.txtNumberofVisa.setText(""+list.get(position).getNoOfVisa());
        holder.txtVisaName.setText(list.get(position).getServiceName());
        Log.d("non_refundable_diloug","non_refundable_diloug:"+list.get(position).getProcessingType());

        holder.txtProcessingType.setText(list.get(position).getProcessingType()+" "+ list.get(position).getDuration()+" Day(s)");
        // The date is converted from FORMAT6 to FORMAT9 for display only when the item has one;
        // otherwise the text view is left as it is.
        if(list.get(position).getVisaDate()!=null) {
            Log.d("non_refundable_diloug","non_refundable_diloug adapter date:"+list.get(position).getVisaDate());
            holder.txtDate.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT6,RaynaUtils.DATE_FORMAT.FORMAT9,list.get(position).getVisaDate()));
        }
        holder.txtVisaOptionName.setText(list.get(position).getVisaOptionName());
        Double ServiceCost =0.0;
        // AED and SAR get fixed labels, and any other currency gets "Total " followed by its code.
        if((RaynaCurrencyManager.currentCurrency.equals("AED") || (RaynaCurrencyManager.currentCurrency.equals("SAR")))){
            if((RaynaCurrencyManager.currentCurrency.equals("AED"))){
                holder.txtVisaCurrancy.setText("Total AED");
            }
            else{
                holder.txtVisaCurrancy.setText("Total SAR");
            }
        }else{
            holder.txtVisaCurrancy.setText("Total "+RaynaCurrencyManager.currentCurrency);
        }

        // The total stays 0.0 when the service total is null. For any currency but AED it is
        // divided by the exchange value and rounded through newFormat, e.g. 100 with an exchange
        // value of 3 gives 33.33, while AED totals are shown unrounded.
        Double servicePrice=list.get(position).getServiceTotal();

        if(servicePrice !=null) {
            Double totPkgCost;
            if (!(RaynaCurrencyManager.currentCurrency.equals("AED"))) {
                totPkgCost = servicePrice / RaynaCurrencyManager.currentCurrencyExchangeValue.doubleValue();
                totPkgCost = Double.valueOf(newFormat.format(totPkgCost)).doubleValue();
            } else {
                totPkgCost = servicePrice;
            }
            ServiceCost=totPkgCost;
        }
        // Shown through Double's string form, so a converted 125 appears as "125.0".
        holder.txtTotalVisa.setText(""+ServiceCost);
        // A fresh listener is set on each bind, so the popup acts on the position this view now
        // shows and not the one it showed before it was recycled.
        holder.imgEditVisa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater alertinflater = (LayoutInflater) context.getApplicationContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                final View alertLayout = alertinflater.inflate(
                        R.layout.sort_dialog_activity, null);


                TextView txt_edit=(TextView)alertLayout.findViewById(R.id.edit_details_text);
                TextView txt_delete=(TextView)alertLayout.findViewById(R.id.delete_item_text);

                TextView txtCancellation = (TextView) alertLayout.findViewById(R.id.cancellation_text);
                txtCancellation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        visaName=list.get(position).getVisaOptionName();
                        showCancellationPolicy(list.get(position).getUserCartId());
                    }
                });
                txt_edit.setVisibility(View.VISIBLE);
                txt_edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        // The bounds check skips the edit when the list has shrunk since this row
                        // was bound, for example after a delete reloaded the cart.
                        if(list.size()>position) {
                            // Loads the row's cart item, option, country, living, travel date,
                            // visa count and processing type into the shared VisaModel before
                            // opening the traveller detail screen. EDIT mode is set on the model
                            // here.
                            VisaModel.getInstance().setCurrentVisaCart(list.get(position));
                            SetterVisaOption option=new SetterVisaOption();
                            option.setVisaOptionId(list.get(position).getVisaOptionId());
                            option.setVisaOptionName(list.get(position).getVisaOptionName());
                            VisaModel.getInstance().setCurrentSetterVisaOption(option);
                            Listofvisa currentVisaCountry=new Listofvisa();
                            currentVisaCountry.setCountryId(list.get(position).getCountryId());
                            currentVisaCountry.setCountryName(list.get(position).getVisaReqFor());
                            LstLiving livingObj=new LstLiving();
                            livingObj.setCountryId(list.get(position).getCountryId().toString());
                            livingObj.setLivingId(list.get(position).getLiving());
                            livingObj.setLivingName("non_refundable_diloug");
                            VisaModel.getInstance().setCurrentLiving(livingObj);
                            Calendar c= Calendar.getInstance();

                            // The stored visa date is parsed with FORMAT6, the same format the row
                            // display reads it with, and becomes the selected date.
                            c.setTimeInMillis(RaynaUtils.getDateInLong
                                    (RaynaUtils.DATE_FORMAT.FORMAT6,list.get(position).getVisaDate()));
                            VisaModel.getInstance().setSelectedDate(c.getTime());
                            VisaModel.getInstance().setCurrentVisaCountry(currentVisaCountry);
                            VisaModel.getInstance().setNumberOfVisa(
                                    list.get(position).getNoOfVisa());
                            VisaModel.getInstance().setCurrentMode(VisaModel.EDIT);
                            // Only a processing type of "express" in any letter case sets the
                            // express flag; every other type clears it, so a flag left by an
                            // earlier edit does not carry over.
                            if(list.get(position).getProcessingType().equalsIgnoreCase("express")){
                                VisaModel.getInstance().setExpressVisa(true);
                            }else {
                                VisaModel.getInstance().setExpressVisa(false);
                            }
                            Intent intent=new Intent(context,VisaTravellerDetailActivity.class);
                            context.startActivity(intent);
                        }
                    }
                });

                txt_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Recorded before the request starts, because both the tracking event and
                        // the response handler read the row at currentPos.
                        currentPos=position;
                        alertDialog.dismiss();
                        deleteVisa(list.get(position).getUserCartId());
                        // The tracking event is sent only when the MoEngage preference reads 0,
                        // and it is built in this same click right after the delete request is
                        // started.
                        if(Pref.getInstance(context).getIsMoengage() == 0)
                        {
                            TrackingMoEngageEvent();
                        }
                    }
                });

                AlertDialog.Builder alert = new AlertDialog.Builder(context);
                // A new dialog is created on each tap; being cancelable lets the back key close it
                // without choosing an action.
                alertDialog = alert.create();
                alertDialog.setCancelable(true);
                alertDialog.setView(alertLayout);

                alertDialog.show();
            }
        });
        return convertView;
    }
    /**
     * Builds the "remove cart" event from the row at currentPos: service, visa count as adults,
     * total, option id and option name, plus the email only for a logged-in user. Gson turns the
     * setter into JSON, which is then parsed into a JSONObject for MoEHelper; if parsing fails,
     * the stack trace is printed and no event is sent.
     */
    private void TrackingMoEngageEvent() {
        SetterMoEnginTrack setterMoEnginTrack = new SetterMoEnginTrack();
        setterMoEnginTrack.setService("Visa");
        setterMoEnginTrack.setAdult(list.get(currentPos).getNoOfVisa());
        setterMoEnginTrack.setPrice(list.get(currentPos).getServiceTotal());
        setterMoEnginTrack.setId(String.valueOf(list.get(currentPos).getVisaOptionId()));
        setterMoEnginTrack.setName(list.get(currentPos).getVisaOptionName());


        AppPreference appPreference = new AppPreference(context);
        if(appPreference.getLoginFlag()){
            setterMoEnginTrack.setEmail(appPreference.getEmail());
        }


        Gson gson = new Gson();
        String jsonTrackAttri = gson.toJson(setterMoEnginTrack);

        JSONObject properties;
        try {
            properties = new JSONObject(jsonTrackAttri);
            MoEHelper.getInstance(context).trackEvent("remove cart", properties);
            Log.d("non_refundable_diloug", "Track Event: Delete Visa: " + properties.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Builds a getcancellationpolicy request with the saved token, B2B flag "1", the guest user
     * id, the cart item id as text, isCombo false and the local time in the pattern
     * yyyy/MM/dd/HH/mm.
     */
    private void showCancellationPolicy(Integer itemId) {
        CommonPayload commonPayload=new CommonPayload();
        commonPayload.setToken(Pref.getInstance(context).getToken());
        commonPayload.setApiname("getcancellationpolicy");
        commonPayload.setIsB2B("1");

        AppPreference appPreference=new AppPreference(context);
        String guserId=appPreference.getUserId();

        Calendar mcurrentDate= Calendar.getInstance();

        String currentDate=new SimpleDateFormat("yyyy/MM/dd/HH/mm", Locale.ENGLISH).format(mcurrentDate.getTime());

        Payload payload=new Payload();
        payload.setGuestUserId(guserId);
        payload.setCurrentDate(currentDate);
        payload.setUserCartId(""+itemId);
        payload.setIsCombo(false);
        commonPayload.setPayload(payload);

        Gson gson=new Gson();
        String request=gson.toJson(commonPayload);
        Log.d("non_refundable_diloug","Payload:"+request);
        // The handler is created during the click on the main thread, so it is bound to that
        // thread's looper and its handleMessage can start an activity.
        new WebServicePOST(context, new HandlerShowCancellationPolicy(),context.getString(R.string.urlCommonAPIWeb), request).execute();
    }

    private class HandlerShowCancellationPolicy extends Handler {

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            String response=(String)msg.obj;
            Log.d("non_refundable_diloug","Response:"+response);
            // A null response does nothing and no screen opens. The parsed policy goes to the
            // ModelShoppingCart singleton rather than into the intent, and the policy screen gets
            // only the service and visa names as extras.
            if(response!=null){
                SetterCancellationPolicyResponse setterCancellationPolicyResponse=ShoppingCartParser.getCancellationPolicy(response);
                ModelShoppingCart.getInstance().setSetterCancellationPolicyResponse(setterCancellationPolicyResponse);
                Intent intent=new Intent(context,ActivitySCCancellationPolicy.class);
                intent.putExtra("serviceName", "Visa");
                intent.putExtra("visaName", visaName);
                context.startActivity(intent);
            }
        }
    }
    /**
     * Sends the same cart id as both shoppingCartId and userCartId, together with the guest user
     * id and the agent id from the first home entry of the white label details.
     */
    private void deleteVisa(Integer userCartId) {

        SetterVisaPayload setterVisaPayload=new SetterVisaPayload();
        setterVisaPayload.setApiname("DeleteShoppingCartItem");
        setterVisaPayload.setToken(Pref.getInstance(context).getToken());

        com.alderio.android.visamodule.visaobject.Payload payload=new com.alderio.android.visamodule.visaobject.Payload();
        payload.setShoppingCartId(""+userCartId);
        payload.setUserCartId(""+userCartId);
        AppPreference appPreference=new AppPreference(context);
        appPreference.getUserName();
        payload.setGuestUserId(appPreference.getUserId());

        payload.setAgentId(""+ ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());
        setterVisaPayload.setPayload(payload);

        Gson gson=new Gson();
        String request=gson.toJson(setterVisaPayload);
        Log.d("non_refundable_diloug","delete payload:"+request);
        String url= context.getResources().getString(R.string.urlCommonAPIWeb);
        // The request is posted to the common API URL, and HandlerDeleteResponse is called with
        // the response string.
        new ThreadGetResponsePost(context, new HandlerDeleteResponse(), url, request).execute();

    }
    private class HandlerDeleteResponse extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response=(String)msg.obj;
            Log.d("non_refundable_diloug","Response:"+response);
            // The cart is reloaded whatever the response, null included, with the position of the
            // row that was deleted.
            fragmentVisaShoppingCart.getShoppingCartList(currentPos);
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public class VisaHolder{
        private TextView txtDate;
        private TextView txtNumberofVisa;
        private TextView txtTotalVisa;
        private TextView txtProcessingType;
        private TextView txtVisaName;
        private TextView txtVisaCurrancy;
        private ImageView imgEditVisa;
        private TextView txtVisaOptionName;
        TextView txtNumberOfVisaLabale;
        TextView txtTravelDateLabel;
        TextView txtProcessingLabel;
        TextView txtVisaOptionNameLabel;


    }
}
