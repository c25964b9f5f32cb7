/*
 * Confirms an upload and then decides where the user goes next. Pressing home scans the vouchers
 * in the ModelUploadDocuments singleton for the first visa voucher whose documents are neither
 * uploaded nor skipped. If one is found, it is stored as that singleton's current voucher and a
 * dialog offers to upload or skip for it. Otherwise the user goes home. openDialog depends on the
 * scan having set the current voucher first.
 */
package com.alderio.android.visamodule.visauploaddocument;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.RaynaToursActivity;
import com.alderio.android.booking.model.ModelVoucherDetailsNew;
import com.alderio.android.booking.setters.SetterVoucher;

import java.util.ArrayList;

public class ActivityUploadSuccessfully extends AppCompatActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private TextView visaCategoryTitleTextView;
    private ImageView shareImageView;
    private ImageView actionBarBackButton;
    private Button homeBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_successfully);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        visaCategoryTitleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        shareImageView = (ImageView) toolbar.findViewById(R.id.search_image);
        actionBarBackButton = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        actionBarBackButton.setVisibility(View.VISIBLE);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        visaCategoryTitleTextView.setText("Document Uploaded Successfully");

        homeBtn = (Button) findViewById(R.id.home_btn);
        homeBtn.setOnClickListener(this);
        actionBarBackButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home_btn:

                ArrayList<SetterVoucher> listSetterVoucher = ModelUploadDocuments.getInstance().getListSetterVoucher();
                boolean isTherePendingDocument = false;
                // Only the first tour booking of each voucher is checked, and the match on "Visa"
                // ignores case. The break keeps the first pending match. For vouchers [Visa done,
                // Tour, Visa pending, Visa pending], the third becomes current.
                for (int i = 0; i < listSetterVoucher.size(); i++) {
                    SetterVoucher setterVoucher = listSetterVoucher.get(i);
                    // The size check guards the get(0) below against vouchers that have no
                    // bookings.
                    if (setterVoucher.getTourBookingList().size() > 0) {
                        String serviceName = setterVoucher.getTourBookingList().get(0).getServiceName();
                        if (serviceName.equalsIgnoreCase("Visa")) {
                            if (!setterVoucher.isUploadDocumentSkip() && !setterVoucher.isUploadDocumentDone()) {
                                isTherePendingDocument = true;
                                ModelUploadDocuments.getInstance().setSetterCurrentVoucher(setterVoucher);
                                break;
                            }
                        }
                    }
                }
                if (isTherePendingDocument) {
                    openDialog();
                } else {
                    Intent intent = new Intent(this, RaynaToursActivity.class);
                    startActivity(intent);
                }
                break;
            // Unlike the failed screen, the back arrow here opens the home activity instead of
            // calling onBackPressed.
            case R.id.sliding_drawer:
                Intent intent1 = new Intent(this, RaynaToursActivity.class);
                startActivity(intent1);
                break;
        }
    }


    /**
     * Builds and shows the upload-or-skip dialog for the voucher the home-button scan stored as
     * current.
     */
    private void openDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.layout_dialog_upload_document);
        // The dialog width is the display width minus 20%. For example, 1080 px gives 1080 - 216 =
        // 864 px. The height wraps its content.
        int width = getWindowManager().getDefaultDisplay().getWidth();
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Copying the existing window attributes first keeps every setting except the width and
        // height changed below.
        params.copyFrom(dialog.getWindow().getAttributes());
        params.width = (int) ((double) width - ((double) width * 0.2));
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
        TextView nextBtnTv = (TextView) dialog.findViewById(R.id.next_tv);
        TextView skipTv = (TextView) dialog.findViewById(R.id.skip_tv);
        TextView txtTitle = (TextView) dialog.findViewById(R.id.txtTitleUploadDocument);
        // The title is replaced only when the current voucher has at least one booking; otherwise
        // the layout's own text is shown.
        if (ModelUploadDocuments.getInstance().getSetterCurrentVoucher().getTourBookingList() != null) {
            if (ModelUploadDocuments.getInstance().getSetterCurrentVoucher().getTourBookingList().size() > 0) {
                int position = 0;
                String serviceName = ModelUploadDocuments.getInstance().getSetterCurrentVoucher().getTourBookingList().get(position).getServiceName();
                txtTitle.setText("Please upload document for :" + serviceName);
            }
        }


        // Next closes the dialog and finishes this screen. It then passes the current voucher to
        // ModelVoucherDetailsNew before starting ActivityVisaUploadDocument.
        nextBtnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
                ModelVoucherDetailsNew.getInstance().setSetterVoucher(ModelUploadDocuments.getInstance().getSetterCurrentVoucher());
                Intent intent = new Intent(ActivityUploadSuccessfully.this, ActivityVisaUploadDocument.class);
                startActivity(intent);
            }
        });
        // Skip marks the voucher as skipped so later scans pass over it. This screen is not
        // finished before ActivityVisaSkipDocument opens.
        skipTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                ModelUploadDocuments.getInstance().getSetterCurrentVoucher().setUploadDocumentSkip(true);
                Intent intent = new Intent(ActivityUploadSuccessfully.this, ActivityVisaSkipDocument.class);
                startActivity(intent);
            }
        });
        dialog.show();
    }
}
