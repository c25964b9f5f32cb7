/*
 * Shows a grid of logo images under a toolbar with a back arrow. onCreate sets the layout, then
 * initToolbar fills the toolbar fields and initView finds the grid. setTypeFace then styles the
 * title that initToolbar found. Finally a fixed list of drawable resource IDs is handed to
 * AdapterRaynaGroupCompany and bound to the grid.
 */
package com.alderio.android.raynab2b.raynagroupcompany;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.font.Fonts;
import com.alderio.android.raynab2b.raynagroupcompany.adapter.AdapterRaynaGroupCompany;

public class ActivityRaynaGroupCompany extends AppCompatActivity implements View.OnClickListener{

    private GridView raynaGroupGV;
    private ImageView arrowBack;
    private Toolbar toolbar;
    private TextView toolbarTitleTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rayna_group_company);
        initToolbar();
        initView();
        setTypeFace();
        // Thirteen drawable IDs are passed to the adapter in this order, so adding a logo means
        // adding its drawable to this array.
        Integer[] imageIDs = {
                R.drawable.logo_rayna_b2b,
                R.drawable.deep_sea,
                R.drawable.rayna_desrt,
                R.drawable.alkhajee1,
                R.drawable.aisha,
                R.drawable.little_mer,
                R.drawable.al_jawh,
                R.drawable.aryan_cruise,
                R.drawable.grand_cusin,
                R.drawable.knrrent,
                R.drawable.knr_transport,
                R.drawable.sahm_event,
                R.drawable.raasha
        };
        AdapterRaynaGroupCompany adapter =  new AdapterRaynaGroupCompany(this, imageIDs);
        raynaGroupGV.setAdapter(adapter);
    }

    /**
     * Depends on initToolbar having set toolbarTitleTV. It runs after initToolbar's Arial call on
     * the same view, so this is the last font applied to the title.
     */
    private void setTypeFace() {
        Fonts.getInstance().setTextViewFont(toolbarTitleTV, Fonts.ASAP_MEDIUM, false);
    }

    private void initView() {
        raynaGroupGV = (GridView)findViewById(R.id.rayna_group_gv);
    }

    /**
     * The whole body is skipped when the layout has no toolbar_raynab2b view, which leaves
     * arrowBack and toolbarTitleTV null. setSupportActionBar makes the toolbar the activity's
     * action bar.
     */
    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_raynab2b);
        if (toolbar != null) {
            arrowBack = toolbar.findViewById(R.id.arrow_back);
            arrowBack.setVisibility(View.VISIBLE);
            toolbarTitleTV = toolbar.findViewById(R.id.toolbar_title);
            Fonts.getInstance().setTextViewFont(toolbarTitleTV, Fonts.ARIAL, true);
            toolbarTitleTV.setText("Contoso Holdings");
            setSupportActionBar(toolbar);
            arrowBack.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        // The back arrow is the only view registered with this listener, and tapping it behaves
        // like the system back button.
        if (view.getId() == R.id.arrow_back) {
            onBackPressed();
        }
    }
}
