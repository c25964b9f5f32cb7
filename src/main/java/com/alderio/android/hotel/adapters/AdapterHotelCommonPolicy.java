/*
 * List adapter that shows each HotelCommonInfo item in the platform two-line row: a bulleted
 * policy name above its management text. Both strings are parsed as HTML and reduced to plain
 * text, then styled gray with the app fonts. Row views are reused through a ViewHolder stored as
 * the view's tag.
 */
package com.alderio.android.hotel.adapters;

import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.Utils.RaynaUtils;
import com.alderio.android.font.Fonts;
import com.alderio.android.hotel.setters.HotelCommonInfo;

import java.util.ArrayList;

public class AdapterHotelCommonPolicy extends BaseAdapter{
	
	private ArrayList<HotelCommonInfo> arrayList;
	private LayoutInflater inflater;
	private Context context;
	
	public AdapterHotelCommonPolicy(Context context, ArrayList<HotelCommonInfo> arrayList) {
		this.context = context;
		this.arrayList = arrayList;
	}

	@Override
	public int getCount() {
		return arrayList.size();
	}

	@Override
	public Object getItem(int position) {
		return arrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
			viewHolder.textView = (TextView) convertView.findViewById(android.R.id.text1);
			viewHolder.textView1 = (TextView) convertView.findViewById(android.R.id.text2);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		String str_commonPolicyName;
		String str_commonPolicyManagementTest;
		
		// From API 24 the overload that takes a mode flag is used; older versions only have the
		// one-argument form. Both are turned into plain strings with toString, which drops any
		// styling.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			str_commonPolicyName = Html.fromHtml(((HotelCommonInfo) getItem(position)).getCommonPolicyName(), Html.FROM_HTML_MODE_LEGACY).toString();
			str_commonPolicyManagementTest = Html.fromHtml(((HotelCommonInfo) getItem(position)).getCommonPolicyManagementText(), Html.FROM_HTML_MODE_LEGACY).toString();
		} else {
			str_commonPolicyName = Html.fromHtml(((HotelCommonInfo) getItem(position)).getCommonPolicyName()).toString();
			str_commonPolicyManagementTest = Html.fromHtml(((HotelCommonInfo) getItem(position)).getCommonPolicyManagementText()).toString();
		}
		
		// Prefixes the name with a bullet character and a space.
		viewHolder.textView.setText("\u2022 " + str_commonPolicyName);
		viewHolder.textView1.setText(str_commonPolicyManagementTest);
		
		viewHolder.textView.setTextColor(ContextCompat.getColor(context, R.color.text_color_gray));
		viewHolder.textView1.setTextColor(ContextCompat.getColor(context, R.color.text_color_gray));
		((RelativeLayout.LayoutParams) viewHolder.textView1.getLayoutParams()).setMargins(RaynaUtils.dpToPx(10),RaynaUtils.dpToPx(10),0,0);
		Fonts.getInstance().setTextViewFont(viewHolder.textView, Fonts.ASAP_MEDIUM);
		Fonts.getInstance().setTextViewFont(viewHolder.textView1, Fonts.ASAP_REGULAR);
		
		return convertView;
	}
	
	private class ViewHolder {
		private TextView textView;
		private TextView textView1;
	}
}
