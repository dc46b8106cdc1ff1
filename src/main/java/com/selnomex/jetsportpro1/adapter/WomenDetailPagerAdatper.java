package com.selnomex.jetsportpro1.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages of the women's calendar screen (and, through ScreenJMViewPagerAdapter, the screen-style
 * pickers): a fixed list of views already inflated by the caller.
 * Each page object is its view.
 */
public class WomenDetailPagerAdatper extends PagerAdapter {

    private List<View> views;

    public WomenDetailPagerAdatper(List<View> views) {
        this.views = views;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }
}
