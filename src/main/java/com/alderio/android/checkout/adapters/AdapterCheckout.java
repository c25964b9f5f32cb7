/*
 * Fills a checkout list with one row per SetterMainDetail. Each row shows a numbered service
 * label, the item title, and an EditText prefilled with a traveller or transfer detail chosen by
 * the item type. Tapping that field stores the row's detail as current in the ModelPassengerDetail
 * singleton and opens the hotel, visa or tour passenger-detail screen; tours without transfers
 * show a toast instead. Rows are recycled through ViewHolder tags, so each bound field is reset on
 * every getView call.
 */
package com.alderio.android.checkout.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alderio.android.R;
import com.alderio.android.checkout.ModelCheckout;
import com.alderio.android.font.Fonts;
import com.alderio.android.passengerdetail.ActivityHotelPassengerDetail;
import com.alderio.android.passengerdetail.ActivityTourPassengerDetail;
import com.alderio.android.passengerdetail.ActivityVisaPassengerDetail;
import com.alderio.android.passengerdetail.model.ModelPassengerDetail;
import com.alderio.android.passengerdetail.setters.LstOperationsDetails;
import com.alderio.android.passengerdetail.setters.SetterHotelItem;
import com.alderio.android.passengerdetail.setters.SetterItem;
import com.alderio.android.passengerdetail.setters.SetterMainDetail;

import java.util.ArrayList;
import java.util.List;

public class AdapterCheckout extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    private List<SetterMainDetail> listMainDetails;
    private String Name;
    private int flagTour,flagVisa;


    /**
     * The list is kept by reference, not copied, so changes made to it appear after
     * notifyDataSetChanged.
     */
    public AdapterCheckout(Context context, ArrayList<SetterMainDetail> listMainDetail) {
        mInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.listMainDetails = listMainDetail;

    }

    @Override
    public int getCount() {
        return listMainDetails.size();
    }

    @Override
    public Object getItem(int position) {
        return listMainDetails.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View mView=convertView;
        ViewHolder holder;

        final SetterMainDetail setterMainDetail = listMainDetails.get(position);
        if (mView == null) {
            holder = new ViewHolder();

            mView = mInflater.inflate(R.layout.checkout_adapter_activity, parent, false);
            // Setting the tag before filling the holder's fields works because the same holder
            // object is stored.
            mView.setTag(holder);
            holder.nameTextView = (TextView) mView.findViewById(R.id.name_text);
            holder.nameEditText=(EditText)mView.findViewById(R.id.name_editText);
            holder.txt_tour_name = (TextView) mView.findViewById(R.id.txt_tour_name);

        }
        else {
            holder = (ViewHolder) mView.getTag();
        }
        Fonts.getInstance().setTextViewFont(holder.nameTextView, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(holder.txt_tour_name, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setEditTextFont(holder.nameEditText,Fonts.ASAP_REGULAR);
        holder.nameEditText.setHint("Enter Other Traveller Detail");
        // Clears the shared checkout pickup on every row bind, so any earlier pickup value is lost
        // whenever the list redraws.
        ModelCheckout.getInstance().setPickup("");
        String strTourName =setterMainDetail.getItemTitle();

        // Labels are one-based: position 0 shows "Service1:" with no space before the number.
        holder.nameTextView.setText("Service"+(position + 1) + ":");
        holder.txt_tour_name.setText(strTourName);
        holder.txt_tour_name.setSelected(true);



        // item types: 1 = tour, 2 = visa, 3 = hotel
        int nItemType =listMainDetails.get(position).getItemType();
        // Cleared before the switch because a recycled row would otherwise keep the previous row's
        // text whenever no case below sets one, such as an item type outside the three cases or an
        // empty item list.
        holder.nameEditText.setText("");
        switch (nItemType) {
            case ModelPassengerDetail.ItemTypeTour:
                if(listMainDetails.get(position).getLstOperationsDetails()!=null) {

                    if(listMainDetails.get(position).getLstOperationsDetails().size()>0) {
                        String TOURNAME= listMainDetails.get(position).getLstOperationsDetails().get(0).getDetails();
                        // Only the first operation detail is read, and split drops trailing empty
                        // parts. "Hotel A / Lobby" gives two parts and shows "Lobby", while "Hotel
                        // A/" gives one part and shows the whole string unchanged. With three or
                        // more parts, only the second is shown.
                        String[] result=TOURNAME.split("/");
                        if (result.length==1)
                        {
                            holder.nameEditText.setText(TOURNAME);

                        }
                        else
                        {
                            result[1]=result[1].trim();
                            holder.nameEditText.setText(result[1]);
                        }

                    }
                }
                // Runs after the detail text is set, so a tour without transfers always shows the
                // fixed message instead.
                if(listMainDetails.get(position).getTransferType().equals("Without Transfers"))
                {
                    holder.nameEditText.setText("No Transfers Direct To pick up location");
                }

                break;

            case ModelPassengerDetail.ItemTypeVisa:

                if (setterMainDetail.getListSetterItems().size() > 0) {

                    String firstnm= setterMainDetail.getListSetterItems().get(0).getFirstName();
                    String secondnm= setterMainDetail.getListSetterItems().get(0).getLastname();
                    // String concatenation never returns null and always contains the space, so
                    // both checks below pass. trim then drops the space when one part is empty;
                    // for example, "Ana" and "" give "Ana".
                    String name=firstnm + " " + secondnm;
                    if (name!=null) {
                        if(!name.isEmpty()) {
                            holder.nameEditText.setText(name.trim());
                        }
                    }

            }
            break;

            case ModelPassengerDetail.ItemTypeHotel:

                if (setterMainDetail.getSetterHotelItems().size() > 0) {
                    // Takes the first traveller of the first hotel item and builds the name the
                    // same way as the visa case.
                    String firstnm= setterMainDetail.getSetterHotelItems().get(0).getParentsItemDetailList().get(0).getFirstName();
                    String secondnm= setterMainDetail.getSetterHotelItems().get(0).getParentsItemDetailList().get(0).getLastname();

                    String name=firstnm + " " + secondnm;
                    if (name!=null) {
                        if(!name.isEmpty()) {
                            holder.nameEditText.setText(name.trim());
                        }
                    }
                }
                break;
        }



        // A new listener is attached on each bind and captures this row's position, replacing the
        // one from the row's previous use.
        holder.nameEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before any branch, so the current detail is updated even when a tour only
                // shows the toast or the type matches no case.
                ModelPassengerDetail.getInstance().setCurrentMainDetail(listMainDetails.get(position));
                switch (listMainDetails.get(position).getItemType()){
                    case ModelPassengerDetail.ItemTypeHotel:
                        Intent intentHotel=new Intent(context,ActivityHotelPassengerDetail.class);
                        context.startActivity(intentHotel);
                        break;
                    case ModelPassengerDetail.ItemTypeVisa:
                        Intent intentVisa=new Intent(context,ActivityVisaPassengerDetail.class);
                        context.startActivity(intentVisa);
                        break;
                    case ModelPassengerDetail.ItemTypeTour:
                        // Uses the same "Without Transfers" test as the prefill, so rows showing
                        // the fixed message open no screen and only show the toast.
                        if(!listMainDetails.get(position).getTransferType().equals("Without Transfers"))
                        {
                            Intent intentTour=new Intent(context,ActivityTourPassengerDetail.class);
                            context.startActivity(intentTour);
                        }
                        else
                            {
                                Toast.makeText(context, "No Transfers Direct To pick up location", Toast.LENGTH_SHORT).show();
                            }
                        break;
                }

            }
        });




        return mView;
    }


    private class ViewHolder {
        private TextView nameTextView,txt_tour_name;
        private EditText nameEditText;

    }
}
