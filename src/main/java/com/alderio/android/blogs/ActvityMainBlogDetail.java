/*
 * Shows one blog post in full. initView builds the toolbar and views, then calls
 * getBlogMainDetails. That method reads the post chosen on ActivityBlogDeatils from ModelBlog and
 * requests its details by ID. HandlerDetailsResponse passes the raw reply to
 * ParserBlog.getBlogDetails. When that returns an object, setData writes the post title into the
 * toolbar, loads the image and shows the content.
 */
package com.alderio.android.blogs;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.alderio.android.ActivityConnectionFailed;
import com.alderio.android.R;
import com.alderio.android.Utils.RaynaController;
import com.alderio.android.Utils.Utility;
import com.alderio.android.blogs.parser.ParserBlog;
import com.alderio.android.blogs.setters.SetterBlogDetails;
import com.alderio.android.blogs.setters.SetterBlogDetailsObject;
import com.alderio.android.font.Fonts;
import com.alderio.android.thread.ThreadGetResponse;

public class ActvityMainBlogDetail extends AppCompatActivity {

    private Toolbar toolbar;
    private ImageView actionBarBackButton;
    private TextView titleTextView;
    private WebView webView;
    private ProgressBar progressBar;
    private TextView txtData;
    private SetterBlogDetails setterBlogDetails;
    private NetworkImageView networkImageView;
    public ActvityMainBlogDetail() {


    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainblog_detail);
        initView();
        // The detail request was already issued by initView by the time this check runs.
        if (!Utility.isInternet(this)) {

            Utility.showMessage(this, "No Internet Access");
            finish();
            startActivity(new Intent(this, ActivityConnectionFailed.class));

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

        // This is a placeholder title; setData replaces it with the post title.
        titleTextView.setText("Northwind Trips Blog");
        Fonts fonts = Fonts.getInstance();
        fonts.setTextViewFont(titleTextView, Fonts.ASAP_MEDIUM);

        txtData=(TextView)findViewById(R.id.txtData);
        networkImageView=(NetworkImageView)findViewById(R.id.newWorkImgeView);

        setSupportActionBar(toolbar);
        getBlogMainDetails();

    }


    public void getBlogMainDetails(){

        progressBar.setVisibility(View.VISIBLE);

        // ActivityBlogDeatils.onItemClick sets this value before it opens this screen.
        SetterBlogDetailsObject setterBlogDetailsObject=ModelBlog.getInstance().getSetterBlogDetailsObject();
        // The ID is trimmed and only spaces are escaped, not other characters: " 12 ab " becomes
        // "12%20ab".
        String id=setterBlogDetailsObject.getID().trim().replaceAll(" ","%20");
        String url="http://blog.travelsite.example/api/blog_api.php?for=sp&post_id="+id;
        Log.d("non_refundable_diloug","url:"+url);
        ThreadGetResponse threadGetResponse=new ThreadGetResponse(this,new HandlerDetailsResponse(),url);
        threadGetResponse.execute();

    }


    private void setData() {

        // strip Unicode replacement characters left by bad encoding
        titleTextView.setText(setterBlogDetails.getPostTitle().replaceAll(""+'\uFFFD',""));
        ImageLoader imageLoader= RaynaController.getInstance().getImageLoader();
        // The image is loaded through the loader shared from the app controller, the same one the
        // banner pages use.
        networkImageView.setImageUrl(setterBlogDetails.getImage(),imageLoader);
        // The content has U+FFFD removed in the same way as the title; replaceAll treats the
        // one-character pattern literally.
        txtData.setText(setterBlogDetails.getCotent().replaceAll(""+'\uFFFD',""));

        Fonts fonts = Fonts.getInstance();
        // The font is applied to the body here, after its text is set; the toolbar title got its
        // font in initView.
        fonts.setTextViewFont(txtData, Fonts.ASAP_MEDIUM);


    }


    public class HandlerDetailsResponse extends Handler{

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
           // The spinner is hidden before parsing, so it stops whatever the reply holds.
           progressBar.setVisibility(View.GONE);

            String responseString= (String) msg.obj;
         // The result goes into the field that setData reads. When the parser returns null,
         // nothing is shown and the toolbar keeps its placeholder title.
         setterBlogDetails= ParserBlog.getBlogDetails(responseString);

            if (setterBlogDetails!=null){
                setData();

            }



        }
    }
}
