/*
 * Fills a grid with images read from local file paths. The constructor initializes the shared
 * ImageLoader instance. Each getView call then decodes the image for its position synchronously
 * and sets the bitmap on a holder-cached ImageView, so the decode runs on the thread that binds
 * the cell.
 */
package com.valsafen.journalwithafingerprintlock.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.valsafen.journalwithafingerprintlock.R;

import java.util.List;

public class ImageGridAdapter extends BaseAdapter {

    private Context context;
    private List<String> imagePaths;
    private LayoutInflater inflater;
    private View currentView;
    private ImageLoader imageLoader;

    public ImageGridAdapter(Context context, List<String> imagePaths) {
        this.context = context;
        this.imagePaths = imagePaths;
        this.inflater = LayoutInflater.from(context);

        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
    }

    @Override
    public int getCount() {
        return this.imagePaths.size();
    }

    @Override
    public Object getItem(int i) {
        return this.imagePaths.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder ;
        currentView = view;

        if(currentView == null){

            viewHolder = new ViewHolder();
            currentView = inflater.inflate(R.layout.diary_grid_view_item,null);
            viewHolder.imageView = (ImageView) currentView.findViewById(R.id.image_item);
            currentView.setTag(viewHolder);

        }else{
            // A recycled cell keeps its old bitmap until the new one is set below.
            viewHolder = (ViewHolder) currentView.getTag();
        }

        Bitmap bitmap = imageLoader.loadImageSync("file://"+imagePaths.get(i));
        viewHolder.imageView.setImageBitmap(bitmap);

        return currentView;
    }

    private class ViewHolder{
        ImageView imageView;
    }
}
