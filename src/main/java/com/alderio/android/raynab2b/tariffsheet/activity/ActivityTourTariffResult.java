/*
 * Shows one tour tariff table as a plain list of text rows. onCreate picks the table from the
 * shared result model by the intent's position. It then scales every price by the exchange rate
 * and by the markup from the options model. Each row's names, prices and filled options are joined
 * into one string for a stock list item. Both models must be filled before this screen starts.
 */
package com.alderio.android.raynab2b.tariffsheet.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.currency.RaynaCurrencyManager;
import com.alderio.android.font.Fonts;
import com.alderio.android.raynab2b.tariffsheet.model.ModelTourTariffOptions;
import com.alderio.android.raynab2b.tariffsheet.model.ModelTourTariffResult;
import com.alderio.android.raynab2b.tariffsheet.setter.List;
import com.alderio.android.raynab2b.tariffsheet.setter.TariffSheet;

import java.util.ArrayList;
import java.util.Locale;

/**
 * One tour tariff table (the "position" extra of ModelTourTariffResult's list): a row a tour and transfer,
 * its adult and child prices with the chosen markup, in the currency the rate was fetched for, and the options ticked on
 * the search (pickup time, duration, description, inclusions).
 */
public class ActivityTourTariffResult extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tour_tariff_result);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_raynab2b);
        ImageView arrowBack = (ImageView) toolbar.findViewById(R.id.arrow_back);
        // The back arrow is shown here, and its clicks go to onClick, which turns them into the
        // back action.
        arrowBack.setVisibility(View.VISIBLE);
        arrowBack.setOnClickListener(this);
        TextView toolbarTitleTV = (TextView) toolbar.findViewById(R.id.toolbar_title);
        Fonts.getInstance().setTextViewFont(toolbarTitleTV, Fonts.ASAP_MEDIUM, false);
        setSupportActionBar(toolbar);

        // Without a position extra the first table is used, and the list must hold that index or
        // get throws.
        List table = ModelTourTariffResult.getInstance().getSetterTourTariffResult().getList().get(getIntent().getIntExtra("position", 0));
        toolbarTitleTV.setText("From " + table.getFromDate() + " To " + table.getToDate());
        // Example: an exchange value of 2.0 and a markup of 10 give 2.0 times 110 / 100 = 2.2, so
        // an adult price of 50 shows as 110.00.
        double factor = RaynaCurrencyManager.currentCurrencyExchangeValueTariff
                * (100 + ModelTourTariffOptions.getInstance().getSetterTourTariffResult().getMarkup()) / 100;
        ArrayList<String> rows = new ArrayList<>();
        for (TariffSheet row : table.getTariffSheet()) {
            // Locale.US keeps the decimal point a dot on any device, and %.2f rounds to two
            // places.
            StringBuilder text = new StringBuilder(row.getTourName() + "\n" + row.getTransferType()
                    + String.format(Locale.US, "\nAdult %.2f   Child %.2f", row.getAdultPrice() * factor, row.getChildPrice() * factor));
            // The options ticked on the search come back filled (inclusions as HTML lines), the others empty.
            String[][] options = {{"Pickup time", row.getPickupTime()}, {"Duration", row.getDuration()},
                    {"Description", row.getDescription()}, {"Inclusions", row.getInclusions()}};
            for (String[] option : options) {
                if (option[1] != null && !option[1].isEmpty()) {
                    // Html.fromHtml drops the markup, and appending the result to a StringBuilder
                    // keeps only its plain characters.
                    text.append("\n").append(option[0]).append(": ").append(Html.fromHtml(option[1]));
                }
            }
            rows.add(text.toString());
        }
        ((ListView) findViewById(R.id.list_tariffSheet)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.arrow_back) {
            onBackPressed();
        }
    }
}
