/*
 * Supplies ViewPager pages showing photos from local file paths, one page per path.
 * instantiateItem creates each page view, adds it to the container and returns it as the page key.
 * isViewFromObject compares by identity, and destroyItem removes the same view, casting it to
 * LinearLayout, the layout's root.
 */
package com.valsafen.journalwithafingerprintlock.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.valsafen.journalwithafingerprintlock.R;

import java.util.List;

public class PhotoPagerAdapter extends PagerAdapter {

    Context context;
    LayoutInflater inflater;
    private List<String> photoPaths;
    private ImageLoader imageLoader;

    public PhotoPagerAdapter(Context context, List<String> photoPaths) {
        this.context = context;
        this.photoPaths = photoPaths;

        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
    }

    @Override
    public int getCount() {
        return this.photoPaths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View itemView = this.inflater.inflate(R.layout.diary_layout_pager_item, container, false);

        ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView);
        imageView.setImageBitmap(imageLoader.loadImageSync("file://" + this.photoPaths.get(position)));
        container.addView(itemView);
        return itemView;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView((LinearLayout) object);

    }
}
