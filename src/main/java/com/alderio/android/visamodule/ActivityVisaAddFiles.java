/*
 * Lets the user pick files and lists each pick as a row in a RecyclerView. onCreate sets the
 * toolbar title and back arrow, registers click listeners and binds an adapter to an empty list.
 * Tapping the add-files area starts a content picker with request code RC_ADD_FILES.
 * onActivityResult resolves the returned Uri to a path, file name and readable size through
 * FileUtils, then appends a row with createListData. The adapter is given setterAddFilesLists when
 * it is created, and every later row is added through that adapter, so the list view and the data
 * stay in step.
 */
package com.alderio.android.visamodule;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.visamodule.visaadapters.AdapterVisaAddFilesList;
import com.alderio.android.visamodule.visasetter.SetterAddFilesList;

import java.util.ArrayList;

public class ActivityVisaAddFiles extends AppCompatActivity implements View.OnClickListener
{
    private static final String TAG         =   "ActivityVisaAddFiles";
    /**
     * Request code that onActivityResult matches to recognise results from the file picker;
     * results with any other code are ignored.
     */
    private static final int RC_ADD_FILES   =   100;

    private Toolbar                         toolbar;
    private ImageView                       shareImageView, actionBarBackButton;
    private TextView                        visaCategoryTitleTextView;

    /**
     * Backing list handed to the adapter at creation. Rows are appended through the adapter rather
     * than to this list directly.
     */
    private ArrayList<SetterAddFilesList>   setterAddFilesLists;
    private AdapterVisaAddFilesList         adapterVisaAddFilesList;

    TextView    txtTitle, txtSubTitle;

    LinearLayout    btnAddFiles;

    Button          btnSend, btnCancel;

    RecyclerView    listUploadedDocuments;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visa_add_files);

        toolbar                     =   (Toolbar) findViewById(R.id.toolbar);
        visaCategoryTitleTextView   =   (TextView) toolbar.findViewById(R.id.toolbar_text);
        shareImageView              =   (ImageView) toolbar.findViewById(R.id.search_image);
        actionBarBackButton         =   (ImageView) toolbar.findViewById(R.id.sliding_drawer);

        actionBarBackButton.setVisibility(View.VISIBLE);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        visaCategoryTitleTextView.setText("Upload Document");

        txtTitle            = (TextView) findViewById(R.id.visa_addFiles_title);
        txtSubTitle         = (TextView) findViewById(R.id.visa_addFiles_subtitle);

        btnAddFiles         = (LinearLayout) findViewById(R.id.visa_addFiles_btnAddFiles);
        btnSend             = (Button) findViewById(R.id.visa_addFiles_btnSend);
        btnCancel           = (Button) findViewById(R.id.visa_addFiles_btnCancel);

        listUploadedDocuments   =   (RecyclerView) findViewById(R.id.visa_addFiles_recList);

        // All four views share this listener, and onClick tells them apart by view id.
        actionBarBackButton.setOnClickListener(this);
        btnAddFiles.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnSend.setOnClickListener(this);

        // The adapter must exist before any picker result arrives, since onActivityResult appends
        // rows through it.
        setterAddFilesLists     =   new ArrayList<>();
        adapterVisaAddFilesList =   new AdapterVisaAddFilesList(this, setterAddFilesLists);

        LinearLayoutManager linearLayoutManager =   new LinearLayoutManager(this);
        listUploadedDocuments.setLayoutManager(linearLayoutManager);
        listUploadedDocuments.setItemAnimator(new DefaultItemAnimator());
        listUploadedDocuments.setAdapter(adapterVisaAddFilesList);


    }

    /**
     * Wraps one picked file in a SetterAddFilesList row and appends it through the adapter.
     * notifyDataSetChanged then redraws the list. fileName and filePath may be null when the path
     * could not be resolved, and fileSize is already human-readable text.
     */
    private void createListData(String fileName, String filePath, String fileSize)
    {
        SetterAddFilesList setterAddFilesList = new SetterAddFilesList();
        setterAddFilesList.setFileName(fileName);
        setterAddFilesList.setFilePath(filePath);
        setterAddFilesList.setFileSize("" + fileSize);

        adapterVisaAddFilesList.add(setterAddFilesList);
        adapterVisaAddFilesList.notifyDataSetChanged();

    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.visa_addFiles_btnAddFiles:

                // FileUtils builds the picker intent. The chosen file comes back through
                // onActivityResult under RC_ADD_FILES.
                Intent intent = FileUtils.createGetContentIntent();
                this.startActivityForResult(intent, RC_ADD_FILES);
                break;

            case R.id.sliding_drawer:

                // Runs the default back handling, which closes this screen.
                onBackPressed();
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RC_ADD_FILES is handled. A pick that does not return RESULT_OK, such as a cancelled
        // picker, adds no row.
        switch (requestCode)
        {
            case RC_ADD_FILES:

                if (resultCode == RESULT_OK)
                {
                    // Get the Uri of the selected file
                    Uri uri = data.getData();
                    // Get the path
                    String path = FileUtils.getPath(this, uri);
                    // fileName stays null when no path resolves. Otherwise it is the text after
                    // the last slash, so "/sdcard/Download/passport.pdf" gives "passport.pdf". A
                    // path with no slash gives lastIndexOf -1, so substring(0) returns the whole
                    // path.
                    String fileName = null;
                    if(path != null)
                        fileName = path.substring(path.lastIndexOf("/")+1);
                    Log.d(TAG, "Filepath: " + path);
                    Log.d(TAG, "Filename: " + fileName);

                    // The size is read from the Uri, not from the resolved path. It is converted
                    // to readable text once for the log and again for the row.
                    long fileSize = FileUtils.getFileSize(this, uri);
                    Log.d(TAG, "Filesize: " + FileUtils.getReadableFileSize(fileSize));

                    createListData(fileName, path, FileUtils.getReadableFileSize(fileSize));

                }
                break;
        }
    }
}
