/*
 * Builds the rows of a navigation drawer list from DrawerItem entries. Each row takes one of three
 * looks: a header with a title and divider, a plain text row for titled items in a trailing range
 * of positions ending at lastPosition, or an icon-and-name row for items without a title. Rows are
 * reused through a ViewHolder kept in the view tag, and every bind resets the visibility of all
 * parts because a reused row may carry another position's state. The row at shoppingCartPosition
 * also shows the cart count read from Pref.
 */
package com.alderio.android.raynab2b.drawer.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.Utils.AppPreference;
import com.alderio.android.pref.Pref;
import com.alderio.android.raynab2b.drawer.setter.DrawerItem;
import com.alderio.android.font.Fonts;

import java.util.List;

public class AdapterDrawer extends ArrayAdapter<DrawerItem> {
    /**
     * Must be an Activity, because getView casts it to get the LayoutInflater.
     */
    Context context;
    List<DrawerItem> drawerItemList;
    private int layoutResID;
    /**
     * The only position whose row shows the count text.
     */
    private int shoppingCartPosition;
    /**
     * End of the trailing range of titled positions that show as plain text rows instead of
     * headers.
     */
    private int lastPosition;
    private AppPreference appPreference;

    public AdapterDrawer(Context context, int layoutResourceID,
                         List<DrawerItem> drawerItemList, int shoppingCartPosition, int lastPosition) {
        super(context, layoutResourceID, drawerItemList);
        this.context = context;
        this.drawerItemList = drawerItemList;
        this.layoutResID = layoutResourceID;
        this.shoppingCartPosition = shoppingCartPosition;
        this.lastPosition = lastPosition;
        appPreference = new AppPreference(context);
    }

    /**
     * Only this field is replaced; getView and getCount read it. The list given to super stays the
     * same and nothing is notified.
     */
    public void updateList(List<DrawerItem> drawerItemList) {
        this.drawerItemList = drawerItemList;
    }

    @Override
    public int getCount() {
        // Reads the field rather than the list given to super, so the count follows whatever list
        // updateList last set.
        return drawerItemList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder drawerHolder;
        View view = convertView;
        // The item is read before any inflation, so position must be below getCount.
        DrawerItem drawerItem = drawerItemList.get(position);
        if (view == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            drawerHolder = new ViewHolder();

            // attachToRoot is false because the list adds the row itself, and an AdapterView
            // rejects addView.
            view = inflater.inflate(R.layout.layout_adapter_drawer_item, parent, false);

            // Get the reference of TextView
            drawerHolder.itemNameTV = view
                    .findViewById(R.id.item_name_tv);

            // Get the reference of ImageView
            drawerHolder.itemIcon = view
                    .findViewById(R.id.item_icon_iv);

            drawerHolder.drawerTitleTV = view
                    .findViewById(R.id.drawer_title_tv);

            drawerHolder.divider = view.findViewById(R.id.drawer_divider);

            drawerHolder.countTV = (TextView) view.findViewById(R.id.count_tv);

            drawerHolder.drawerItemLayout = (RelativeLayout) view
                    .findViewById(R.id.drawer_item_layout);


            drawerHolder.itemName1TV = (TextView) view.findViewById(R.id.item_name1_tv);


            // These Arial settings apply only when the row is first inflated. The ASAP_MEDIUM calls
            // below override both item text views on every bind, so only drawerTitleTV keeps
            // Arial.
            Fonts.getInstance().setTextViewFont(drawerHolder.itemNameTV, Fonts.ARIAL, true);
            Fonts.getInstance().setTextViewFont(drawerHolder.drawerTitleTV, Fonts.ARIAL, true);
            Fonts.getInstance().setTextViewFont(drawerHolder.itemName1TV, Fonts.ARIAL, true);


            view.setTag(drawerHolder);


        } else {
            // A reused row: the holder comes from the tag, so no findViewById calls are needed.
            drawerHolder = (ViewHolder) view.getTag();
        }
        Fonts.getInstance().setTextViewFont(drawerHolder.itemNameTV, Fonts.ASAP_MEDIUM, true);
        Fonts.getInstance().setTextViewFont(drawerHolder.itemName1TV, Fonts.ASAP_MEDIUM, true);


        // Decided before the title branches, so every look of this row shows or hides the count;
        // the stored string is shown as is.
        if (position == this.shoppingCartPosition) {
            drawerHolder.countTV.setVisibility(View.VISIBLE);
            String shoppinCartCount = Pref.getInstance(context).getShoppinCartCount();
            drawerHolder.countTV.setText(shoppinCartCount);
        } else
            drawerHolder.countTV.setVisibility(View.GONE);

        // Set the name and icon for each item of drawer
        if (drawerItem.getTitle() != null) {
            // Compared ignoring case, so "agent" and "AGENT" also take this branch.
            if (appPreference.getUserType().equalsIgnoreCase("Agent")) {
                // Seven positions, lastPosition-6 through lastPosition; with lastPosition 20 that
                // is rows 14 to 20, while other user types get six (rows 15 to 20).
                if (position == lastPosition - 6 ||
                        position == lastPosition - 5 ||
                        position == lastPosition - 4 ||
                        position == lastPosition - 3 ||
                        position == lastPosition - 2 ||
                        position == lastPosition - 1 ||
                        position == lastPosition) {
                    drawerHolder.drawerItemLayout.setVisibility(View.GONE);
                    drawerHolder.drawerTitleTV.setVisibility(View.GONE);
                    drawerHolder.divider.setVisibility(View.GONE);
                    drawerHolder.itemName1TV.setVisibility(View.VISIBLE);

                    drawerHolder.itemName1TV.setText(drawerItem.getTitle());
                    // Returns early, so the icon and name below are never set for these rows; they
                    // stay hidden because drawerItemLayout is GONE.
                    return view;
                }
                // Titled item outside the trailing range: shown as a header with a divider.
                drawerHolder.drawerItemLayout.setVisibility(View.GONE);
                drawerHolder.drawerTitleTV.setVisibility(View.VISIBLE);
                drawerHolder.divider.setVisibility(View.VISIBLE);
                drawerHolder.drawerTitleTV.setText(drawerItem.getTitle());
                drawerHolder.itemName1TV.setVisibility(View.GONE);
                return view;
            } else {
                if (position == lastPosition - 5 ||
                        position == lastPosition - 4 ||
                        position == lastPosition - 3 ||
                        position == lastPosition - 2 ||
                        position == lastPosition - 1 ||
                        position == lastPosition) {

                    drawerHolder.drawerItemLayout.setVisibility(View.GONE);
                    drawerHolder.drawerTitleTV.setVisibility(View.GONE);
                    drawerHolder.divider.setVisibility(View.GONE);
                    drawerHolder.itemName1TV.setVisibility(View.VISIBLE);

                    drawerHolder.itemName1TV.setText(drawerItem.getTitle());
                    return view;
                }

                drawerHolder.drawerItemLayout.setVisibility(View.GONE);
                drawerHolder.drawerTitleTV.setVisibility(View.VISIBLE);
                drawerHolder.divider.setVisibility(View.VISIBLE);
                drawerHolder.drawerTitleTV.setText(drawerItem.getTitle());
                drawerHolder.itemName1TV.setVisibility(View.GONE);
                return view;
            }
        }
        // Untitled item: only the icon-and-name layout is visible.
        drawerHolder.itemName1TV.setVisibility(View.GONE);
        drawerHolder.drawerItemLayout.setVisibility(View.VISIBLE);
        drawerHolder.drawerTitleTV.setVisibility(View.GONE);
        drawerHolder.divider.setVisibility(View.GONE);
        drawerHolder.itemNameTV.setText(drawerItem.getItemName());
        // getImageId must be a valid drawable resource id, since Resources.getDrawable throws
        // NotFoundException for an unknown id.
        drawerHolder.itemIcon.setImageDrawable(view.getResources().getDrawable(drawerItem.getImageId()));


        return view;
    }

    /**
     * Holds the child view references of one inflated row and is stored as that row's tag.
     */
    private static class ViewHolder {
        TextView itemNameTV, drawerTitleTV;
        ImageView itemIcon;
        private View divider;
        TextView countTV, itemName1TV;
        RelativeLayout drawerItemLayout;

    }
}
