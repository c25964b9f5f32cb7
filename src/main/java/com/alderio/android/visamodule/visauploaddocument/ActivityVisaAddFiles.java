/*
 * Lets the user pick files one at a time and lists them. The add button launches the get-content
 * intent from FileUtils. onActivityResult resolves the returned Uri to a path, name and readable
 * size. createListData appends that entry through the adapter, which was bound to the RecyclerView
 * in onCreate. Files picked earlier stay in the list, and each new pick adds one more row.
 */
package com.alderio.android.visamodule.visauploaddocument;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.visamodule.FileUtils;
import com.alderio.android.visamodule.visaadapters.AdapterVisaAddFilesList;
import com.alderio.android.visamodule.visasetter.SetterAddFilesList;

import java.util.ArrayList;

public class ActivityVisaAddFiles extends AppCompatActivity implements View.OnClickListener {

    /**
     * The same request code must be checked in onActivityResult, or picked files are ignored.
     */
    private static final int RC_ADD_FILES = 100;
    private static final String TAG = "ActivityVisaAddFiles";

    TextView txtTitle, txtSubTitle;
    LinearLayout btnAddFiles;
    private ArrayList<SetterAddFilesList> setterAddFilesLists;
    private RecyclerView listUploadedDocuments;
    private AdapterVisaAddFilesList adapterVisaAddFilesList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visa_add_files);

        txtTitle = (TextView) findViewById(R.id.visa_addFiles_title);
        btnAddFiles = (LinearLayout) findViewById(R.id.visa_addFiles_btnAddFiles);
        listUploadedDocuments = (RecyclerView) findViewById(R.id.visa_addFiles_recList);

        btnAddFiles.setOnClickListener(this);

        setterAddFilesLists = new ArrayList<>();
        // The list given to the adapter starts empty. Rows are added only through createListData.
        adapterVisaAddFilesList = new AdapterVisaAddFilesList(this, setterAddFilesLists);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        listUploadedDocuments.setLayoutManager(layoutManager);
        listUploadedDocuments.setItemAnimator(new DefaultItemAnimator());
        listUploadedDocuments.setAdapter(adapterVisaAddFilesList);

    }

    /**
     * Wraps one picked file in a SetterAddFilesList, adds it through the adapter and refreshes the
     * whole list. fileSize already arrives as readable text.
     */
    private void createListData(String fileName, String filePath, String fileSize) {
        SetterAddFilesList setterAddFilesList = new SetterAddFilesList();

        setterAddFilesList.setFileName(fileName);
        setterAddFilesList.setFilePath(filePath);
        setterAddFilesList.setFileSize(String.valueOf(fileSize));

        adapterVisaAddFilesList.add(setterAddFilesList);
        adapterVisaAddFilesList.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens a content picker; the chosen file comes back to onActivityResult under
            // RC_ADD_FILES.
            case R.id.visa_addFiles_btnAddFiles:
                Intent intent = FileUtils.createGetContentIntent();
                startActivityForResult(intent, RC_ADD_FILES);
                break;
            case R.id.sliding_drawer:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick or another request code adds nothing.
        if (requestCode == RC_ADD_FILES && resultCode == RESULT_OK) {
            // Get the Uri of the selected file
            Uri uri = data.getData();

            // Get the File path from the Uri
            String path = FileUtils.getPath(this, uri);

            // The name is the text after the last slash. For example,
            // "/storage/emulated/0/Download/passport.pdf" gives "passport.pdf". A path with no
            // slash gives the whole path, and a null path leaves the name null. The row is still
            // added in that case.
            String fileName = null;
            if (path != null) {
                fileName = path.substring(path.lastIndexOf("/") + 1);
            }

            Log.d(TAG, "Filepath: " + path);
            Log.d(TAG, "Filename: " + fileName);

            // The size is read from the Uri rather than the resolved path, and it is turned into
            // readable text before being stored.
            long fileSize = FileUtils.getFileSize(this, uri);
            Log.d(TAG, "Filesize: " + FileUtils.getReadableFileSize(fileSize));

            createListData(fileName, path, FileUtils.getReadableFileSize(fileSize));
        }
    }
}
