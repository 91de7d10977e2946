/*
 * Supplies ViewPager pages, one per drawable resource id, each drawn as the background of the
 * page's ImageView. The inflated page view is itself the key object for each position.
 * instantiateItem adds and returns it, isViewFromObject matches by identity, and destroyItem
 * removes it, which requires the page layout's root to be a LinearLayout.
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

public class ImagePagerAdapter extends PagerAdapter {

    Context context;
    LayoutInflater inflater;
    /**
     * Resource ids, not paths; the array's length is the page count.
     */
    private int[] imageIds;
    private ImageLoader imageLoader;

    public ImagePagerAdapter(Context context, int[] imageIds) {
        this.context = context;
        this.imageIds = imageIds;

        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
    }

    @Override
    public int getCount() {
        return this.imageIds.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Passing false keeps the inflater from attaching the page; it is added once, explicitly,
        // below.
        View itemView = this.inflater.inflate(R.layout.diary_layout_pager_item, container, false);

        ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView);
        imageView.setBackgroundResource(this.imageIds[position]);

        container.addView(itemView);
        return itemView;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView((LinearLayout) object);

    }
}
