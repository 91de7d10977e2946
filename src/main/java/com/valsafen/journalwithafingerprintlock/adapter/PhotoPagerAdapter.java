package com.valsafen.journalwithafingerprintlock.adapter;

import android.content.Context;
import android.support.v4.view.ab;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.c.a.b.d_2;
import com.c.a.b.e_2;
import com.valsafen.journalwithafingerprintlock.R;

import java.util.List;

/**
 * Pager showing one photo per page, taken from local file paths.
 */
public class PhotoPagerAdapter extends ab {

    Context context;
    LayoutInflater inflater;
    private List<String> photoPaths;
    private d_2 imageLoader;

    public PhotoPagerAdapter(Context context, List<String> photoPaths) {
        this.context = context;
        this.photoPaths = photoPaths;

        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        imageLoader = d_2.a();
        imageLoader.a(e_2.a(context));
    }

    @Override
    public int b() {
        return this.photoPaths.size();
    }

    @Override
    public boolean a(View view, Object object) {
        // As in destroy, the page root must be a LinearLayout for this cast.
        return view == ((LinearLayout) object);
    }

    @Override
    public Object a(ViewGroup container, int position) {

        View itemView = this.inflater.inflate(R.layout.diary_layout_pager_item, container, false);

        ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView);
        imageView.setImageBitmap(imageLoader.a("file://" + this.photoPaths.get(position)));
        container.addView(itemView);
        return itemView;

    }

    @Override
    public void a(ViewGroup container, int position, Object object) {

        container.removeView((LinearLayout) object);

    }
}
