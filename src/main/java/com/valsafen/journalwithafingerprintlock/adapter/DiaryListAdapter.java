/*
 * Shows diary entries as list rows of date, title and description, each row built from one string
 * map. The first inflation caches the three child views in a holder stored as the row's tag.
 * Recycled rows reuse that holder, so only the text is bound again.
 */
package com.valsafen.journalwithafingerprintlock.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valsafen.journalwithafingerprintlock.R;
import com.rockerhieu.emojicon.EmojiconTextView;

import java.util.HashMap;
import java.util.List;

public class DiaryListAdapter extends BaseAdapter {
    /**
     * Each map is read by the keys "date", "title" and "description".
     */
    private List<HashMap<String, String>> items;
    private Context context;
    private LayoutInflater inflater;
    private View currentView;

    public DiaryListAdapter(Context context, List<HashMap<String, String>> items) {
        this.context = context;
        this.items = items;

        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are just positions, so they shift when items are added or removed before a row.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        currentView = view;
        if(currentView == null){

            viewHolder = new ViewHolder();

            currentView = inflater.inflate(R.layout.diary_list_item,null);

            viewHolder.dateText = (TextView) currentView.findViewById(R.id.txt_date);
            // The description uses an emoji-capable text view so emoji in the stored text are
            // drawn as icons.
            viewHolder.descriptionText = (EmojiconTextView) currentView.findViewById(R.id.txt_description);
            viewHolder.titleText = (TextView) currentView.findViewById(R.id.title_txt);

            // The holder travels with the view, which is how the else branch finds it when the
            // list hands the view back.
            currentView.setTag(viewHolder);

        }else{
            viewHolder = (ViewHolder) currentView.getTag();
        }

        viewHolder.dateText.setText(items.get(i).get("date"));
        viewHolder.descriptionText.setText(items.get(i).get("description"));
        viewHolder.titleText.setText(items.get(i).get("title"));

        return currentView;
    }

    private class ViewHolder{

        TextView dateText;
        EmojiconTextView descriptionText;
        TextView titleText;

    }
}
