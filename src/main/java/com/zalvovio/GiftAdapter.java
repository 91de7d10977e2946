/*
 * Shows app listings as rows with a name, a short description and an image fetched from its URL.
 * Text is set directly. The image is handed to the shared ImageLoader, which loads it
 * asynchronously with a placeholder and in-memory caching. Row views are recycled through a holder
 * stored in the view tag.
 */
package com.zalvovio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

public class GiftAdapter extends BaseAdapter {

    /**
     * The list passed in is kept, not copied; getView reads the item at each position.
     */
    private List<AppItem> apps;
    private Context context;
    private ImageLoader imageLoader;
    private LayoutInflater inflater;
    private View currentView;
    private DisplayImageOptions displayOptions;

    public GiftAdapter(List<AppItem> apps, Context context) {
        this.apps = apps;
        this.context = context;
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(this.context));
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Shows the loading drawable until the download finishes and keeps decoded bitmaps in
        // memory, so scrolling back to a row does not fetch its image again.
        displayOptions =  new DisplayImageOptions.Builder().cacheInMemory(true)
                .showImageOnLoading(R.drawable.loading)
                .build();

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
        return i;
    }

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
        // displayImage returns at once. The loader binds the request to this ImageView, so when
        // the row is recycled, the image for the newer URL is the one that lands.
        imageLoader.displayImage(this.apps.get(i).getImageUrl(),viewHolder.image,this.displayOptions);

        return currentView;
    }

    private class ViewHolder {

        ImageView image;
        TextView title;
        TextView description;

    }
}
