/*
 * Shows a feedback screen with two answers, each offered as a text and as an image, and all four
 * open ActivityTabRateUs. The texts go through onClick. The images go through onTouch, which
 * paints the matching text with a highlight color on press and starts the rate screen on release.
 * onResume paints both texts white again, so a highlight set before leaving is cleared when the
 * user comes back.
 */
package com.alderio.android.tabstand;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alderio.android.R;

public class ActivityFeedbackTab extends AppCompatActivity implements View.OnClickListener,View.OnTouchListener {
    TextView txtDidnotLike;
    TextView txtLikeIt;
    ImageView imgLikeit,imgdidntLike;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_tab);
        initview();
    }

    /**
     * The views must be found before loadData attaches listeners, because loadData dereferences
     * all four fields.
     */
    public void initview(){
      txtDidnotLike=(TextView)findViewById(R.id.txt_activity_feedback_didnt_likeit);
        txtLikeIt=(TextView)findViewById(R.id.txt_activity_feedback_likeit);
        imgLikeit=(ImageView)findViewById(R.id.img_feedback_activity_likeit);
        imgdidntLike=(ImageView)findViewById(R.id.img_feedback_activity_didntlikeit);
        loadData();
    }

    public void  loadData(){
        txtLikeIt.setOnClickListener(this);
        txtDidnotLike.setOnClickListener(this);
        imgLikeit.setOnClickListener(this);
        imgdidntLike.setOnTouchListener(this);
        // onTouch returns false, so the view itself must consume ACTION_DOWN for ACTION_UP to
        // reach it, and setClickable makes it do so. imgLikeit gets the same effect from its
        // setOnClickListener call above.
        imgdidntLike.setClickable(true);
        imgLikeit.setOnTouchListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        txtLikeIt.setBackgroundColor(Color.WHITE);
        txtDidnotLike.setBackgroundColor(Color.WHITE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.txt_activity_feedback_didnt_likeit){
            Intent  ratUsIntent=new Intent(ActivityFeedbackTab.this,ActivityTabRateUs.class);
            startActivity(ratUsIntent);
        }
        else if (v.getId()==R.id.txt_activity_feedback_likeit){
            Intent  ratUsIntent=new Intent(ActivityFeedbackTab.this,ActivityTabRateUs.class);
            startActivity(ratUsIntent);
        }
    }


    /**
     * Each image id highlights its own text: the didntlikeit image colors txtDidnotLike and the
     * likeit image colors txtLikeIt. Returning false leaves the event unconsumed, so the view's
     * normal click handling still runs, but onClick matches only the text ids and does nothing for
     * the images.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (v.getId()==R.id.img_feedback_activity_didntlikeit){

            if(event.getAction() ==MotionEvent.ACTION_DOWN){
                Log.d("key", "pressed");
                txtDidnotLike.setBackgroundColor(Color.parseColor("#1CAD4B"));
            }

            else if(event.getAction() ==MotionEvent.ACTION_UP){
                Log.d("key", "unpressed");
                Intent  ratUsIntent=new Intent(ActivityFeedbackTab.this,ActivityTabRateUs.class);
                startActivity(ratUsIntent);
            }
        }
        if (v.getId()==R.id.img_feedback_activity_likeit){

            if(event.getAction() ==MotionEvent.ACTION_DOWN){
                Log.d("key", "pressed");
                txtLikeIt.setBackgroundColor(Color.parseColor("#1CAD4B"));
            }

            else if(event.getAction() ==MotionEvent.ACTION_UP){
                Log.d("key", "unpressed");
                Intent  ratUsIntent=new Intent(ActivityFeedbackTab.this,ActivityTabRateUs.class);
                startActivity(ratUsIntent);
            }
        }
        return false;
    }
}
