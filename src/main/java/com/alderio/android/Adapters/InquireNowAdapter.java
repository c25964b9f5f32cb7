/*
 * Feeds a list of strings to an Android adapter view, inflating one text row per entry and reusing
 * rows through a holder kept in each view's tag. notifyData swaps in a new list and tells the
 * attached view to redraw.
 */
package com.alderio.android.Adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.font.Fonts;

import java.util.ArrayList;

public class InquireNowAdapter extends BaseAdapter {
	private static final String TAG = "InquireNowAdapter";

	Context context;

	ArrayList<String> nationality;

	public InquireNowAdapter(Context context,
			ArrayList<String> nationality) {
		this.context = context;
		this.nationality = nationality;
	}

	@Override
	public int getCount() {
		return nationality.size();
	}

	@Override
	public Object getItem(int position) {

		return nationality.get(position);
	}

	@Override
	public long getItemId(int position) {

		// Every row reports id 0, so callers cannot tell rows apart by id.
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		ViewHolder holder;

		if (view == null) {
			holder = new ViewHolder();
			view = View.inflate(context, R.layout.spinner_natinality_item, null);
			// The holder is tagged first and filled just after; a recycled row hands back this
			// same holder, so the findViewById lookup is skipped on reuse.
			view.setTag(holder);

			holder.txtNationality = (TextView) view
					.findViewById(R.id.txtNationality);

		} else {
			holder = (ViewHolder) view.getTag();
		}

		holder.txtNationality.setText(nationality.get(position));

		// The font is applied on every bind, recycled rows included.
		Fonts.getInstance().setTextViewFont(holder.txtNationality,
				Fonts.ASAP_REGULAR);

		return view;
	}

	public void notifyData(ArrayList<String> returnObjList) {
		this.nationality = returnObjList;
		notifyDataSetChanged();
	}

	private class ViewHolder {
		TextView txtNationality;
	}

}
