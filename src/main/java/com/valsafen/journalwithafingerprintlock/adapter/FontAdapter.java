/*
 * Lists font choices, each label drawn in the typeface it names. Labels come from fontNames by
 * position. Typefaces come from the app's assets and are also chosen only by position, so the
 * order of fontNames must match the numbered asset files. Rows reuse a holder kept in the view
 * tag.
 */
package com.valsafen.journalwithafingerprintlock.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valsafen.journalwithafingerprintlock.R;

import java.util.List;

public class FontAdapter extends BaseAdapter {
    private Context context;
    /**
     * Its size sets the row count, but the entry at index 0 is never shown because row 0 is always
     * labelled "Default".
     */
    private List<String> fontNames;
    private LayoutInflater inflater;
    private View currentView;

    public FontAdapter(Context context, List<String> fontNames) {
        this.context = context;
        this.fontNames = fontNames;

        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return this.fontNames.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the name string, including for row 0, where the label on screen differs.
        return this.fontNames.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        currentView = view;
        if(currentView == null){

            viewHolder = new ViewHolder();

            currentView = inflater.inflate(R.layout.diary_font_adapter_item,null);

            viewHolder.label = (TextView) currentView.findViewById(R.id.text_view);

            currentView.setTag(viewHolder);

        }else{
            viewHolder = (ViewHolder) currentView.getTag();
        }

        // Typefaces are picked by position; the other rows are labelled from fontNames. Row 0 is
        // labelled "Default". Row 1 loads "1.otf". Row n from 2 up loads "n.ttf", e.g. row 3 loads "3.ttf".
        if(i == 0){

            viewHolder.label.setText("Default");
            viewHolder.label.setTypeface(Typeface.DEFAULT);

        }else if (i == 1){

            // A new Typeface is read from the assets each time a row is bound, including recycled
            // rows.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(),"1.otf");
            viewHolder.label.setText(fontNames.get(i));
            viewHolder.label.setTypeface(typeface);

        }else{

            Typeface typeface = Typeface.createFromAsset(context.getAssets(),(i)+".ttf");
            viewHolder.label.setText(fontNames.get(i));
            viewHolder.label.setTypeface(typeface);

        }
        return currentView;
    }

    private class ViewHolder{

        TextView label;

    }
}
