/*
 * Lists diary entries by title only, one row per string map, reading each map's "title" key. Row
 * views are recycled through a holder kept in the view's tag, so findViewById runs only when a row
 * is first inflated.
 */
package com.valsafen.journalwithafingerprintlock.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valsafen.journalwithafingerprintlock.R;

import java.util.HashMap;
import java.util.List;

public class DiaryTitleAdapter extends BaseAdapter {

    private Context context;
    private List<HashMap<String, String>> entries;
    private LayoutInflater inflater;
    private View currentView;

    public DiaryTitleAdapter(Context context, List<HashMap<String, String>> entries) {
        this.context = context;
        this.entries = entries;

        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return this.entries.size();
    }

    @Override
    public Object getItem(int i) {
        return this.entries.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Position doubles as the id, so ids are not stable when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        currentView = view;

        if(currentView == null){

            viewHolder = new ViewHolder();

            // Inflated with a null parent, so the layout_ attributes on the layout's root are not
            // applied.
            currentView = inflater.inflate(R.layout.diary_item_list_view, null);
            viewHolder.titleText = (TextView) currentView.findViewById(R.id.txt_title);

            currentView.setTag(viewHolder);

        }else{

            viewHolder = (ViewHolder) currentView.getTag();
        }

        // The title is set on every call, so a recycled row never keeps the previous entry's
        // title.
        viewHolder.titleText.setText(entries.get(i).get("title"));

        return currentView;
    }

    private class ViewHolder{

        TextView titleText;

    }
}
