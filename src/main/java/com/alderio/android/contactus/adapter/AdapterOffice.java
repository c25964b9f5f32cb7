/*
 * Binds a list of office records to list rows. Each row shows an office's name, type, address,
 * landline, fax and email, and taps on the landline, email and check-us text start the dialer, a
 * send intent or the map screen. The list comes from the constructor and is read by position in
 * getCount, getItem and getView. Rows are inflated once and then recycled through a Holder kept in
 * the view's tag, so every bind resets visibility, text and listeners. Tapping check-us stores the
 * row's office in the OfficeModel singleton before MapActivity is started.
 */
package com.alderio.android.contactus.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alderio.android.MapActivity;
import com.alderio.android.R;
import com.alderio.android.contactus.model.OfficeModel;
import com.alderio.android.contactus.setter.SetterOfficesList;
import com.alderio.android.font.Fonts;

import java.util.ArrayList;
import java.util.List;

public class AdapterOffice extends BaseAdapter {

	/**
	 * Backing list, held by reference from the constructor; the row count and each row's data come
	 * straight from it.
	 */
	private List<SetterOfficesList> setterOfficesLists;
	private Context context;

	public AdapterOffice(Context context, ArrayList<SetterOfficesList> resultSetModelsList) {
		this.context = context;
		this.setterOfficesLists = resultSetModelsList;
	}

	@Override
	public int getCount() {
		return setterOfficesLists.size();
	}

	@Override
	public Object getItem(int arg0) {
		return setterOfficesLists.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@SuppressLint({ "ViewHolder", "InflateParams" })
	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		Holder holder;

		// A null convertView means there is no recycled row, so the layout is inflated and its
		// child views are looked up once and cached in a Holder stored in the view's tag.
		if (convertView == null) {

			convertView = View.inflate(context, R.layout.layout_offices_item, null);
			holder = new Holder();

			holder.txt_office_name = (TextView) convertView.findViewById(R.id.txt_office_name);
			holder.txt_office_branch_name = (TextView) convertView.findViewById(R.id.txt_office_branch_name);
			holder.txt_office_address = (TextView) convertView.findViewById(R.id.txt_office_address);
			holder.txt_landline_no = (TextView) convertView.findViewById(R.id.txt_landline_no);
			holder.txt_fax_no = (TextView) convertView.findViewById(R.id.txt_fax_no);
			holder.image_fax = (ImageView) convertView.findViewById(R.id.image_fax);
			holder.txt_check_us = (TextView) convertView.findViewById(R.id.txt_check_us);
			holder.txt_email_id = (TextView) convertView.findViewById(R.id.txt_email_id);
			holder.linLay  =(LinearLayout) convertView.findViewById(R.id.linLayFax);
			holder.dubai_location_layout = (LinearLayout) convertView.findViewById(R.id.dubai_location_layout);
			
			// Selected state is set only when a row is created; recycled rows keep it.
			holder.txt_email_id.setSelected(true);
			holder.txt_fax_no.setSelected(true);
			holder.txt_landline_no.setSelected(true);

			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		// Hidden for every row on every bind.
		holder.dubai_location_layout.setVisibility(View.GONE);

		holder.txt_office_name.setText((setterOfficesLists.get(position)
				.getOfficeName()));

		holder.txt_office_address.setText((setterOfficesLists.get(position)
				.getOfficeAddress()));

		holder.txt_office_branch_name.setText((setterOfficesLists.get(position)
				.getOfficeType()));

		holder.txt_landline_no.setText((setterOfficesLists.get(position)
				.getLandLineNumber()));

		setterOfficesLists.get(position).getFaxNumber();

		holder.txt_fax_no.setText((setterOfficesLists.get(position)
				.getFaxNumber()));
		// The fax row shows only when the number is non-blank after trimming: "  " hides it and
		// "04 123" shows it. Both branches are needed because a recycled row may still carry the
		// other state.
		if(!setterOfficesLists.get(position).getFaxNumber().trim().equalsIgnoreCase("")){
			holder.linLay.setVisibility(View.VISIBLE);
		}else{
			holder.linLay.setVisibility(View.GONE);
		}
		
		holder.txt_email_id.setText((setterOfficesLists.get(position)
				.getEmailId()));
		
		// Listeners are replaced on each bind so the captured position matches the row's current
		// item, not the item a recycled view showed before.
		holder.txt_landline_no.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String number =  setterOfficesLists.get(position).getLandLineNumber();
				Intent callIntent = new Intent(Intent.ACTION_DIAL);
				// ACTION_DIAL with a tel: URI opens the dialer with the number filled in; it does
				// not place the call.
				callIntent.setData(Uri.parse("tel:"+number));
				context.startActivity(callIntent);
				
			}
		});
		
		holder.txt_email_id.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String email =  setterOfficesLists.get(position).getEmailId();
				Intent sendIntent = new Intent();  
				sendIntent.setAction(Intent.ACTION_SEND);  
				// EXTRA_EMAIL expects an array of recipient addresses, here a single one.
				sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {email});  
				sendIntent.setData(Uri.parse(email));  
				sendIntent.setType("text/plain");  
				context.startActivity(sendIntent); 
				
				
			}
		});
		
		holder.txt_check_us
		.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			
				Intent intent  = new Intent(context, MapActivity.class);
				// The singleton is set before startActivity, so the selected office is already in
				// place when the map screen starts.
				OfficeModel.getInstance().setSetterOfficesList(setterOfficesLists.get(position));
				context.startActivity(intent);
			}
		});

			// Fonts are applied on every bind, including recycled rows.
			Fonts.getInstance().setTextViewFont(holder.txt_office_name, Fonts.ASAP_MEDIUM);
			Fonts.getInstance().setTextViewFont(holder.txt_office_branch_name, Fonts.ASAP_MEDIUM);
			Fonts.getInstance().setTextViewFont(holder.txt_office_address, Fonts.ASAP_REGULAR);
			Fonts.getInstance().setTextViewFont(holder.txt_landline_no, Fonts.ASAP_REGULAR);
			Fonts.getInstance().setTextViewFont(holder.txt_email_id, Fonts.ASAP_REGULAR);
			Fonts.getInstance().setTextViewFont(holder.txt_fax_no, Fonts.ASAP_REGULAR);		
			Fonts.getInstance().setTextViewFont(holder.txt_check_us, Fonts.ASAP_REGULAR);

		return convertView;
	}

	/**
	 * Caches a row's child views so that recycled rows skip findViewById.
	 */
	public class Holder {

		TextView txt_office_name, txt_office_branch_name, txt_landline_no,
				txt_fax_no, txt_email_id, txt_office_address,txt_check_us;
		ImageView image_fax;
		LinearLayout linLay;
		LinearLayout dubai_location_layout;
	}

}
