/*
 * Shows the list of blog categories. onCreate builds the toolbar and list, then either leaves for
 * the connection-failed screen or starts a background request for the category list. The reply
 * comes back to HandlerCityResponse, which parses the "catagories" array, fills the list and keeps
 * the parsed items in categoriesBlogs. A tap stores the chosen item in the ModelBlog singleton and
 * opens ActivityBlogDeatils, which reads it from there, so the item must be stored before that
 * screen starts.
 */
package com.alderio.android.blogs;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.alderio.android.blogs.adapters.AdapterCategoriesBlog;
import com.alderio.android.blogs.parser.ParserBlog;
import com.alderio.android.blogs.setters.SetterCategoriesBlog;
import com.alderio.android.font.Fonts;
import com.alderio.android.thread.ThreadGetResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityBlog extends AppCompatActivity implements AdapterView.OnItemClickListener{


    private ListView listView;
    private ProgressBar progressBar;
    private Button btnReload;

    private Toolbar toolbar;
    private ImageView backArrowImage;
    private ImageView actionBarBackButton;
    private TextView titleTextView;
    private ArrayList<SetterCategoriesBlog>categoriesBlogs;

    public ActivityBlog(){


    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog);

        // Views are set up before the connectivity check so that getCityBlog can show progressBar.
        initView();

        if (!Utility.isInternet(this)) {

            Utility.showMessage(this, "No Internet Access");
            // Finishing removes this screen, so leaving the connection-failed screen does not
            // return to an empty list.
            finish();
            startActivity(new Intent(this, ActivityConnectionFailed.class));

        }else {
            getCityBlog();
        }


    }

    public void initView(){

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



        titleTextView.setText("Northwind Trips Blog");
        Fonts fonts = Fonts.getInstance();
        fonts.setTextViewFont(titleTextView, Fonts.ASAP_MEDIUM);
        setSupportActionBar(toolbar);


        listView=(ListView)findViewById(R.id.list_blog_itam);
        // This activity is its own item listener; taps are handled in onItemClick.
        listView.setOnItemClickListener(this);



    }


    public void getCityBlog(){


        progressBar.setVisibility(View.VISIBLE);



        // The endpoint is read from a string resource rather than built in code.
        String urlBlog= getResources().getString(R.string.urlBloglist);

        // The handler is created here on the UI thread, so its handleMessage runs on the main
        // looper and may update views.
        ThreadGetResponse threadGetResponse=new ThreadGetResponse(this,new HandlerCityResponse(),urlBlog);
        threadGetResponse.execute();

    }



    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {


            // The list is null until the first reply is parsed, so earlier taps do nothing. After
            // that, i indexes the same list the adapter was built from, so the tapped row and the
            // stored item match.
            if (categoriesBlogs != null) {
                  ModelBlog.getInstance().setSetterCategoriesBlog(categoriesBlogs.get(i));
                Log.d("non_refundable_diloug", "postion of Link " + i);
                startActivity(new Intent(this, ActivityBlogDeatils.class));

            }
        }


    public class HandlerCityResponse extends Handler{

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The spinner is hidden before any check, so it stops even when the reply is null or
            // cannot be parsed.
            progressBar.setVisibility(View.GONE);

            String responseString= (String) msg.obj;

            // A null reply leaves the list empty and shows no message.
            if (responseString!=null){

                try {
                    final JSONObject jsonObject=new JSONObject(responseString);

                    // getJSONArray throws JSONException when the key is missing or is not an
                    // array; that case is handled by the catch below.
                    JSONArray jsonArray=jsonObject.getJSONArray("catagories");

                    if (jsonArray!=null){
                        ArrayList<SetterCategoriesBlog> cityBlogs=ParserBlog.getCityBlogs(jsonArray.toString());
                        AdapterCategoriesBlog adapterCategoriesBlog=new AdapterCategoriesBlog(ActivityBlog.this,cityBlogs);
                        listView.setAdapter(adapterCategoriesBlog);
                        Log.d("list ","categeories"+cityBlogs.size());
                        // categoriesBlogs is assigned only after the adapter is set, so taps take
                        // effect once the rows exist.
                        categoriesBlogs=cityBlogs;

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Utility.showMessage(ActivityBlog.this, "Unable to load blog categories");
                }
            }
        }
    }
}
