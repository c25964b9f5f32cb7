/*
 * ArrayAdapter that draws navigation drawer rows from DrawerItem objects. Each row is one of three
 * kinds: a spinner row whose item layout is invisible, a section title with a divider line, or an
 * icon with a name. Position 4 also shows the shopping cart count read from Pref. Rows are
 * recycled through a holder kept in the view's tag. updateList swaps the list that getCount and
 * getView read.
 */
package com.alderio.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alderio.android.font.Fonts;
import com.alderio.android.pref.Pref;
import com.alderio.android.raynab2b.drawer.setter.DrawerItem;

import java.util.List;

public class RaynaCustomDrawerAdapter extends ArrayAdapter<DrawerItem> {

	Context context;
	List<DrawerItem> drawerItemList;
	int layoutResID;

	public RaynaCustomDrawerAdapter(Context context, int layoutResourceID,
			List<DrawerItem> listItems) {
		super(context, layoutResourceID, listItems);
		this.context = context;
		this.drawerItemList = listItems;
		this.layoutResID = layoutResourceID;

	}

	/**
	 * getView and getCount read drawerItemList. The ArrayAdapter superclass keeps the list given to
	 * the constructor.
	 */
	public void updateList(List<DrawerItem> listItems) {
		// Only the reference is replaced; nothing here redraws the list.
		this.drawerItemList = listItems;
	}

	@Override
	public int getCount() {
		// The count comes from drawerItemList and not from the superclass list, so after
		// updateList it follows the new list.
		return drawerItemList.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		DrawerItemHolder drawerHolder;
		View view = convertView;
		DrawerItem dItem = drawerItemList.get(position);

		// Views are inflated and looked up once per new row; the context must be an Activity for
		// the cast to succeed.
		if (view == null) {
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			drawerHolder = new DrawerItemHolder();
			view = inflater.inflate(R.layout.activity_custom_drawer_item, parent,false);
			drawerHolder.ItemName = (TextView) view.findViewById(R.id.drawer_txt_Name);
			drawerHolder.icon = (ImageView) view.findViewById(R.id.drawer_icon);
			drawerHolder.title = (TextView) view.findViewById(R.id.txt_drawerTitle);
			drawerHolder.itemLayout = (LinearLayout) view.findViewById(R.id.img_txt_drawerLayout);
			drawerHolder.drawerLine = view.findViewById(R.id.drawer_line);
			drawerHolder.txtCount= (TextView) view.findViewById(R.id.txtCount);

			view.setTag(drawerHolder);

		} else {
			drawerHolder = (DrawerItemHolder) view.getTag();

		}

		// Position 4 is fixed as the cart row; a count that is blank after trimming hides the
		// badge. Every other position hides it explicitly, because a recycled view may still show
		// the badge from position 4.
		if (position==4){
			Pref pref=Pref.getInstance(context);
			String count=pref.getShoppinCartCount();
			Log.d("non_refundable_diloug","count of cart items :"+count);
			if (!count.toString().trim().equalsIgnoreCase("")){
				drawerHolder.txtCount.setVisibility(View.VISIBLE);
				drawerHolder.txtCount.setText(count);
			}else {
				drawerHolder.txtCount.setVisibility(View.GONE);
			}
		}else {
			drawerHolder.txtCount.setVisibility(View.GONE);
		}



		// A spinner row keeps its height but hides the item layout; this branch leaves title and
		// line visibility as the recycled view had them.
		if (dItem.isSpinner()) {
			drawerHolder.itemLayout.setVisibility(View.INVISIBLE);

		} else if (dItem.getTitle() != null) {

			drawerHolder.itemLayout.setVisibility(View.GONE);
			drawerHolder.title.setVisibility(View.VISIBLE);
			drawerHolder.drawerLine.setVisibility(View.VISIBLE);

			drawerHolder.title.setText(dItem.getTitle());

		} else {

			drawerHolder.itemLayout.setVisibility(View.VISIBLE);
			drawerHolder.title.setVisibility(View.GONE);
			drawerHolder.drawerLine.setVisibility(View.GONE);
			drawerHolder.icon.setImageDrawable(view.getResources().getDrawable(
					dItem.getImgResID()));

			drawerHolder.ItemName.setText(dItem.getItemName());

		}

		// Fonts are set again on every bind, whichever kind the row is.
		Fonts.getInstance().setTextViewFont(drawerHolder.ItemName,Fonts.ASAP_REGULAR);
		Fonts.getInstance().setTextViewFont(drawerHolder.title,Fonts.ASAP_REGULAR);

		return view;
	}

	/**
	 * Holds the row's child views so a recycled row skips findViewById.
	 */
	private static class DrawerItemHolder {
		TextView ItemName, title;
		TextView txtCount;
		ImageView icon;
		LinearLayout itemLayout, spinnerLayout, headerLayout;
		private View drawerLine;
		TextView drawerShoppingCount;
	}
}
