/*
 * Lists the tour tariff tables held in the ModelTourTariffResult singleton, with one row per entry
 * in list order, shown as "From <fromDate> To <toDate>". The screen reads the singleton directly,
 * so it must be filled before this activity starts. Tapping a row checks that entry's tariff
 * sheet. When the sheet is empty, a toast is shown. Otherwise ActivityTourTariffResult is opened
 * with the row index as the "position" extra. The index works only because row i was built from
 * list entry i. The toolbar setup and back handling match the tariff-sheet screen, with the title
 * "Tour Tariff Table".
 */
package com.alderio.android.raynab2b.tariffsheet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alderio.android.R;
import com.alderio.android.font.Fonts;
import com.alderio.android.raynab2b.tariffsheet.model.ModelTourTariffResult;

import java.util.ArrayList;

public class ActivityTariffTables extends AppCompatActivity implements View.OnClickListener {
    private ImageView arrowBack;
    private Toolbar toolbar;
    private TextView toolbarTitleTV;
    private ListView list_tariffTable;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tariff_tables);
        initToolbar();
        setTypeFace();

        // Logs the number of entries under this tag for debugging only. It has no effect on the
        // list.
        Log.d("non_refundable_diloug", "table size: "+ModelTourTariffResult.getInstance().getSetterTourTariffResult().getList().size());



        list_tariffTable = (ListView)findViewById(R.id.list_tariffTable);
        // Rows are built by index in the same order as the singleton list. The click handler and
        // the next screen depend on that one-to-one match. An entry with fromDate A and toDate B
        // becomes the text "From A To B".
        ArrayList<String>tariffTable=new ArrayList<String>();
        for (int i=0;i<ModelTourTariffResult.getInstance().getSetterTourTariffResult().getList().size();i++)
        {
            tariffTable.add("From "+ModelTourTariffResult.getInstance().getSetterTourTariffResult().getList().get(i).getFromDate()+" To "+ModelTourTariffResult.getInstance().getSetterTourTariffResult().getList().get(i).getToDate());
        }
        // getView is overridden only to apply the regular font to every row, including recycled
        // ones. The cast to TextView holds because simple_list_item_1 is a single TextView.
        ArrayAdapter<String>listAdapter=new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,tariffTable){
            @NonNull
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                Fonts.getInstance().setTextViewFont(tv, Fonts.ASAP_REGULAR, false);
                return tv;
            }
        };
        list_tariffTable.setAdapter(listAdapter);
        list_tariffTable.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the list entry at the tapped position. That position is also the row
                // index. An empty tariff sheet stops navigation and shows a toast.
                if (ModelTourTariffResult.getInstance().getSetterTourTariffResult().getList().get(position).getTariffSheet().size()==0)
                {
                    Toast.makeText(ActivityTariffTables.this, "No Data Available", Toast.LENGTH_SHORT).show();
                }
                else
                {

                    Intent intent=new Intent(ActivityTariffTables.this,ActivityTourTariffResult.class);
                    // The next screen gets only an index into the same singleton list, not the
                    // entry itself. The singleton must therefore still hold the same list when
                    // that screen reads it.
                    intent.putExtra("position",position);
                    startActivity(intent);
                }
            }
        });
    }
    /*
     * This method is to apply the customized fonts to this activity
     */
    private void setTypeFace() {
        Fonts.getInstance().setTextViewFont(toolbarTitleTV, Fonts.ASAP_MEDIUM, false);
    }
    /**
     * The arrow and title come from inside the toolbar view, and setSupportActionBar makes it the
     * action bar.
     */
    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_raynab2b);
        if (toolbar != null) {
            arrowBack = (ImageView) toolbar.findViewById(R.id.arrow_back);
            arrowBack.setVisibility(View.VISIBLE);
            toolbarTitleTV = (TextView) toolbar.findViewById(R.id.toolbar_title);
            toolbarTitleTV.setText("Tour Tariff Table");
            setSupportActionBar(toolbar);
            arrowBack.setOnClickListener(this);

        }
    }
    @Override
    public void onClick(View v) {
        // Only the back arrow is handled, and it acts like the system back button.
        switch (v.getId()) {
            case R.id.arrow_back:
                onBackPressed();
                break;
        }
    }
}
