/*
 * A RecyclerView adapter that shows SetterAddFilesList entries, one layout_visa_addfiles_list row
 * each, with the file name and readable size. It shares the caller's list. add appends to that
 * list but does not notify the RecyclerView. A new row therefore appears only after the caller
 * sends a notify call.
 */
package com.alderio.android.visamodule.visaadapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.visamodule.visasetter.SetterAddFilesList;

import java.util.ArrayList;

/**
 * The files added for a visa: name and size a row.
 */
public class AdapterVisaAddFilesList extends RecyclerView.Adapter<AdapterVisaAddFilesList.FileHolder> {

    private Context context;
    /**
     * The caller's list, not a copy; items added by the caller or by add both show up after a
     * notify.
     */
    private ArrayList<SetterAddFilesList> files;

    public AdapterVisaAddFilesList(Context context, ArrayList<SetterAddFilesList> files) {
        this.context = context;
        this.files = files;
    }

    public void add(SetterAddFilesList file) {
        // No notify here, so getItemCount grows while the RecyclerView still shows the old rows
        // until notified.
        files.add(file);
    }

    @Override
    public FileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so layout_ attributes on the row layout's root are not
        // applied.
        return new FileHolder(View.inflate(context, R.layout.layout_visa_addfiles_list, null));
    }

    @Override
    public void onBindViewHolder(FileHolder holder, int position) {
        holder.fileName.setText(files.get(position).getFileName());
        holder.fileSize.setText(files.get(position).getFileSize());
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    /**
     * Looks up the two TextViews once when the row view is created, so binding a row only sets
     * their text.
     */
    static class FileHolder extends RecyclerView.ViewHolder {
        TextView fileName, fileSize;

        FileHolder(View view) {
            super(view);
            fileName = (TextView) view.findViewById(R.id.visaAddFiles_filename);
            fileSize = (TextView) view.findViewById(R.id.visaAddFiles_fileSize);
        }
    }
}
