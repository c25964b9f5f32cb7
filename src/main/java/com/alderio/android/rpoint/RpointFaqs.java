/*
 * Shows a five-slide FAQ pager that advances by itself every three seconds and can be stepped with
 * arrow buttons. FaqSlide fills the slides from string and drawable resources, binds a ViewPager
 * and a CirclePageIndicator, and starts a Timer that posts a page change to a main-thread Handler.
 * The static currentPage is shared by the timer's runnable and the indicator's page listener, so
 * manual moves change where auto-advance resumes. onDestroy cancels the timer.
 */
package com.alderio.android.rpoint;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.rpoint.adapter.FaqAdapter;
import com.alderio.android.rpoint.setter.FaqSetter;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class RpointFaqs extends AppCompatActivity {
    private Toolbar toolbar;
    private TextView titleTextView;
    private ImageView actionBarBackButton,left_arrow_id,right_arrow_id;
    private TextView faq_txt;
    private ProgressBar web_prgs_id;
    private WebView webview;
    private ArrayList<FaqSetter> faqSetters = new ArrayList<>();
    private CirclePageIndicator indicator;
    /**
     * Index of the next page the timer will show, reset to 0 when it reaches NUM_PAGES. Because it
     * is static, it keeps its value across instances of this activity until the process ends.
     */
    private static int currentPage = 0;
    private static int NUM_PAGES = 0;
    private static ViewPager mPager;
    private Timer swipeTimer;
   String  pdf = "http://assets.example//assets/img/png2pdf.pdf";
    String urlnew = "http://drive.google.com/viewerng/viewer?embedded=true&url="+pdf;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.faq_dialog_layout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        titleTextView.setText("FAQs");
        actionBarBackButton = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        actionBarBackButton.setImageResource(R.drawable.ic_close_toolbar_24dp);
        actionBarBackButton.setVisibility(View.VISIBLE);
        left_arrow_id=(ImageView)findViewById(R.id.left_arrow_id);
        right_arrow_id=(ImageView)findViewById(R.id.right_arrow_id);
        FaqSlide();

        left_arrow_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moves one page back; ViewPager clamps out-of-range indexes, so on the first page
                // this stays on page 0.
                int i=mPager.getCurrentItem();
                i--;
                mPager.setCurrentItem(i);
            }
        });

        right_arrow_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int i=mPager.getCurrentItem();
                i++;
                mPager.setCurrentItem(i);
            }
        });
        actionBarBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * Adds the five slides in a fixed order, then starts auto-advance. Any exception inside the
     * try is only printed, and the code after the try still runs.
     */
    public void FaqSlide()
    {
        try {
            faqSetters.add(new FaqSetter(getResources().getString(R.string.screen1), R.drawable.rpoint_detail));
            faqSetters.add(new FaqSetter(getResources().getString(R.string.screen2),R.drawable.login_screen));
            faqSetters.add(new FaqSetter(getResources().getString(R.string.screen3),R.drawable.tour_list_rpoint));
            faqSetters.add(new FaqSetter(getResources().getString(R.string.screen4),R.drawable.tour_option_rpoint));
            faqSetters.add(new FaqSetter(getResources().getString(R.string.screen5),R.drawable.faq_hw));
            indicator = (CirclePageIndicator) findViewById(R.id.indicator);
            mPager = (ViewPager)findViewById(R.id.pager);
            mPager.setAdapter(new FaqAdapter(RpointFaqs.this,faqSetters));
            indicator.setViewPager(mPager);
            // The indicator radius is 5 dp converted to pixels; at density 2.0 that is 10 px.
            final float density = getResources().getDisplayMetrics().density;
            indicator.setRadius(5 * density);
            NUM_PAGES = faqSetters.size();
            // Auto start of viewpager
            final Handler handler = new Handler();
            final Runnable Update = new Runnable() {
                public void run() {
                    // With NUM_PAGES 5, the ticks show pages 0, 1, 2, 3 and 4. At the sixth tick
                    // currentPage equals 5, so it is reset to 0 and page 0 shows again. The
                    // post-increment passes the old value and then moves on to the next.
                    if (currentPage == NUM_PAGES) {
                        currentPage = 0;
                    }
                    RpointFaqs.mPager.setCurrentItem(currentPage++, true);
                }
            };
            swipeTimer = new Timer();
            swipeTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs on the timer's own thread, so the page change is posted to
                    // the Handler created on the main thread, where views may be touched.
                    handler.post(Update);
                }
            }, 0, 3000);



        } catch (Exception e) {
            e.printStackTrace();
        }

        // Pager listener over indicator
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Setting currentPage one past the selected page makes the next tick continue from
                // there, whether the page changed by swipe, arrow tap or timer.
                currentPage = position + 1;

            }

            @Override
            public void onPageScrolled(int pos, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int pos) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        // swipeTimer is null if FaqSlide failed before creating it; cancelling stops further ticks
        // once the activity is gone.
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
        super.onDestroy();
    }
}
