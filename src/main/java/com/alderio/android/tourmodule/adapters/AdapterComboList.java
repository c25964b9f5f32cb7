/*
 * Binds combo tour entries into list rows and routes taps on a row to the screens that follow.
 * Each row shows the name, a discount badge, a price after markup and currency conversion, an
 * image and a favourite heart. Tapping the row or its "more" card writes the entry, and a
 * ComboList built from it, into the TourModel singleton before starting the next activity. Tapping
 * the heart flips the favourite at once, then posts an add or remove request on a
 * ThreadGetResponsePost whose Handler subclass undoes the flip on failure and rebinds. The sort
 * methods reorder the bound list by final adult amount, and resetFilter rebuilds it from the copy
 * taken at construction.
 */
package com.alderio.android.tourmodule.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.alderio.android.R;
import com.alderio.android.Utils.RaynaController;
import com.alderio.android.Utils.RaynaUtils;
import com.alderio.android.commonpayload.CommonPayload;
import com.alderio.android.commonpayload.Payload;
import com.alderio.android.currency.RaynaCurrencyManager;
import com.alderio.android.font.Fonts;
import com.alderio.android.markup.Markup;
import com.alderio.android.pref.Pref;
import com.alderio.android.raynab2b.login.model.ModelLoginDetails;
import com.alderio.android.splashmodel.ModelWhiteLableAPIDetails;
import com.alderio.android.splashsetter.Home;
import com.alderio.android.thread.ThreadGetResponsePost;
import com.alderio.android.tourmodule.ActivityComboDetail;
import com.alderio.android.tourmodule.ActivitySelectNoOfTraveller;
import com.alderio.android.tourmodule.TourModel;
import com.alderio.android.tourmodule.setters.tour.ComboList;
import com.alderio.android.tourmodule.setters.tour.TourList;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AdapterComboList extends BaseAdapter {

	/**
	 * The constructor replaces this with the caller's own list object, so the sort methods reorder
	 * the caller's list too until resetFilter swaps in a new list.
	 */
	private List<TourList> mTourList = new ArrayList<>();
	private LayoutInflater mInflater;
	/**
	 * Position of the most recently bound row, used to choose the slide direction. It starts at
	 * -1, so the first row bound always slides up from the bottom.
	 */
	private int mLastPosition = -1;
	private static final DecimalFormat newFormat = new DecimalFormat("#.00");
	/**
	 * One shared image loader is handed to every row's NetworkImageView.
	 */
	private ImageLoader imageLoader = RaynaController.getInstance()
			.getImageLoader();
	private Context context;
	/**
	 * Holds the same entry objects as mTourList, so favourite changes show in both. Sorting
	 * mTourList does not reorder this copy.
	 */
	private List<TourList> backupTourList;

	/**
	 * With a null context it returns before any field is set, so mTourList stays the empty list
	 * and getCount reports zero rows. A non-null list is required, since addAll reads it.
	 */
	public AdapterComboList(Context context, List<TourList> TourList) {
		if (null == context) {
			return;
		}
		this.mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mTourList = TourList;
		this.context = context;
		backupTourList = new ArrayList<>();
		backupTourList.addAll(mTourList);
	}

	@Override
	public int getCount() {
		return mTourList.size();
	}

	@Override
	public Object getItem(int i) {
		return mTourList.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The id is the position, so an entry's id changes whenever the list is sorted.
		return i;
	}

	@Override
	public View getView(final int position, View view, final ViewGroup parent) {
		View rowView = view;
		final TourList currentTourList = (TourList) getItem(position);
		final ViewHolder holder;
		// Inflation, view lookups and font setup happen only for new rows. Recycled rows reuse the
		// holder from the tag, so each bind below must reset every text, image and visibility it
		// touches.
		if (view == null) {
			holder = new ViewHolder();
			rowView = mInflater.inflate(R.layout.tour_package_list_row, parent,
					false);
			rowView.setTag(holder);
			holder.toursName = (TextView) rowView.findViewById(R.id.tour_name);
			holder.dollarText = (TextView) rowView
					.findViewById(R.id.text_dollar_value);
			holder.fromCurrency = (TextView) rowView
					.findViewById(R.id.text_from_usd);
			holder.ratingBarReviews = (RatingBar) rowView
					.findViewById(R.id.ratingBar);
			holder.textReviews = (TextView) rowView
					.findViewById(R.id.text_reviews);
			holder.networkImageView = (NetworkImageView) rowView
					.findViewById(R.id.tour_image);
			holder.txtDiscount = (TextView) rowView
					.findViewById(R.id.txtComboDiscont);
			holder.imgAddToWishList = (ImageView) rowView
					.findViewById(R.id.imgAddToWishList);
			holder.cv_more = (CardView) rowView.findViewById(R.id.cv_more);
			holder.txtMore = (TextView) rowView.findViewById(R.id.txt_more);

			Fonts.getInstance().setTextViewFont(holder.toursName,
					Fonts.ASAP_MEDIUM);
			Fonts.getInstance().setTextViewFont(holder.dollarText,
					Fonts.ASAP_MEDIUM);
			Fonts.getInstance().setTextViewFont(holder.fromCurrency,
					Fonts.ASAP_REGULAR);
			Fonts.getInstance()
					.setTextViewFont(holder.txtDiscount, Fonts.ASAP_REGULAR);
			Fonts.getInstance().setTextViewFont(holder.txtMore, Fonts.ASAP_REGULAR);
			Fonts.getInstance()
					.setTextViewFont(holder.textReviews, Fonts.ASAP_REGULAR);
		} else {
			holder = (ViewHolder) rowView.getTag();
		}
		// Selection is rederived from getFavorite on every bind. "0" means not a favourite and any
		// other value means favourite. A tap on the heart sets that field too.
		if (currentTourList.getFavorite().equalsIgnoreCase("0")) {
			mTourList.get(position).setSelected(false);
		} else {
			mTourList.get(position).setSelected(true);
		}

		if (mTourList.get(position).isSelected()) {
			holder.imgAddToWishList.setImageResource(R.drawable.hart);
		} else {
			holder.imgAddToWishList.setImageResource(R.drawable.heart_unfill);
		}

		// A discount of 15, for example, shows the badge as "15%\n Discount". Zero hides it, so a
		// recycled row cannot keep an old badge.
		if (mTourList.get(position).getDiscount() != 0) {
			holder.txtDiscount.setVisibility(View.VISIBLE);
			holder.txtDiscount.setText(String.valueOf(mTourList.get(position)
					.getDiscount() + "%\n Discount"));
		} else {
			holder.txtDiscount.setVisibility(View.GONE);
		}
		// Long names are cut in the middle, and the width is capped at five ems.
		holder.toursName.setEllipsize(TextUtils.TruncateAt.MIDDLE);
		holder.toursName.setMaxEms(5);
		holder.toursName.setText(currentTourList.getTourName());
		Double totalPrice = currentTourList.getFinalAdultAmount();
		Log.d("non_refundable_diloug",
				"price Adapter Combo list:"
						+ currentTourList.getFinalAdultAmount());
		// The shown price is the final adult amount after markup, divided by the exchange value
		// unless the currency is AED. For example, a marked-up 367.25 with an exchange value of
		// 3.6725 shows as 100.00.
		double finalPrice = Markup.getTotalMarkup(totalPrice);

		holder.textReviews.setVisibility(View.GONE);
		// The AED, SAR and other branches all produce "From " followed by the currency code.
		if (RaynaCurrencyManager.currentCurrency.equals("AED")
				|| RaynaCurrencyManager.currentCurrency.equals("SAR")) {
			if (RaynaCurrencyManager.currentCurrency.equals("AED")) {
				holder.fromCurrency.setText("From AED");
			} else {
				holder.fromCurrency.setText("From SAR");
			}
		} else {
			holder.fromCurrency.setText("From "
					+ RaynaCurrencyManager.currentCurrency);
		}

		Log.d("non_refundable_diloug",
				"totalprice afeter markup:"
						+ finalPrice
						+ "currancy fact:"
						+ RaynaCurrencyManager.currentCurrencyExchangeValue);
		if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
			finalPrice = finalPrice
					/ RaynaCurrencyManager.currentCurrencyExchangeValue;
		}
		holder.dollarText.setText(RaynaUtils.displayCurrency(finalPrice));
		holder.ratingBarReviews.setVisibility(View.GONE);
		holder.networkImageView.setDefaultImageResId(R.drawable.rayna_place_holder);
		holder.networkImageView.setImageUrl(currentTourList.getMainImage(),
				imageLoader);
		// Scrolling down, to a higher position, slides rows up from the bottom. Scrolling back up
		// slides them down from the top.
		Animation animation = AnimationUtils.loadAnimation(parent.getContext(),
				(position > mLastPosition) ? R.anim.up_from_bottom
						: R.anim.down_from_top);
		rowView.startAnimation(animation);
		mLastPosition = position;
		// Listeners are set again on every bind, so a recycled row always acts on its current
		// position. The discount type string must parse as an integer, or parseInt throws inside
		// the click.
		rowView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// TourModel keeps both the raw entry (v2) and a ComboList copy of selected fields,
				// plus the discount. The traveller screen also receives the tour name as an extra.
				TourModel.getInstance().setSelectedTourType(TourModel.COMBO);
				TourModel.getInstance().setCurrentComboNormalv2(
						mTourList.get(position));
				ComboList currentCombo = new ComboList();
				currentCombo.setComboDescription(mTourList.get(position)
						.getTourDescription());
				currentCombo.setComboId(mTourList.get(position).getCityTourID());
				currentCombo.setComboName(mTourList.get(position).getTourName());
				currentCombo.setDiscount(mTourList.get(position).getDiscount());
				currentCombo.setDiscountType(Integer.parseInt(mTourList
						.get(position).getDiscountType()));
				currentCombo.setFinalAdultAmount(mTourList.get(position)
						.getFinalAdultAmount());
				currentCombo.setImagePath(mTourList.get(position)
						.getMainImage());
				TourModel.getInstance().setCurrentComboNormal(currentCombo);
				TourModel
						.getInstance()
						.setCurrentComboDiscount(
								mTourList.get(position).getDiscount());
				Intent select_number_of_traveller = new Intent(
						parent.getContext(), ActivitySelectNoOfTraveller.class);
				select_number_of_traveller.putExtra("tourName", mTourList
						.get(position).getTourName());
				parent.getContext().startActivity(select_number_of_traveller);

			}
		});

		// Stores the same TourModel state as a row tap, but opens the combo detail screen and
		// passes no extras.
		holder.cv_more.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				TourModel.getInstance().setSelectedTourType(TourModel.COMBO);
				TourModel.getInstance().setCurrentComboNormalv2(
						mTourList.get(position));
				ComboList currentCombo = new ComboList();
				currentCombo.setComboDescription(mTourList.get(position)
						.getTourDescription());
				currentCombo.setComboId(mTourList.get(position).getCityTourID());
				currentCombo.setComboName(mTourList.get(position).getTourName());
				currentCombo.setDiscount(mTourList.get(position).getDiscount());
				currentCombo.setDiscountType(Integer.parseInt(mTourList
						.get(position).getDiscountType()));
				currentCombo.setFinalAdultAmount(mTourList.get(position)
						.getFinalAdultAmount());
				currentCombo.setImagePath(mTourList.get(position)
						.getMainImage());
				TourModel.getInstance().setCurrentComboNormal(currentCombo);
				TourModel
						.getInstance()
						.setCurrentComboDiscount(
								mTourList.get(position).getDiscount());
				Intent select_number_of_traveller = new Intent(
						parent.getContext(), ActivityComboDetail.class);
				parent.getContext().startActivity(select_number_of_traveller);
			}
		});

		holder.imgAddToWishList.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The icon, the selected flag and the favourite flip before the request is sent.
				// The response handlers set the favourite back and rebind the list when the request
				// fails.
				if (!mTourList.get(position).isSelected()) {
					mTourList.get(position).setSelected(true);
					mTourList.get(position).setFavorite("1");

					holder.imgAddToWishList.setImageResource(R.drawable.hart);
					addtoWishList(mTourList.get(position));

				} else {
					mTourList.get(position).setSelected(false);
					mTourList.get(position).setFavorite("0");
					holder.imgAddToWishList
							.setImageResource(R.drawable.heart_unfill);
					removeWishlist(mTourList.get(position));

				}

			}
		});

		return rowView;

	}

	/**
	 * Caches the row's views so recycled rows skip findViewById. The instance is stored as the
	 * row's tag.
	 */
	private class ViewHolder {
		TextView toursName;
		TextView txtDiscount;
		TextView txtMore;
		TextView dollarText;
		TextView fromCurrency;
		RatingBar ratingBarReviews;
		NetworkImageView networkImageView;
		ProgressBar imageLoadingBar;
		TextView textReviews;
		ImageView imgAddToWishList;
		CardView cv_more;

	}

	/**
	 * Sends a GetAddFavorite request to the urlFavourite address. The request carries the stored
	 * token, the B2B flag, the tour ID as a combotour service, the supplier, and the country and
	 * city of TourModel's current preferred city, which must already be set. The body is
	 * serialised with Gson and posted on ThreadGetResponsePost. The handler keeps the entry so it
	 * can undo the favourite flag.
	 */
	private void addtoWishList(final TourList bean) {
		String url = context.getResources().getString(R.string.urlFavourite);
		Log.d("non_refundable_diloug", "url:" + url);
		CommonPayload commonPayload = new CommonPayload();
		commonPayload.setApiname("GetAddFavorite");
		commonPayload.setToken(Pref.getInstance(context).getToken());
		commonPayload.setIsB2B("1");
		Payload payload = new Payload();
		payload.setServiceId("" + bean.getCityTourID());
		payload.setServiceType("combotour");
		payload.setSupplierName(bean.getSupplierName());
		payload.setCountryId(TourModel.getInstance().getCurrentPrefferCity()
				.getCountryId());
		payload.setCityId(""
				+ TourModel.getInstance().getCurrentPrefferCity().getCityId());
		commonPayload.setPayload(payload);
		String req = new Gson().toJson(commonPayload);
		Log.d("non_refundable_diloug", "Payload:" + req);

		HandlerWishListRessponse handler = new HandlerWishListRessponse();
		handler.bean = bean;
		new ThreadGetResponsePost(context, handler, url, req).execute();
	}

	/**
	 * Sends a removefavoritefromlist request with the service ID and type but no supplier or
	 * location. The agent ID comes from the sub-user ID when the login's user type is SubUser. For
	 * any other user type it comes from the first Home entry of the white-label details, which
	 * must not be empty.
	 */
	private void removeWishlist(final TourList bean) {
		String url = context.getResources().getString(R.string.urlFavourite);
		Log.d("non_refundable_diloug", "url:" + url);
		CommonPayload commonPayload = new CommonPayload();
		commonPayload.setApiname("removefavoritefromlist");
		commonPayload.setToken(Pref.getInstance(context).getToken());
		commonPayload.setIsB2B("1");
		Payload payload = new Payload();
		if (ModelLoginDetails.getInstance().getSetterLoginDetails()
				.getUserType().equalsIgnoreCase("SubUser")) {
			payload.setAgentId(ModelLoginDetails.getInstance()
					.getSetterLoginDetails().getSubUserID());
		} else {
			Home mHome = ModelWhiteLableAPIDetails
					.geInstance()
					.getSetterWhiteLableAPIDetails().getHome().get(0);

			payload.setAgentId(""
					+ mHome
							.getAgentId());
		}
		payload.setServiceId("" + bean.getCityTourID());
		payload.setServiceType("combotour");
		commonPayload.setPayload(payload);
		String req = new Gson().toJson(commonPayload);
		Log.d("non_refundable_diloug", "Payload:" + req);

		HandlerRemoveWishListRessponse handler = new HandlerRemoveWishListRessponse();
		handler.bean = bean;
		new ThreadGetResponsePost(context, handler, url, req).execute();
	}

	/**
	 * Receives the response body as a string in msg.obj. A status of "0" counts as success. Any
	 * other status, or a body that is not JSON, resets the favourite to "0" and rebinds, so
	 * getView redraws the empty heart.
	 */
	private class HandlerWishListRessponse extends Handler {
		private TourList bean;

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			String response = (String) msg.obj;
			Log.d("non_refundable_diloug", "Response add WISHLIST" + response);
			try {
				JSONObject jsonObject = new JSONObject(response);
				if (jsonObject.optString("status").equalsIgnoreCase("0")) {
					Toast.makeText(context,
							"Item successfully added in favourite list",
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(context,
							"Item is not added in favourite list",
							Toast.LENGTH_SHORT).show();
					bean.setFavorite("0");
					notifyDataSetChanged();
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(context,
						"Item is not added in favourite list",
						Toast.LENGTH_SHORT).show();
				bean.setFavorite("0");
				notifyDataSetChanged();
			}
		}
	}

	/**
	 * A null response returns early and leaves the optimistic removal in place. A non-zero status
	 * sets the favourite back to "1" and rebinds without a toast. Only a parse failure shows the
	 * failure toast.
	 */
	private class HandlerRemoveWishListRessponse extends Handler {
		private TourList bean;

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			String response = (String) msg.obj;
			Log.d("non_refundable_diloug", "Response remove WISHLIST"
					+ response);
			if (response == null) {
				return;
			}
			try {
				JSONObject jsonObject = new JSONObject(response);
				if (jsonObject.optString("status").equalsIgnoreCase("0")) {

					Toast.makeText(context,
							"Item removed from favourite list",
							Toast.LENGTH_SHORT).show();
				} else {
					bean.setFavorite("1");
					notifyDataSetChanged();
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(context,
						"Item is not removed from favourite list",
						Toast.LENGTH_SHORT).show();
				bean.setFavorite("1");
				notifyDataSetChanged();
			}

		}
	}

	/**
	 * Sorts ascending by final adult amount, then reverses the list to get highest first. The
	 * reverse also flips the order of entries with equal prices.
	 */
	public void filterHtoL() {
		Collections.sort(mTourList, new Comparator<TourList>() {

			@Override
			public int compare(TourList lhs, TourList rhs) {
				return lhs.getFinalAdultAmount().compareTo(
						rhs.getFinalAdultAmount());
			}

		});
		Collections.reverse(mTourList);
		this.notifyDataSetChanged();

	}

	/**
	 * Lowest price first. Collections.sort is stable, so entries with equal prices keep their
	 * current order.
	 */
	public void filterLtoH() {
		Collections.sort(mTourList, new Comparator<TourList>() {

			@Override
			public int compare(TourList lhs, TourList rhs) {
				return lhs.getFinalAdultAmount().compareTo(
						rhs.getFinalAdultAmount());
			}

		});
		this.notifyDataSetChanged();

	}

	/**
	 * The backup is sorted ascending in place and copied into a fresh list, so a reset shows the
	 * original entries from lowest to highest price rather than in their first order. From then on
	 * the caller's list is no longer shared.
	 */
	public void resetFilter() {
		mTourList = new ArrayList<>();
		Collections.sort(backupTourList, new Comparator<TourList>() {

			@Override
			public int compare(TourList lhs, TourList rhs) {
				return lhs.getFinalAdultAmount().compareTo(
						rhs.getFinalAdultAmount());
			}

		});
		mTourList.addAll(backupTourList);
		this.notifyDataSetChanged();

	}

}
