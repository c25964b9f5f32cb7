/*
 * Feeds an expandable list from two parallel lists matched by index, so question i pairs with
 * answer i. Groups and children share one row layout and differ only in their text and the font
 * constant passed to Fonts.
 */
package com.alderio.android.faq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.font.Fonts;

import java.util.List;

/**
 * The questions of an FAQ category as groups, each with its answer as the one child.
 */
public class AdapterFaqDetailExpList extends BaseExpandableListAdapter {

    private Context context;
    private List<String> questionList;
    private List<String> answerList;

    public AdapterFaqDetailExpList(Context context, List<String> questionList, List<String> answerList) {
        this.context = context;
        this.questionList = questionList;
        this.answerList = answerList;
    }

    @Override
    public int getGroupCount() {
        return questionList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group has its single answer only while its index is inside answerList: with 5
        // questions and 3 answers, groups 3 and 4 show no child.
        return groupPosition < answerList.size() ? 1 : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return questionList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // childPosition is ignored because each group has at most one child.
        return answerList.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // In practice this is 0, because the only child sits at position 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, which shift if the lists change, so they are declared unstable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        return text(view, parent, questionList.get(groupPosition).trim(), 3);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        return text(view, parent, answerList.get(groupPosition).trim(), 2);
    }

    /**
     * Reuses the recycled row when one is given and inflates faq_title_row otherwise, then sets
     * the trimmed text and the font on it.
     */
    private View text(View view, ViewGroup parent, String text, int font) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.faq_title_row, parent, false);
        }
        TextView textView = (TextView) view.findViewById(R.id.faq_title_text);
        textView.setText(text);
        Fonts.getInstance().setTextViewFont(textView, font);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
