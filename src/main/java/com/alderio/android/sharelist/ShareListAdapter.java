/*
 * Supplies rows for a list of apps that can receive a plain-text share, with one icon and one
 * label per row. The constructor builds the list by asking the package manager which activities
 * accept the share intent. getView then draws each entry from that list.
 */
package com.alderio.android.sharelist;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alderio.android.R;

import java.util.ArrayList;
import java.util.List;

public class ShareListAdapter extends BaseAdapter {
    private List<ResolveInfo> list = new ArrayList<>();
    private Context mContext;

    public ShareListAdapter(Context context, List<ResolveInfo> packages) {
        mContext = context;
        list = packages;

        List<ResolveInfo> localList= new ArrayList<ResolveInfo>();
        Intent share = new Intent(Intent.ACTION_SEND, null);
        share.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");
        share.setType("text/plain");
        // Activities are matched on action and MIME type; the EXTRA_TEXT put above plays no part
        // in which activities are returned.
        localList = mContext.getPackageManager().queryIntentActivities(share, 0);

        list = localList;

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, not the ResolveInfo at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is not used, so each row is built
        // anew.
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView = layoutInflater.inflate(R.layout.share_dialog_row, parent, false);

        ImageView imageView = (ImageView) dialogView.findViewById(R.id.shareimageView);
        // The icon and the label are both loaded through the package manager from the ResolveInfo
        // at this position.
        imageView.setImageDrawable(list.get(position).loadIcon(mContext.getPackageManager()));

        TextView textView = (TextView) dialogView.findViewById(R.id.shareText);
        textView.setText(list.get(position).loadLabel(mContext.getPackageManager()));


        return dialogView;
    }
}
