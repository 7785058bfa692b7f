/*
 * Pages through a set of drawable resource ids. Each page inflates one image item and adds it to
 * the pager container. That same view is returned as the page key, which is how isViewFromObject
 * matches views to pages by identity.
 */
package com.bw.allbet.phone.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bp.allbet.phone.R;

public class ImagePagerAdapter extends PagerAdapter
{
    private int[] imageResIds;
    private LayoutInflater inflater;
    private Context context;

    public ImagePagerAdapter(Context current)
    {
        this.context = current;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Must be called before the pager asks for getCount, which reads this array's length.
     */
    public void setImageResIds(int[] imageResIds)
    {
        this.imageResIds = imageResIds;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        ImageView imageview;
        View itemView = this.inflater.inflate(R.layout.layout_imageitem, container, false);
        imageview = (ImageView) itemView.findViewById(R.id.imageItem);
        imageview.setImageResource(this.imageResIds[position]);
        // The pager does not add the page itself, so it is added here and then returned as its
        // key.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        // The root of layout_imageitem must be a LinearLayout for this cast and the one in
        // isViewFromObject to succeed.
        container.removeView((LinearLayout) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view == (LinearLayout)object;
    }

    @Override
    public int getCount()
    {
        return this.imageResIds.length;
    }
}
