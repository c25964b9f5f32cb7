/*
 * Lets the user attach up to two files per passenger of the current voucher and send them all in
 * one request. onCreate builds one group per passenger from the voucher singleton and binds the
 * groups to an expandable list adapter. getStoragePermission records which group was chosen, and
 * then pickData opens a file picker. onActivityResult reads the picked file, Base64-encodes it and
 * passes it to createListData, which adds it under that group. Send runs isValidate and then
 * uploadDocuments, which flattens every attachment into one JSON payload and posts it through
 * ThreadGetResponsePost1; HandlerDocumentResponse then opens a success or failure screen.
 */
package com.alderio.android.visamodule.visauploaddocument;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alderio.android.R;
import com.alderio.android.booking.model.ModelVoucherDetailsNew;
import com.alderio.android.booking.setters.SetterVoucher;
import com.alderio.android.commonpayload.CommonPayload;
import com.alderio.android.commonpayload.Payload;
import com.alderio.android.passengerdetail.model.ModelPassengerDetail;
import com.alderio.android.pref.Pref;
import com.alderio.android.visamodule.FileUtils;
import com.alderio.android.visamodule.VisaParser;
import com.alderio.android.visamodule.visauploaddocument.adapter.AdapterVisaDocumentList;
import com.alderio.android.visamodule.visasetter.SetterVisaDocumentChild;
import com.alderio.android.visamodule.visasetter.SetterVisaDocumentParent;
import com.alderio.android.visamodule.visauploaddocument.setters.SetterVisaDocumentList;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ActivityVisaUploadDocument extends AppCompatActivity implements View.OnClickListener {


    private static final int RC_ADD_FILES = 100;
    /**
     * Request codes that route the permission answer to onRequestPermissionsResult and the picker
     * result to onActivityResult.
     */
    private static final int REQUEST_PERMISSION = 101;
    private static final int PICK_IMAGE_REQUEST = 102;
    private static final String TAG = ActivityVisaUploadDocument.class.getSimpleName();

    private ImageView actionBarBackButton;
    @SuppressWarnings("FieldCanBeLocal")
    private Toolbar toolbar;
    private ImageView shareImageView;
    private TextView visaCategoryTitleTextView;
    private ExpandableListView listUploadedDocuments;
    private Button btnSend, btnCancel;
    private ProgressBar progressBar;
    /**
     * One group per passenger, each holding its attached files as children. The adapter gets this
     * same list, so any change must be followed by notifyDataSetChanged.
     */
    private ArrayList<SetterVisaDocumentParent> setterVisaDocumentParentArrayList;
    private AdapterVisaDocumentList adapterVisaDocumentList;
    private List<String> listChildData;
    private ArrayList<SetterVisaDocumentList> visaDocumentListArrayList;
    private String fileName = null;
    private String message;
    /**
     * count is the number of response entries whose status is non-zero; a single one sends the
     * user to the failure screen.
     */
    int count=0,successcount=0,failedCount=0;
    private TextView nextTV, skipTV;
    private Bitmap bitmap;
    /**
     * File Selected Path
     */
    private String filePath;
    private String image;
    /**
     * Group index that the next picked file is attached to; -1 means no group has been chosen. It
     * is saved and restored so a picker result delivered after recreation still finds its group.
     */
    private int selectedParentPosition = -1;
    /**
     * Shared by the upload task's callbacks: created in onPreExecute and dismissed once the
     * request ends.
     */
    private ProgressDialog dialog;
    private int status;
    /**
     * Flat request list, one entry per attached file, cleared and rebuilt on every send.
     */
    private List<PayloadVisaDocuments> lstVisa = new ArrayList<PayloadVisaDocuments>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before the layout is built so a pending picker result maps to the same
        // passenger group.
        if (savedInstanceState != null) {
            selectedParentPosition = savedInstanceState.getInt("selectedParentPosition", -1);
        }
        setContentView(R.layout.activity_visa_upload_document);
        setterVisaDocumentParentArrayList = new ArrayList<>();
        visaDocumentListArrayList = new ArrayList<>();

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        visaCategoryTitleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        shareImageView = (ImageView) toolbar.findViewById(R.id.search_image);
        actionBarBackButton = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        actionBarBackButton.setVisibility(View.VISIBLE);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        visaCategoryTitleTextView.setText("Upload Document");
        btnSend = (Button) findViewById(R.id.visa_addFiles_btnSend);
        btnCancel = (Button) findViewById(R.id.visa_addFiles_btnCancel);
        listUploadedDocuments = (ExpandableListView) findViewById(R.id.visa_document_recList);
        progressBar = (ProgressBar) findViewById(R.id.progressVisaUploadDocument);
        actionBarBackButton.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnSend.setOnClickListener(this);
        // Fills the groups before the adapter is created, so the first layout already shows every
        // passenger.
        visaDocumentsData();
        adapterVisaDocumentList = new AdapterVisaDocumentList(ActivityVisaUploadDocument.this, setterVisaDocumentParentArrayList);
        listUploadedDocuments.setAdapter(adapterVisaDocumentList);
    }

    /**
     * Creates one group per passenger, each with an empty child list. Visa name and option always
     * come from the first tour booking, so a voucher with passengers also needs at least one
     * booking. With no voucher the list stays empty and isValidate will then always fail.
     */
    private void visaDocumentsData() {
        SetterVoucher setterVoucher = ModelVoucherDetailsNew.getInstance().getSetterVoucher();
        if (setterVoucher != null) {
            for (int i = 0; i < setterVoucher.getPassengerDetails().size(); i++) {
                SetterVisaDocumentParent setterVisaDocumentParent = new SetterVisaDocumentParent();
                setterVisaDocumentParent.setVisaName(setterVoucher.getTourBookingList().get(0).getProductName());
                setterVisaDocumentParent.setVisaSubTitle("");
                setterVisaDocumentParent.setPassengerName(setterVoucher.getPassengerDetails().get(i).getName());
                setterVisaDocumentParent.setPassportNummber(setterVoucher.getPassengerDetails().get(i).getPassportNo());
                setterVisaDocumentParent.setRefrenceNumber(ModelPassengerDetail.getInstance().getCurrentReffrenceNumber());
                setterVisaDocumentParent.setSetterVisaDocumentChildren(new ArrayList<SetterVisaDocumentChild>());
                setterVisaDocumentParent.setNationality(setterVoucher.getNationality());
                // Concatenating with an empty string turns the id into the string form the payload
                // carries.
                setterVisaDocumentParent.setCountryid(setterVoucher.getCountryId() + "");
                setterVisaDocumentParent.setProcessingType(setterVoucher.getProcessingType());
                setterVisaDocumentParent.setVisaOptionName(setterVoucher.getTourBookingList().get(0).getRoomType());
                setterVisaDocumentParent.setBookingId(setterVoucher.getBookingId() + "");
                setterVisaDocumentParentArrayList.add(setterVisaDocumentParent);
            }
        }
    }

    /**
     * Shows a dialog 80% of the screen width; a 1080 px display gives 1080 - 216 = 864 px. Next
     * only closes the dialog, while Skip opens ActivityVisaSkipDocument and leaves both the dialog
     * and this screen in place.
     */
    private void openDialog() {
        final Dialog dialog = new Dialog(ActivityVisaUploadDocument.this);
        dialog.setContentView(R.layout.layout_dialog_upload_document);
        int width = getWindowManager().getDefaultDisplay().getWidth();
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        int dialogWindowWidth = (int) (width - (width * 0.2));
        layoutParams.width = dialogWindowWidth;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);

        nextTV = (TextView) dialog.findViewById(R.id.next_tv);
        skipTV = (TextView) dialog.findViewById(R.id.skip_tv);
        nextTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        skipTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ActivityVisaUploadDocument.this, ActivityVisaSkipDocument.class));
            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sliding_drawer:
                onBackPressed();
                break;
            case R.id.visa_addFiles_btnSend:
                // Sending is only allowed once every passenger group has at least one file.
                if (isValidate()) {
                    uploadDocuments();
                } else {
                    Toast.makeText(this, "please attach document for all visa", 100).show();
                }
                break;
            case R.id.visa_addFiles_btnCancel:
                finish();
                break;

        }
    }

    /**
     * Returns true only when the list is non-empty and every group has at least one child. It
     * returns false at the first empty group: with 3 passengers holding 2, 1 and 0 files, the
     * third group ends the loop with false. An empty list never sets the flag, so it also yields
     * false.
     */
    private boolean isValidate() {
        boolean flag = false;
        if (setterVisaDocumentParentArrayList != null) {
            for (int i = 0; i < setterVisaDocumentParentArrayList.size(); i++) {
                if (setterVisaDocumentParentArrayList.get(i).getSetterVisaDocumentChildren().size() != 0) {
                    flag = true;
                } else return false;

            }
        }

        return flag;

    }

    /**
     * Builds one payload entry per attached file, copying passport, country, nationality, name,
     * reference and booking id from the owning group. For example, 2 passengers with 2 and 1 files
     * give 3 entries. The whole request is serialized with Gson and posted on a background task.
     */
    private void uploadDocuments() {
        Log.d("non_refundable_diloug", "uploadDocument");
        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setApiname("SaveUserVisaDocumentNew");
        commonPayload.setToken(Pref.getInstance(this).getToken());
        commonPayload.setIsB2B("1");
        Payload payload = new Payload();
        // Cleared first so that sending again after a failed attempt does not duplicate entries.
        lstVisa.clear();
        for (int index = 0; index < setterVisaDocumentParentArrayList.size(); index++) {
            SetterVisaDocumentParent setterVisaDocumentParent = setterVisaDocumentParentArrayList.get(index);
            for (int j = 0; j < setterVisaDocumentParent.getSetterVisaDocumentChildren().size(); j++) {
                SetterVisaDocumentChild setterVisaDocumentChild = setterVisaDocumentParent.getSetterVisaDocumentChildren().get(j);
                PayloadVisaDocuments payloadVisaDocuments = new PayloadVisaDocuments();
                Log.d("non_refundable_diloug", "payload filename:" + setterVisaDocumentChild.getFileName());
                payloadVisaDocuments.setPassportNo(setterVisaDocumentParent.getPassportNummber());
                payloadVisaDocuments.setFileName(setterVisaDocumentChild.getFileName());
                payloadVisaDocuments.setCountryId(setterVisaDocumentParent.getCountryid());
                payloadVisaDocuments.setByteString(setterVisaDocumentChild.getByteString());
                payloadVisaDocuments.setNationality(setterVisaDocumentParent.getNationality());
                payloadVisaDocuments.setCustomerName(setterVisaDocumentParent.getPassengerName());
                payloadVisaDocuments.setRefNo(setterVisaDocumentParent.getRefrenceNumber());
                payloadVisaDocuments.setBookingId(setterVisaDocumentParent.getBookingId());
                // The passport flag is taken from the child, where createListData stored it when
                // the file was picked.
                if (setterVisaDocumentChild.isPassport()) {
                    payloadVisaDocuments.setPassport(true);
                } else {
                    payloadVisaDocuments.setPassport(false);
                }
                lstVisa.add(payloadVisaDocuments);

            }

        }
        payload.setVisaDocumentsList(lstVisa);
        commonPayload.setPayload(payload);
        String req = new Gson().toJson(commonPayload);
        new ThreadGetResponsePost1(ActivityVisaUploadDocument.this, new HandlerDocumentResponse(), "https://xmlapi.visa-service.example/api/Visa/GetVisaAPIDetails", req).execute();
    }

    /**
     * Created in uploadDocuments on the UI thread, so handleMessage runs there too and may touch
     * views and start activities. A null response means the request failed, so the user stays on
     * this screen to try again. Unparsable JSON only logs, and the screen also stays.
     */
    public class HandlerDocumentResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            if (response != null) {
                Log.d("non_refundable_diloug", "response length:" + response.length());
                try {
                    // The response must be a JSON array; it is turned back into a string and
                    // handed to VisaParser for item parsing.
                    JSONArray jsonArray = new JSONArray(response);
                    ArrayList<PayloadVisaDocuments> arrylist = VisaParser.getListUploadedDocuments(jsonArray.toString());
                    for (int i = 0; i < arrylist.size(); i++) {
                        if ((arrylist.get(i).getStatus() != 0)) {
                            count++;
                        }
                    }
                    // Any non-zero status means at least one document failed. finish() keeps this
                    // screen out of the back stack behind the result screen.
                    if(count>0) {
                        finish();
                        startActivity(new Intent(ActivityVisaUploadDocument.this, ActivityUploadFailed.class));
                    }
                    else
                    {
                        finish();
                        // The voucher is marked as done only on this all-success path.
                        ModelVoucherDetailsNew.getInstance().getSetterVoucher().setUploadDocumentDone(true);
                        startActivity(new Intent(ActivityVisaUploadDocument.this, ActivityUploadSuccessfully.class));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(ActivityVisaUploadDocument.this, "Upload failed, please try again", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Turns one picked file into a child of the selected group. The child gets its name, readable
     * size and Base64 content, and its passport flag is read from ModelSelectedDocument, which
     * must be set before picking. Each group holds at most two files: a third is rejected with a
     * toast and the list stays unchanged. After any attempt every group is expanded so new
     * children are visible.
     */
    private void createListData(String filename, String filesize, String byteString) {

        SetterVisaDocumentChild setterVisaDocumentChild = new SetterVisaDocumentChild();
        setterVisaDocumentChild.setFileName(filename);
        setterVisaDocumentChild.setFileSize(filesize);
        setterVisaDocumentChild.setByteString(byteString);
        if (ModelSelectedDocument.getInstance().isPassport()) {
            setterVisaDocumentChild.setPassport(true);
        } else {
            setterVisaDocumentChild.setPassport(false);
        }
        Log.d("non_refundable_diloug", "in createlistdata");

        // Covers -1, when no group was chosen, and an index left over from a list that is now
        // shorter.
        if (selectedParentPosition < 0 || selectedParentPosition >= setterVisaDocumentParentArrayList.size()) {
            Toast.makeText(this, "Please select the file again", Toast.LENGTH_SHORT).show();
            return;
        }
        SetterVisaDocumentParent setterVisaDocumentParent = setterVisaDocumentParentArrayList.get(selectedParentPosition);
        // A size check of less than 2 caps each passenger at two attachments.
        if (setterVisaDocumentParent.getSetterVisaDocumentChildren().size() < 2){
            setterVisaDocumentParent.getSetterVisaDocumentChildren().add(setterVisaDocumentChild);
        }else{
            Toast.makeText(this,"You can select maximum two files",Toast.LENGTH_SHORT).show();
        }
        Log.d("non_refundable_diloug", "size of parent:" + setterVisaDocumentParentArrayList.size() + "child:" + setterVisaDocumentParent.getSetterVisaDocumentChildren().size());

        ((BaseExpandableListAdapter) listUploadedDocuments.getExpandableListAdapter()).notifyDataSetChanged();
        // Expanding every group, not just the edited one, keeps all attachments visible after the
        // refresh.
        for (int j = 0; j < adapterVisaDocumentList.getGroupCount(); j++) {
            listUploadedDocuments.expandGroup(j);
        }

        Log.d("non_refundable_diloug", "byteString length:" + (byteString != null ? byteString.length() : 0));

    }

    private void pickData() {
        Intent intent = new Intent();
        intent.setType("*/*");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent = Intent.createChooser(intent, "Select file");
        } else {
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            String[] mimetypes = {"image/*", "application/*"};
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
        }
        startActivityForResult(intent, PICK_IMAGE_REQUEST);
    }

    /**
     * Handles only a successful pick that carries a data URI; cancellations and other request
     * codes are ignored. The file name comes from the resolved path when there is one, otherwise
     * from the content provider's display name, falling back to the URI's last segment. JPEGs are
     * decoded and re-encoded, and all other files are read raw from their path.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if ((requestCode == PICK_IMAGE_REQUEST) && (resultCode == Activity.RESULT_OK)
                && (intent != null) && (intent.getData() != null)) {

            Uri fileUri = intent.getData();
            Log.d("filePath uri:", " " + fileUri);

            // Get the File path from the Uri
            filePath = FileUtils.getPath(this, fileUri);
            // This is the original file size, and it is used for the 1 MB check even for JPEGs
            // whose re-encoded bytes may be larger.
            long size = FileUtils.getFileSize(this, fileUri);
            Log.d("non_refundable_diloug", size + "");
            Log.d("non_refundable_diloug", "" + FileUtils.getReadableFileSize(size));

            if (filePath != null) {
                // The file name is the part after the last separator
                fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
            } else {
                fileName = fileUri.getLastPathSegment();
                // Only one column is requested, so its value is at index 0; try-with-resources
                // closes the cursor on every path.
                try (Cursor cursor = getContentResolver().query(fileUri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                    if (cursor != null && cursor.moveToFirst()) {
                        fileName = cursor.getString(0);
                    }
                }
                Log.d("filePath before:", "dofgjdfiogj");
            }
            try {
                MimeTypeMap mime = MimeTypeMap.getSingleton();
                ContentResolver cr = getContentResolver();
                String type = cr.getType(fileUri);
                String ext = mime.getExtensionFromMimeType(type);
                Log.d("non_refundable_diloug", "Extension" + ext);
                // JPEG images are re-encoded from a bitmap, everything else is sent as raw file bytes
                if (ext != null && (ext.equalsIgnoreCase("jpg") || ext.equalsIgnoreCase("jpeg"))) {
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), fileUri);
                    // Trimmed to drop the line break that Base64 DEFAULT output ends with.
                    image = getStringImage(bitmap).trim();
                    Log.d("non_refundable_diloug", "image length:" + image.length());
                    // 1048576 = 1024 × 1024 bytes, so a file of exactly 1 MiB is already rejected.
                    if (size < 1048576) {
                        createListData(fileName, FileUtils.getReadableFileSize(size), image);
                    } else
                        Toast.makeText(ActivityVisaUploadDocument.this, "File size exceeds 1 MB, please choose file size less than 1 MB", Toast.LENGTH_LONG).show();
                } else {
                    String byteArray = "";
                    try {
                        Log.d("filePath:", "document" + filePath);
                        // Without a file system path a non-JPEG cannot be read here, so byteArray
                        // stays null and the user is asked for another file.
                        byteArray = filePath != null ? getStringDocument(filePath) : null;
                        if (byteArray == null)
                            Toast.makeText(ActivityVisaUploadDocument.this, "Unable to read the selected file, please choose another file", Toast.LENGTH_LONG).show();
                        else if (size < 1048576)
                            createListData(fileName, FileUtils.getReadableFileSize(size), byteArray);
                        else Toast.makeText(ActivityVisaUploadDocument.this, "File size exceeds 1 MB, please choose file size less than 1 MB", Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the chosen group across recreation; onCreate reads it back under the same key.
        outState.putInt("selectedParentPosition", selectedParentPosition);
    }

    /**
     * Stores the group before any permission prompt, so the index is ready whether the picker
     * opens now or after the user grants access. The request is made only when neither read nor
     * write storage access has been granted; otherwise the picker opens at once.
     */
    public void getStoragePermission(int selectedParentPosition) {
        this.selectedParentPosition = selectedParentPosition;
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION);
        } else {
            pickData();
        }
    }

    /**
     * Compresses at JPEG quality 100 and Base64-encodes the bytes. The DEFAULT flag wraps the text
     * into lines, and every 3 bytes become 4 characters, so a 300,000-byte image gives about
     * 400,000 characters plus line breaks.
     */
    public String getStringImage(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        byte[] imageBytes = stream.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        Log.d("byteString", "length:" + encodedImage.length());
        return encodedImage;
    }

    /**
     * Reads the whole file into memory in 8 KB chunks and returns it Base64-encoded. It returns
     * null if the file is missing or any read fails, and the stream is closed in finally on both
     * paths.
     */
    public String getStringDocument(String filename) {
        File file = new File(filename);
        InputStream fs = null;

        try {
            fs = new FileInputStream(file);

            ByteArrayOutputStream bos = new ByteArrayOutputStream();

            byte[] buffer = new byte[8192];

            int bytesRead;

            while ((bytesRead = fs.read(buffer)) != -1) {
                bos.write(buffer, 0, bytesRead);
            }
            byte[] byteArray = bos.toByteArray();
            Log.d("non_refundable_diloug", "byte array length:" + byteArray.length);
            String encodedImage = Base64.encodeToString(byteArray, Base64.DEFAULT);
            return encodedImage;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fs != null) {
                try {
                    fs.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Only one permission is ever requested, so the picker opens at most once, and only if it was
     * granted. A denial does nothing, and the user can tap attach again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION) {
            int length = permissions.length;
            for (int i = 0; i < length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_DENIED && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    pickData();
                }
            }
        }
    }

    /**
     * Inner task that uses the activity's dialog field. onPreExecute shows a blocking progress
     * dialog, and doInBackground posts the JSON body and reads the whole reply, returning null on
     * failure. onPostExecute hands the result to the handler, whether it is the reply or null.
     */
    public class ThreadGetResponsePost1 extends AsyncTask<Object, Object, String> {
        private Context context;
        private Handler handler;
        private String mUrl;
        private String jsonObject;
        private boolean isShowProgress;


        public ThreadGetResponsePost1(Context context, Handler handler, String mUrl, String jsonObject) {
            this.context = context;
            this.handler = handler;
            this.mUrl = mUrl;
            this.jsonObject = jsonObject;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.d("non_refundable_diloug", "on pre execute");
            try {
                // Not cancelable and not dismissible by outside touch, so the user cannot act on
                // the screen while the upload runs.
                dialog = new ProgressDialog(context);
                dialog.setIndeterminate(true);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setMessage("Please Wait...");
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(Object... arg0) {

            try {
                DataOutputStream request = null;
                URL url = new URL(mUrl);
                Log.d("non_refundable_diloug", "object:1");
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                Log.d("non_refundable_diloug", "object:2");
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type",
                        "application/json; charset=UTF-8");
                connection.setRequestProperty("Connection", "Keep-Alive");
                connection.setRequestProperty("ENCTYPE", "multipart/form-data");
                connection.setDoInput(true);
                connection.setDoOutput(true);
                // send request
                Log.d("non_refundable_diloug", "object:3");
                // Getting the output stream opens the connection, and the body is written as UTF-8
                // bytes to match the declared charset.
                request = new DataOutputStream(connection.getOutputStream());
                request.write(jsonObject.getBytes("UTF-8"));
                request.flush();
                request.close();
                //handle response
                Log.d("non_refundable_diloug", "object:4" + connection.getErrorStream());
                // For HTTP error statuses getInputStream throws IOException, so server errors take
                // the catch path and end as a null result.
                BufferedReader br = new BufferedReader(new InputStreamReader((connection.getInputStream())));
                String inputLine;
                StringBuffer finalJson = new StringBuffer();
                Log.d("non_refundable_diloug", "object:5");
                try {
                    while ((inputLine = br.readLine()) != null) {
                        Log.d("non_refundable_diloug", "object:6");
                        // A newline is added after each line; JSON parsing ignores the extra
                        // whitespace.
                        finalJson.append(inputLine + "\n");
                    }
                } finally {
                    br.close();
                }
                Log.d("non_refundable_diloug", "object:7");
                return finalJson.toString();
            } catch (MalformedURLException e) {
                e.printStackTrace();
                dialog.dismiss();
                Log.d("non_refundable_diloug", "exception:" + e.toString());
            } catch (IOException e) {
                e.printStackTrace();
                dialog.dismiss();
                Log.d("non_refundable_diloug", "io exception:" + e.toString());
            }
            return null;
        }

        @TargetApi(17)
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Checked first because the catch paths may already have closed the dialog.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            Log.d("non_refundable_diloug", "on post execute:");

            // obj carries either the response text or null, and the handler reads null as a failed
            // upload.
            Message msg = new Message();
            msg.obj = result;
            handler.sendMessage(msg);
        }
    }

}
