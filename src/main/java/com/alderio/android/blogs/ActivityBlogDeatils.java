/*
 * Lists the posts of the category chosen on ActivityBlog. initView builds the toolbar and list,
 * then calls getCityBlogDetails. That method reads the category from ModelBlog, puts its name in
 * the title and sends a request keyed by that name. HandlerCityResponse parses the "posts" array
 * into the list and keeps the items. A tap stores the chosen post in ModelBlog and opens
 * ActvityMainBlogDetail, which reads it from there.
 */
package com.alderio.android.blogs;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alderio.android.ActivityConnectionFailed;
import com.alderio.android.R;
import com.alderio.android.Utils.Utility;
import com.alderio.android.blogs.adapters.AdapterBlogDetails;
import com.alderio.android.blogs.parser.ParserBlog;
import com.alderio.android.blogs.setters.SetterBlogDetailsObject;
import com.alderio.android.blogs.setters.SetterCategoriesBlog;
import com.alderio.android.font.Fonts;
import com.alderio.android.thread.ThreadGetResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityBlogDeatils extends AppCompatActivity implements AdapterView.OnItemClickListener {

    private ListView listView;
    private ProgressBar progressBar;
    private Button btnReload;

    private Toolbar toolbar;
    private ImageView backArrowImage;
    private ImageView actionBarBackButton;
    private TextView titleTextView;
    private ArrayList<SetterBlogDetailsObject> setterBlogDetailsObjects;

    public ActivityBlogDeatils() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_blog_details);
        // initView issues the request itself, so the request has already started when the
        // connectivity check below runs.
        initView();

            if (!Utility.isInternet(this)) {

                Utility.showMessage(this, "No Internet Access");
                // Finishing first removes this screen, so the connection-failed screen does not
                // lead back to it.
                finish();
                startActivity(new Intent(this, ActivityConnectionFailed.class));

            }


    }

        public void initView() {

            toolbar = (Toolbar) findViewById(R.id.toolbar);
            titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
            actionBarBackButton = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
            progressBar = (ProgressBar) findViewById(R.id.progressBar);


            actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
            actionBarBackButton.setVisibility(View.VISIBLE);
            actionBarBackButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });


            // This is a placeholder title; getCityBlogDetails replaces it with the category name.
            titleTextView.setText("Northwind Trips Blog");
            Fonts fonts = Fonts.getInstance();
            fonts.setTextViewFont(titleTextView, Fonts.ASAP_MEDIUM);
            setSupportActionBar(toolbar);
            listView=(ListView)findViewById(R.id.list_total_blog_item);
            listView.setOnItemClickListener(this);

            getCityBlogDetails();
        }


        public void getCityBlogDetails(){

            progressBar.setVisibility(View.VISIBLE);
            // Requires ActivityBlog to have stored a category first; a null here closes the
            // screen.
            SetterCategoriesBlog setterCategoriesBlog=ModelBlog.getInstance().getSetterCategoriesBlog();
            if (setterCategoriesBlog == null) {
                finish();
                return;
            }
            // Outer spaces are trimmed and the name is percent-encoded, so inner spaces become
            // %20. Example: " Beach Life " becomes "Beach%20Life".
            String url="http://blog.travelsite.example/api/blog_api.php?for=cp&cat="+Uri.encode(setterCategoriesBlog.getName().trim());

            // The title shows the name as stored, with outer spaces kept, while the URL uses the
            // trimmed, encoded form.
            titleTextView.setText(setterCategoriesBlog.getName());
            // The handler is created on the UI thread, so the parsed reply can update listView
            // directly in handleMessage.
            ThreadGetResponse threadGetResponse=new ThreadGetResponse(this,new HandlerCityResponse(),url);
            threadGetResponse.execute();
        }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {


        // The list is null until the first reply is parsed, so earlier taps are ignored. After
        // that, i indexes the list the adapter was built from.
        if (setterBlogDetailsObjects != null) {
            // The post must be stored before startActivity, because ActvityMainBlogDetail reads it
            // from ModelBlog during its own setup.
            ModelBlog.getInstance().setSetterBlogDetailsObject(setterBlogDetailsObjects.get(i));

            Log.d("non_refundable_diloug", "postion of Link " + i);
            startActivity(new Intent(this, ActvityMainBlogDetail.class));

        }

    }

    public class HandlerCityResponse extends Handler{

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
             // The spinner is hidden first, so it also stops on null or unparsable replies.
             progressBar.setVisibility(View.GONE);

            String responseString= (String) msg.obj;

            if (responseString!=null){

                try {
                    final JSONObject jsonObject=new JSONObject(responseString);

                    // A missing or non-array "posts" key throws JSONException and skips the list
                    // update.
                    JSONArray jsonArray=jsonObject.getJSONArray("posts");

                    if (jsonArray!=null){
                        ArrayList<SetterBlogDetailsObject> blogDetailList=ParserBlog.getBlogDetailList(jsonArray.toString());
                        AdapterBlogDetails blogDetails=new AdapterBlogDetails(ActivityBlogDeatils.this,blogDetailList);
                        listView.setAdapter(blogDetails);
                        Log.d("list ","categeories"+blogDetailList.size());
                        // The items are kept only after the adapter is set, and from then on taps
                        // take effect.
                        setterBlogDetailsObjects=blogDetailList;


                    }

                } catch (JSONException e) {
                    // Unlike the category screen, no message is shown here, and the list stays as
                    // it was, empty on first load.
                    e.printStackTrace();
                }
            }
        }
    }
}
