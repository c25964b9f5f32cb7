/*
 * RecyclerView adapter that shows one tappable item per entry in x to pick a single child's age.
 * The item whose position plus one equals the child's stored age gets a circle background. A tap
 * stores that value on the SetterChildren and refreshes the outer AdpaterExpandableView instead of
 * this adapter.
 */
package com.alderio.android.hotel.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.hotel.setters.SetterChildren;
import com.alderio.android.font.Fonts;

public class AdapterChildAge extends RecyclerView.Adapter<AdapterChildAge.ViewHolder> {
	
	private final String[] x;
	private RecyclerView recyclerView;
	private SetterChildren setterChildren;
	private int c;
	private AdpaterExpandableView adpaterExpandableView;
	
	public AdapterChildAge(String[] x, SetterChildren setterChildren, AdpaterExpandableView adpaterExpandableView) {
		this.x = x;
		this.setterChildren = setterChildren;
		this.adpaterExpandableView = adpaterExpandableView;
	}
	
	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
		this.recyclerView = recyclerView;
	}
	
	public class ViewHolder extends RecyclerView.ViewHolder {
		
		TextView txtChildAge;
		
		public ViewHolder(final View view) {
			super(view);
			txtChildAge = (TextView) view.findViewById(R.id.txtChildAge);
		}
	}
	
	@Override
	public AdapterChildAge.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_view, parent,false);
		return new ViewHolder(view);
	}
	
	@Override
	public void onBindViewHolder(final ViewHolder holder, int position) {
		Fonts.getInstance().setTextViewFont(holder.txtChildAge, Fonts.ASAP_REGULAR, false);
		// Shows the entry of x at this position; getItemCount is x.length, so every position has
		// an entry.
		holder.txtChildAge.setText(x[holder.getAdapterPosition()]);
		// Age is position plus one, e.g. a stored age of 3 highlights the third item; a null age
		// highlights none.
		if(setterChildren.getChildAge() != null && setterChildren.getChildAge() == (holder.getAdapterPosition() + 1)) {
			holder.txtChildAge.setBackgroundResource(R.drawable.text_color_circle);
		} else {
			// Clearing the background removes a highlight left behind when the holder is rebound
			// to another position.
			holder.txtChildAge.setBackgroundResource(0);
		}
		holder.txtChildAge.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The age is read from the holder when tapped, so it matches the holder's current
				// position.
				setterChildren.setChildAge((holder.getAdapterPosition() + 1));
				adpaterExpandableView.notifyDataSetChanged();
			}
		});
		holder.txtChildAge.setTag(holder.getAdapterPosition());
	}
	
	@Override
	public int getItemCount() {
		return x.length ;
	}
	
}
