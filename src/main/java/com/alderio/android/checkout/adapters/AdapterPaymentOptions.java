/*
 * Binds each payment option to a row that shows the cart total, an optional internet handling
 * charge and the resulting final amount, and routes a click on the row's button to the hosting
 * ActivityPaymentOptions. The cart total is summed once in the constructor from
 * ShoppingCartManger, while getView reads the charge settings from the ModelCheckout singleton and
 * writes each computed charge and total back into it. A click stores that row's charge and total.
 * It then either shows a confirmation dialog, when the checkout is non-refundable, or calls
 * paymentType at once, which picks the activity method from the option's numeric payment type. A
 * separate request path fetches the agent's credit limit and compares it with the cart total
 * before opening CheckoutActivity.
 */
package com.alderio.android.checkout.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alderio.android.R;
import com.alderio.android.checkout.ActivityPaymentOptions;
import com.alderio.android.checkout.CheckoutActivity;
import com.alderio.android.checkout.ModelCheckout;
import com.alderio.android.commonpayload.CommonPayload;
import com.alderio.android.commonpayload.Payload;
import com.alderio.android.currency.RaynaCurrencyManager;
import com.alderio.android.pref.Pref;
import com.alderio.android.raynab2b.login.model.ModelLoginDetails;
import com.alderio.android.raynab2b.myprofile.setter.CreditLimit;
import com.alderio.android.raynab2b.network.WebServicePOST;
import com.alderio.android.shoppingcart.manager.ShoppingCartManger;
import com.alderio.android.splashmodel.ModelWhiteLableAPIDetails;
import com.alderio.android.splashsetter.Home;
import com.alderio.android.splashsetter.Payment;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdapterPaymentOptions extends BaseAdapter {
    private List<Payment> listOfPaymentOptions;
    private Context context;
    /**
     * Formats every displayed amount with two decimals and at least one integer digit, so 1234.5
     * shows as 1234.50 and 0.5 as 0.50.
     */
    private final static DecimalFormat currencyFormat = new DecimalFormat("#0.00");
    /**
     * Base for percentage charges: the tour and hotel prices without markup from ModelCheckout, so
     * visa and package prices are not included.
     */
    double priceNew = 0d;
    /**
     * Cart total in base currency, computed once in the constructor; it does not follow later cart
     * changes while this adapter lives.
     */
    private double price = 0d;
    double creditCardCharges = 0d;

    int position;
    private boolean isNonRefundable;

    /**
     * Holds the most recently built confirmation dialog so its button listeners can dismiss it;
     * each confirmation click replaces it.
     */
    private Dialog dialogFilter;
    private double finalAmount;
    private double otherCharges;

    public AdapterPaymentOptions(Context context, List<Payment> listOfPaymentOptions) {
        this.context = context;
        this.listOfPaymentOptions = listOfPaymentOptions;
         // Sums the tour, visa, hotel, package hotel and package tour totals; this is the figure
         // shown as the total amount and the base to which any handling charge is added.
         price = ShoppingCartManger.getShoppingCartManager().getTotalTourPrice()
                + ShoppingCartManger.getShoppingCartManager().getTotalVisaPrice()
                + ShoppingCartManger.getShoppingCartManager().getTotalHotelPrice()
                + ShoppingCartManger.getShoppingCartManager().getTotalPkgHotelPrice()
                + ShoppingCartManger.getShoppingCartManager().getTotalPkgTourPrice();
        // Percentage charges are taken from this markup-free tour and hotel sum, not from price,
        // so with priceNew 200, price 250 and a 2% setting the charge is 4 and the final total is
        // 254.
        priceNew = ModelCheckout.getInstance().getTotalTourPricewithoutmark() +ModelCheckout.getInstance().getTotalHotelPriceWithoutmark();
         Log.d("non_refundable_diloug","price "+price);
    }

    @Override
    public int getCount() {
        return listOfPaymentOptions.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns no item and a fixed id; rows are always read by position from
        // listOfPaymentOptions instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HolderPaymentOption holderPaymentOption;
        final View view;


        // Inflates the row and looks up its views only for a new row; a recycled row reuses the
        // holder stored as its tag.
        if (convertView == null) {
            holderPaymentOption = new HolderPaymentOption();

            view = View.inflate(context, R.layout.item_payment_options, null);
            holderPaymentOption.mainLayout = (RelativeLayout) view.findViewById(R.id.main_layout);
            holderPaymentOption.btnSelectPaymentOption = (Button) view.findViewById(R.id.btnpaymentOptionSelect);
            holderPaymentOption.txtPaymentOptinTitle = (TextView) view.findViewById(R.id.txtPaymentOptionTitle);
            holderPaymentOption.totalAmountLabel = (TextView) view.findViewById(R.id.total_amount_lable);
            holderPaymentOption.totalAmount = (TextView) view.findViewById(R.id.total_amount);
            holderPaymentOption.internetHandlingLabel = (TextView) view.findViewById(R.id.internet_handling_label);
            holderPaymentOption.internetHandlingValue = (TextView) view.findViewById(R.id.internet_handling_value);
            holderPaymentOption.finalAmountLabel = (TextView) view.findViewById(R.id.final_amount_label);
            holderPaymentOption.finalAmount = (TextView) view.findViewById(R.id.final_amount);

            view.setTag(holderPaymentOption);
        } else {
            holderPaymentOption = (HolderPaymentOption) convertView.getTag();
            view = convertView;
        }

        // for credit limit purpose
        if (listOfPaymentOptions.get(position).getPayName() != null && listOfPaymentOptions.get(position).getPayName().contains("Credit")) {
            holderPaymentOption.txtPaymentOptinTitle.setText("Credit Limit");
        }
        else {
            // Every option whose name does not contain "Credit" takes the checkout's payment
            // method as its title, so all such rows show the same title.
            holderPaymentOption.txtPaymentOptinTitle.setText(ModelCheckout.getInstance().getPaymentMethod());
        }

        // The total is shown converted to the current currency but without the currency prefix
        // that the final amount gets.
        holderPaymentOption.totalAmount.setText(""
                + currencyFormat.format(getConvertedAmount(price)));
        double totalAmount;
        // Stays 0 when no handling charge applies, so a click on such a row stores a zero charge.
        double rowCharge = 0d;
        // A charge applies only when the option has credit charges switched on and the payment
        // method does not contain "Indian Payment"; getPaymentMethod must not return null here.
        if (listOfPaymentOptions.get(position).getCreditChargesYesNo() && !ModelCheckout.getInstance().getPaymentMethod().contains("Indian Payment")) {
            holderPaymentOption.internetHandlingValue.setVisibility(View.VISIBLE);
            holderPaymentOption.internetHandlingLabel.setVisibility(View.VISIBLE);

            // here payment charges is not percentage you can get payement chargesdirectly in holderPaymentOption.internetHandlingValue.
            if (ModelCheckout.getInstance().getIsPercentage() == 0) {
                holderPaymentOption.internetHandlingLabel.setText("Internet Handling Charges");
                double creditChargePrCon = ModelCheckout.getInstance().getCreditCardCharges();
                holderPaymentOption.internetHandlingValue.setText("" + currencyFormat.format(getConvertedAmount(creditChargePrCon)));
                // getView writes into the shared ModelCheckout on every bind. The charge and final
                // total of the row whose button is clicked are stored again at click time.
                ModelCheckout.getInstance().setCcAmount( creditChargePrCon);
                // Flat charge example: a price of 250 and a charge of 10 give a final total of
                // 260.
                totalAmount = price + creditChargePrCon;
                rowCharge = creditChargePrCon;
                ModelCheckout.getInstance().setFinalTotal(totalAmount);

            } else {
                holderPaymentOption.internetHandlingLabel.setText("Internet Handling Charges (" + ModelCheckout.getInstance().getCreditCardCharges() + "%)" );
                double chargewithoutcrdit = priceNew;

                // Example: priceNew 200 and a charge setting of 2.5 give 200 * 2.5 / 100 = 5, and
                // with price 250 the final total is 255.
                double cclaculateCharge = chargewithoutcrdit *  ModelCheckout.getInstance().getCreditCardCharges() / 100;
                holderPaymentOption.internetHandlingValue.setText("" + currencyFormat.format(getConvertedAmount(cclaculateCharge)));

                ModelCheckout.getInstance().setCcAmount(cclaculateCharge);
                totalAmount=price+cclaculateCharge;
                rowCharge = cclaculateCharge;
                ModelCheckout.getInstance().setFinalTotal(totalAmount);
            }
        } else {
            // Without a charge both handling views are hidden, and the final amount equals the
            // cart total.
            holderPaymentOption.internetHandlingValue.setVisibility(View.GONE);
            holderPaymentOption.internetHandlingLabel.setVisibility(View.GONE);
            totalAmount = price;

        }
        holderPaymentOption.finalAmount.setText(RaynaCurrencyManager.currentCurrency + " "
                + "" + currencyFormat.format(getConvertedAmount(totalAmount)));
        // Captured per row as final copies, so the click listener stores this row's values and not
        // those of whichever row getView bound last.
        final double selectedCharge = rowCharge;
        final double selectedTotal = totalAmount;

        if(listOfPaymentOptions.get(position).getPayName()!=null  && !listOfPaymentOptions.get(position).getPayName().isEmpty()){
            holderPaymentOption.btnSelectPaymentOption.setText(listOfPaymentOptions.get(position).getPayName());
        }else{
            holderPaymentOption.btnSelectPaymentOption.setText("Pay");
        }

        // The listener is replaced on every bind, so a recycled view always acts for its current
        // position.
        holderPaymentOption.btnSelectPaymentOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              ModelCheckout.getInstance().setCcAmount(selectedCharge);
              ModelCheckout.getInstance().setFinalTotal(selectedTotal);
              // Non-refundable checkouts need a confirmation in the dialog before paymentType
              // runs.
              if(ModelCheckout.getInstance().isNonRefundable())   {
                  dilogFilter(position);
              }else{
                  paymentType(position);
              }

            }
        });

        return view;
    }
    /**
     * Maps the option's payment type string to an activity action: 0 credit limit, 1 credit card,
     * 2 cash, 3 cash collected by driver. A null type or any other number does nothing, a
     * non-numeric string throws NumberFormatException, and the context must be an
     * ActivityPaymentOptions.
     */
    public void paymentType(int position){
        if(listOfPaymentOptions.get(position).getPaymentType() != null) {
            int paymentType = Integer.parseInt(listOfPaymentOptions.get(position).getPaymentType());
            switch (paymentType) {

                case 0:
                    ((ActivityPaymentOptions) context).creditLimit();
                    break;
                case 1:
                    ((ActivityPaymentOptions) context).creditCard();
                    break;

                case 2:
                    ((ActivityPaymentOptions) context).Cash();
                    break;
                case 3:
                    ((ActivityPaymentOptions) context).cashCollectedByDriver();
                    break;

                default:
                    break;
            }
        }
    }
    /**
     * Shows a title-less white dialog sized to its content. The cancel icon and No only dismiss
     * it, while Yes runs paymentType for the same position and then dismisses it.
     */
    private void dilogFilter(int position) {

        dialogFilter = new Dialog(context, R.style.DialogTheme);
        dialogFilter.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogFilter.setContentView(R.layout.non_refundable_diloug);
        dialogFilter.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        dialogFilter.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogFilter.show();

      TextView btnYes = (TextView) dialogFilter.findViewById(R.id.btn_yes);
        TextView btnNo = (TextView) dialogFilter.findViewById(R.id.btn_no);
        ImageView btnCancle = (ImageView) dialogFilter.findViewById(R.id.btn_cancle);
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogFilter.dismiss();
            }
        });
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogFilter.dismiss();
            }
        });
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                paymentType(position);
                dialogFilter.dismiss();
            }
        });

    }

    /**
     * Caches the row's child views so recycled rows skip the lookups; mainLayout and the label
     * fields are only stored, never changed.
     */
    private class HolderPaymentOption {
        private Button btnSelectPaymentOption;
        private TextView txtPaymentOptinTitle, totalAmountLabel, totalAmount,
                internetHandlingLabel, internetHandlingValue,
                finalAmountLabel, finalAmount;
        private RelativeLayout mainLayout;
    }

    /**
     * Divides the amount by the exchange value unless the current currency is "AED", so 367 with
     * an exchange value of 3.67 shows as 100, while under "AED" the amount passes through
     * unchanged.
     */
    private double getConvertedAmount(double price) {

        if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
            return price / RaynaCurrencyManager.currentCurrencyExchangeValue;
        } else {
            return price;
        }

    }

    // credit limit check

    private void checkCreditLimit() {


        // Sends a GetCreditLimit request with the saved token. Sub-agents query their parent's id,
        // other users the agent id of the first white-label home entry, and the reply is delivered
        // to HandelerCreditLimit.
        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setToken(Pref.getInstance(context).getToken());
        Payload payload = new Payload();

        if (ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("SubAgent")) {
            payload.setAgentId(ModelLoginDetails.getInstance().getSetterLoginDetails().getParentId() + "");
        } else {
            payload.setAgentId(((Home) ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0)).getAgentId() + "");
        }
        commonPayload.setApiname("GetCreditLimit");
        commonPayload.setPayload(payload);
        new WebServicePOST(context, new HandelerCreditLimit(), "https://webapi.example/api/Common/GetCommonAPIDetails", new Gson().toJson(commonPayload)).execute();
    }
    
    
    /**
     * Handles the credit limit reply, which is read as a JSON array whose first object holds a
     * CreditLimit array.
     */
    private class HandelerCreditLimit extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            String response = (String) msg.obj;
            Log.d("non_refundable_diloug","response:"+response);
            
                // Recomputes the cart total when the reply arrives instead of using price, and no
                // handling charge is added.
                double totalAmount =
				ShoppingCartManger.getShoppingCartManager().getTotalTourPrice()
				+ShoppingCartManger.getShoppingCartManager().getTotalVisaPrice()
				+ ShoppingCartManger.getShoppingCartManager().getTotalHotelPrice()
				+ ShoppingCartManger.getShoppingCartManager().getTotalPkgTourPrice()
				+ShoppingCartManger.getShoppingCartManager().getTotalPkgHotelPrice();
			Log.d("non_refundable_diloug","price:"+totalAmount);
                try {
                    JSONObject jsonObject = new JSONArray(response).getJSONObject(0);
                    Log.d("non_refundable_diloug","jsonobject:"+jsonObject.toString());
                    JSONArray jsonArray = jsonObject.getJSONArray("CreditLimit");
                    Log.d("non_refundable_diloug","jsonarray:"+jsonArray.toString());
                    // Gson maps the CreditLimit array to CreditLimit objects, and only the first
                    // entry is used.
                    List<CreditLimit> list = Arrays.asList(new Gson().fromJson(jsonArray.toString(), CreditLimit[].class));


                    // An empty CreditLimit list leaves the screen as it is, with no message.
                    if (list.size() > 0) {
                        Log.d("non_refundable_diloug","availabel limit :"+list.get(0).getAvailableLimit());
                        // Example: an available limit of "900" against a total of 1000 shows the
                        // toast, while 1000 or more finishes this activity and opens
                        // CheckoutActivity. A non-numeric limit throws NumberFormatException,
                        // which the JSONException catch does not handle.
                        if (Double.parseDouble(list.get(0).getAvailableLimit()) < totalAmount) {
                            Toast.makeText(context, "In your credit limit not enough balance", Toast.LENGTH_LONG).show();
                        } else {
                            ((ActivityPaymentOptions) context).finish();

                            Intent mainIntent = new Intent(context, CheckoutActivity.class);
                            context.startActivity(mainIntent);

                        }
                    }

                } catch (JSONException e) {
                    // Malformed JSON is only printed, and the user sees no message.
                    e.printStackTrace();
                }


        }
    }

}
