package com.zalvovio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.c.a.b.c_2;
import com.c.a.b.d_2;
import com.c.a.b.e_2;

import java.util.List;

/**
 * Binds AppItems to list_item rows: name, short description and image.
 */
public class GiftAdapter extends BaseAdapter {

    private List<AppItem> apps;
    private Context context;
    private d_2 imageLoader;
    private LayoutInflater inflater;
    private View currentView;
    private c_2 displayOptions;

    public GiftAdapter(List<AppItem> apps, Context context) {
        this.apps = apps;
        this.context = context;
        imageLoader = d_2.a();
        imageLoader.a(e_2.a(this.context));
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        displayOptions =  new c_2.a_2().a(true)
                .a(R.drawable.loading)
                .a();

    }

    @Override
    public int getCount() {
        return this.apps.size();
    }

    @Override
    public Object getItem(int i) {
        return this.apps.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id, so ids are not stable when the list changes.
        return i;
    }

    /**
     * Views created here always get a ViewHolder tag. The cast in the else branch therefore relies
     * on convertView having come from this adapter.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder;
        currentView = view;

        if (currentView == null) {

            viewHolder = new ViewHolder();

            currentView = inflater.inflate(R.layout.list_item,null);

            viewHolder.title = (TextView) currentView.findViewById(R.id.app_name);
            viewHolder.description = (TextView) currentView.findViewById(R.id.app_desc);
            viewHolder.image = (ImageView) currentView.findViewById(R.id.image);

            currentView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) currentView.getTag();
        }

        viewHolder.title.setText(this.apps.get(i).getName());
        viewHolder.description.setText(this.apps.get(i).getDescription());
        imageLoader.a(this.apps.get(i).getImageUrl(),viewHolder.image,this.displayOptions);

        return currentView;
    }

    /**
     * Caches the row's child views so findViewById runs once per inflated row.
     */
    private class ViewHolder {

        ImageView image;
        TextView title;
        TextView description;

    }
}
