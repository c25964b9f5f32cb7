/*
 * Supplies list rows for blog categories, each showing the category name, its post count and an
 * image whose URL is built from the name. Rows use the same recycle-and-holder pattern: inflate
 * and cache the three child views only when no view is passed in, then rebind all three on every
 * call. Both fonts are set on each bind. Row count follows the list given to the constructor,
 * while getItem always returns null and getItemId always returns 0.
 */
package com.alderio.android.blogs.adapters;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.alderio.android.R;
import com.alderio.android.Utils.RaynaController;
import com.alderio.android.blogs.setters.SetterCategoriesBlog;
import com.alderio.android.font.Fonts;

import java.util.List;

public class AdapterCategoriesBlog extends BaseAdapter {
    private Context context;
    private List<SetterCategoriesBlog> categoriesBlogs;
    private ImageLoader imageLoader = RaynaController.getInstance().getImageLoader();
    public AdapterCategoriesBlog(Context context, List<SetterCategoriesBlog> categoriesBlogs) {
        this.context = context;
        this.categoriesBlogs = categoriesBlogs;
    }
    @Override
    public int getCount() {
        return categoriesBlogs.size();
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
        // Only a null view leads to inflation, so holder lookups by id happen once per created
        // row.
        if (view==null){
            view = View.inflate(context, R.layout.item_categories_blog,null);
            holder = new Holder();
            holder.txtTourCityName = (TextView)view.findViewById(R.id.txtTourCityName);
            holder.txtTourCitySubText = (TextView)view.findViewById(R.id.txtTourCitySubText);
            holder.imgTourCity = (NetworkImageView)view.findViewById(R.id.imgTourCity);

            view.setTag(holder);
        }else{
            holder = (Holder)view.getTag();
        }
        // Image file is named after the category, lower-cased with spaces as underscores
        String img_url = "http://images.example/img/" + categoriesBlogs.get(i).getName().toLowerCase().trim().replaceAll(" ", "_") + ".jpg";
        // Logs the built URL at debug level each time a row is bound.
        Log.d("non_refundable_diloug","Image UrL:"+img_url);
        // Worked example: the name " Desert Safari " becomes " desert safari ", then "desert
        // safari" after trim, then "desert_safari", giving ".../img/desert_safari.jpg"; each
        // single space is replaced, so a double space gives two underscores.
        holder.imgTourCity.setImageUrl(img_url, imageLoader);
        holder.txtTourCityName.setText(categoriesBlogs.get(i).getName());
        // The count is joined to the label with a tab, so a count of 12 shows as "12", a tab, then
        // "Blogs".
        holder.txtTourCitySubText.setText(categoriesBlogs.get(i).getCount()+"\tBlogs");
        Fonts.getInstance().setTextViewFont(holder.txtTourCityName,Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(holder.txtTourCitySubText,Fonts.ASAP_MEDIUM);

        return view;
    }
    public class Holder{
        TextView txtTourCityName,txtTourCitySubText;
        NetworkImageView imgTourCity;

    }
}
