/*
 * Shows one FAQ category as an expandable list of questions and answers. The title and one block
 * of text arrive as intent extras. The text is split on question marks into questionList and
 * answerList, which feed an AdapterFaqDetailExpList, and a group-expand listener keeps at most one
 * answer open. onCreate chooses tabletMode or mobileMode, and both run the same steps on the same
 * layout.
 */
package com.alderio.android.faq.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.Utils.Utility;
import com.alderio.android.faq.adapter.AdapterFaqDetailExpList;
import com.alderio.android.faq.adapter.AdapterFaqDetailList;

import java.util.ArrayList;
import java.util.List;

public class ActivityFaqDetailList extends AppCompatActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private TextView toolbarTxt;
    private ExpandableListView faqListview;
    private ProgressBar progressBar;
    private String faqTitle;
    private String faqDetails;

    /**
     * questionList and answerList are index-aligned: adapter group i pairs question i with answer
     * i, so the parsing loop must add to both in step.
     */
    private List<String> expandableListTitle, expandableListDetail;
    private List<String> questionList = new ArrayList<>();
    private List<String> answerList = new ArrayList<>();

    private AdapterFaqDetailList mDetailListAdapter;
    private AdapterFaqDetailExpList adapterFaqDetailExpList;

    private String TAG = ActivityFaqDetailList.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A tablet in landscape uses the same tablet layout as portrait.
        if (Utility.isTablet(this)) {
            int orientation = this.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                /*Portrait mode*/
                tabletMode();
            } else {
                tabletMode();
            }

        } else {
            mobileMode();
        }
    }

    /**
     * Matches mobileMode except for its log line, so a change to either path has to be copied to
     * the other.
     */
    private void tabletMode() {
        Log.i(TAG, "Tablet Mode : ");
        setContentView(R.layout.faq_detail_list);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ImageView searchImage = (ImageView) toolbar.findViewById(R.id.search_image);
        ImageView toolbarActionBack = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        toolbarTxt = (TextView) toolbar.findViewById(R.id.toolbar_text);

        toolbarActionBack.setVisibility(View.VISIBLE);
        toolbarActionBack.setImageResource(R.drawable.ic_action_bar_back_arrow);
        toolbarActionBack.setOnClickListener(this);
        setSupportActionBar(toolbar);

        faqTitle = getIntent().getStringExtra("FAQ_TITLE");
        faqDetails = getIntent().getStringExtra("FAQ_DETAILS");
        toolbarTxt.setText(faqTitle);
        faqListview = (ExpandableListView) findViewById(R.id.faq_detail_exp_list);

        // Splitting on '?' leaves each later piece holding the previous answer followed by the
        // next question. For "What is A? A is x. What is B? B is y." the pieces are "What is A", "
        // A is x. What is B" and " B is y.", and split drops trailing empty pieces.
        String[] s = faqDetails.split("\\?");
        Log.d("non_refundable_diloug", "s.length = " + s.length);
        for (int i = 0; i < s.length; i++) {
            Log.d("non_refundable_diloug", "s[" + i + "] = " + s[i].trim());

            // With no '?' there is only one piece, so the whole text becomes a single answer under
            // an empty question; otherwise the first piece is the first question.
            if (i == 0) {
                if (s.length == 1) {
                    questionList.add(0, "");
                    answerList.add(0, faqDetails);

                } else {
                    questionList.add(i, s[i]);
                }

            } else {
                // The last '.' divides the piece: text up to and including it is the previous
                // question's answer, and the rest is the next question. Piece 1 of the example
                // gives " A is x." and " What is B". A piece with no '.' gives index -1, an empty
                // answer, and the whole piece as the question.
                int index = s[i].lastIndexOf(".");
                String answer = s[i].substring(0, index + 1);
                String question = s[i].substring(index + 1, s[i].length());
                answerList.add(i - 1, answer);

                // The final piece holds only the last answer, so its leftover text is not added as
                // a question. This keeps both lists the same length, two each in the example.
                if (i < s.length - 1) {
                    questionList.add(i, question);
                }
                Log.d("answer:", answer);
                Log.d("question:", question);
            }


            // This block sits inside the loop and binds a fresh adapter on every pass; the adapter
            // left after the last pass covers the complete lists, and its first group is expanded.
            adapterFaqDetailExpList = new AdapterFaqDetailExpList(this, questionList, answerList);
            faqListview.setAdapter(adapterFaqDetailExpList);
            closePreviousGroup(questionList);
            faqListview.setDivider(null);
            faqListview.expandGroup(0);
        }

    }

    private void mobileMode() {
        Log.i(TAG, "Mobile Mode : ");
        setContentView(R.layout.faq_detail_list);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ImageView searchImage = (ImageView) toolbar.findViewById(R.id.search_image);
        ImageView toolbarActionBack = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        toolbarTxt = (TextView) toolbar.findViewById(R.id.toolbar_text);

        toolbarActionBack.setVisibility(View.VISIBLE);
        toolbarActionBack.setImageResource(R.drawable.ic_action_bar_back_arrow);
        toolbarActionBack.setOnClickListener(this);
        setSupportActionBar(toolbar);

        faqTitle = getIntent().getStringExtra("FAQ_TITLE");
        faqDetails = getIntent().getStringExtra("FAQ_DETAILS");
        toolbarTxt.setText(faqTitle);
        faqListview = (ExpandableListView) findViewById(R.id.faq_detail_exp_list);

        String[] s = faqDetails.split("\\?");
        Log.d("non_refundable_diloug", "s.length = " + s.length);
        for (int i = 0; i < s.length; i++) {
            Log.d("non_refundable_diloug", "s[" + i + "] = " + s[i].trim());

            if (i == 0) {
                if (s.length == 1) {
                    questionList.add(0, "");
                    answerList.add(0, faqDetails);

                } else {
                    questionList.add(i, s[i]);
                }


            } else {
                int index = s[i].lastIndexOf(".");
                String answer = s[i].substring(0, index + 1);
                String question = s[i].substring(index + 1, s[i].length());
                answerList.add(i - 1, answer);

                if (i < s.length - 1) {
                    questionList.add(i, question);
                }
                Log.d("answer:", answer);
                Log.d("question:", question);
            }


            adapterFaqDetailExpList = new AdapterFaqDetailExpList(this, questionList, answerList);
            faqListview.setAdapter(adapterFaqDetailExpList);
            closePreviousGroup(questionList);
            faqListview.setDivider(null);
            faqListview.expandGroup(0);
        }
    }

    /**
     * The listener collapses every group except the one just expanded, so at most one answer stays
     * open. It reads list.size() at each expansion, so it follows later changes to the list it was
     * given.
     */
    private void closePreviousGroup(final List<String> list) {
        faqListview.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                for (int i = 0; i < list.size(); i++) {
                    if (i != groupPosition) {
                        faqListview.collapseGroup(i);

                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the toolbar back arrow is registered with this listener in both mode methods, and a
        // click on it closes the screen.
        if (view.getId() == R.id.sliding_drawer) {
            finish();
        }
    }
}
