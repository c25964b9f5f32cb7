/*
 * Lists the cancellation rules of the voucher held in the shared booking model, under a toolbar
 * whose drawer icon is turned into a back arrow. onCreate builds the screen through mobileMode,
 * which reads the policy list and the current currency rate and name and hands all three to the
 * list adapter. The voucher must be set in BookingModel before this screen starts, and it is
 * cleared once the screen finishes.
 */
package com.alderio.android.cancelationpolicy;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.booking.BookingModel;
import com.alderio.android.cancelationpolicy.adapters.CancellationPolicyAdapter;
import com.alderio.android.cancelationpolicy.setters.CancellationPolicy;
import com.alderio.android.currency.RaynaCurrencyManager;

import java.util.List;

public class CancellationPolicyActivity extends Activity implements View.OnClickListener {
    private final String TAG = CancellationPolicyActivity.class.getSimpleName();
    private ListView policyListView;
    private TextView signInText;
    private List<CancellationPolicy> cancellationPolicyList;
    private CancellationPolicyAdapter cancellationPolicyAdapter;
    private Toolbar toolbar;
    private ImageView backArrowImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Only the mobile layout path runs; it reads the voucher from BookingModel at once.
        mobileMode();
    }

    private void tabletMode() {
        Log.i(TAG, "Tablet Mode : ");
        setContentView(com.alderio.android.R.layout.cancellation_policy);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView title = (TextView) toolbar.findViewById(R.id.toolbar_text);
        backArrowImage = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        backArrowImage.setVisibility(View.VISIBLE);
        backArrowImage.setImageResource(R.drawable.ic_action_bar_back_arrow);
        title.setText("Cancellation Policy");

        policyListView = (ListView) findViewById(com.alderio.android.R.id.cancellation_policy_listview);

        policyListView.setDivider(null);

        double currrenyValue = RaynaCurrencyManager.currentCurrencyExchangeValue;
        String currencyName = RaynaCurrencyManager.currentCurrency;

        Log.d("non_refundable_diloug", "cancelation policy size:" + cancellationPolicyList.size());

        cancellationPolicyAdapter = new CancellationPolicyAdapter(this, cancellationPolicyList, currrenyValue, currencyName);

        policyListView.setAdapter(cancellationPolicyAdapter);

        backArrowImage.setOnClickListener(this);
    }

    private void mobileMode() {
        Log.i(TAG, "Mobile Mode : ");
        setContentView(com.alderio.android.R.layout.cancellation_policy);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView title = (TextView) toolbar.findViewById(R.id.toolbar_text);
        // The drawer icon view is reused as the back button: shown, given the back arrow image,
        // and handled in onClick under its sliding_drawer id.
        backArrowImage = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        backArrowImage.setVisibility(View.VISIBLE);
        backArrowImage.setImageResource(R.drawable.ic_action_bar_back_arrow);
        title.setText("Cancellation Policy");

        policyListView = (ListView) findViewById(com.alderio.android.R.id.cancellation_policy_listview);

        policyListView.setDivider(null);

        // Rate and currency name are read once and given to the adapter when it is built, so a
        // currency change while the screen is open shows only after it is recreated.
        double currrenyValue = RaynaCurrencyManager.currentCurrencyExchangeValue;
        String currencyName = RaynaCurrencyManager.currentCurrency;

        // Throws NullPointerException if no voucher is set, for example after a finished instance
        // of this screen cleared it; the size log below also needs a non-null list.
        cancellationPolicyList = BookingModel.getInstance().getSetterVoucher().getCancellationPolicy();

        Log.d("non_refundable_diloug", "cacelation policy size:" + cancellationPolicyList.size());

        cancellationPolicyAdapter = new CancellationPolicyAdapter(this, cancellationPolicyList, currrenyValue, currencyName);

        policyListView.setAdapter(cancellationPolicyAdapter);

        backArrowImage.setOnClickListener(this);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Covers the action bar home item; the toolbar's own arrow goes through onClick
            // instead.
            case android.R.id.home:
                // app icon in action bar clicked; go back
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onClick(View view) {
        // The back arrow is the only view given this listener, so any other id falls through and
        // does nothing.
        switch (view.getId()) {
            case R.id.sliding_drawer:
                // finish() leads to onDestroy with isFinishing() true, which clears the shared
                // voucher.
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared voucher is cleared when this activity is finished, not when a configuration
        // change recreates it. Anything reading it afterwards gets null until it is set again.
        if (isFinishing()) {
            BookingModel.getInstance().setSetterVoucher(null);
        }
    }
}
