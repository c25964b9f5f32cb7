/*
 * Supplies list rows for blog posts, each showing the post title in a medium font and the post
 * image fetched by URL through the app-wide Volley ImageLoader. getView inflates the row layout
 * only when no recycled view is passed in, caches the two child views in a Holder kept as the
 * view's tag, and on every call rebinds both from the list entry at that position. The row count
 * follows the list given to the constructor, while getItem always returns null and getItemId
 * always returns 0.
 */
package com.alderio.android.blogs.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.alderio.android.R;
import com.alderio.android.Utils.RaynaController;
import com.alderio.android.blogs.setters.SetterBlogDetailsObject;
import com.alderio.android.font.Fonts;

import java.util.List;

public class AdapterBlogDetails extends BaseAdapter {
    private Context context;
    private List<SetterBlogDetailsObject> setterBlogDetailsObjects;
    /**
     * Taken once per adapter from the controller singleton and passed to every row's image view,
     * so all rows share one loader.
     */
    private ImageLoader imageLoader = RaynaController.getInstance().getImageLoader();
    public AdapterBlogDetails(Context context, List<SetterBlogDetailsObject> setterBlogDetailsObjects) {
        this.context = context;
        this.setterBlogDetailsObjects = setterBlogDetailsObjects;
    }
    @Override
    public int getCount() {
        // The constructor stores the caller's list reference itself, so this count changes with
        // that list; a null list throws here.
        return setterBlogDetailsObjects.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder;
        // A null view means there is no recycled row to reuse, so a new row is inflated and its
        // holder created.
        if(view==null){
            view = View.inflate(context, R.layout.layout_blog_details_item,null);
            holder = new Holder();
            holder.blogtitle = (TextView) view.findViewById(R.id.blog_title);
            holder.img_blog_details = (NetworkImageView) view.findViewById(R.id.img_blog_details);
            view.setTag(holder);
        }
        else {
            holder = (Holder) view.getTag();
        }
        // Both title and image are set on every call, so a recycled row never keeps the previous
        // post's content.
        holder.blogtitle.setText(setterBlogDetailsObjects.get(i).getPostTitle());
        Fonts.getInstance().setTextViewFont( holder.blogtitle,Fonts.ASAP_MEDIUM);
        holder.img_blog_details.setImageUrl(setterBlogDetailsObjects.get(i).getImage(), imageLoader);

        return view;
    }
    public class Holder{
        TextView blogtitle;
        NetworkImageView img_blog_details;
    }
}
