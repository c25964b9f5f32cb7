/*
 * Screen that lists email flyers. It sets up the toolbar with a back arrow that closes the
 * activity, builds one EmailSetterFlyer per entry of the static title and images arrays, and binds
 * that list to the ListView through an AdapterEmailFlyer. All data is fixed in the class, so the
 * list is built once in onCreate.
 */
package com.alderio.android.email_flyer;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alderio.android.R;

import java.util.ArrayList;
import java.util.List;

public class EmailFlyer extends AppCompatActivity {

    private ListView list_eml_id;
    private List<EmailSetterFlyer> emailSetterFlyers;
    private ImageView actionBarBackButton;
    private TextView titleTextView;

    private Toolbar toolbar;
    /**
     * Parallel to images: entry i of each array forms one row, so both arrays must keep the same
     * order, and images needs at least as many entries as title.
     */
    public static final String title[] = new String[]{
            "IMG Worlds of Adventure Admission Ticket (Without Transfers)",
            "Dubai City Tour Morning",
            "Ferrari World Dated Tickets"
    };

    public static final Integer images[] = {R.drawable.visa_new2,
            R.drawable.visa_new2,
            R.drawable.visa_new2
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_flyer);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        list_eml_id = (ListView) findViewById(R.id.list_eml_id);

        // The title and back arrow are looked up inside the toolbar view, so the toolbar layout
        // must contain toolbar_text and sliding_drawer.
        titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        actionBarBackButton = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        actionBarBackButton.setVisibility(View.VISIBLE);

        actionBarBackButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });

        titleTextView.setText("Email Flayer");


        emailSetterFlyers = new ArrayList<>();
        for (int i = 0; i < title.length; i++) {
            EmailSetterFlyer beanClassForListView = new EmailSetterFlyer(title[i], images[i]);
            emailSetterFlyers.add(beanClassForListView);
        }

        AdapterEmailFlyer adapterEmailFlyer = new AdapterEmailFlyer(this, emailSetterFlyers);
        list_eml_id.setAdapter(adapterEmailFlyer);


    }
}
