package com.selnomex.jetsportpro1.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.viewpagerindicator.IconPagerAdapter;

import java.util.List;

/**
 * Pages of the screen-style pickers: a fixed list of views already inflated by the caller. Built
 * with titles for a TabPageIndicator, or with one icon per page for an IconPageIndicator; the part
 * not given reads as null title and icon 0.
 */
public class ScreenJMViewPagerAdapter extends PagerAdapter implements IconPagerAdapter {

    private List<View> views;
    private String[] titles;
    private int[] icons;

    public ScreenJMViewPagerAdapter(List<View> views, Context context, String[] titles) {
        this.views = views;
        this.titles = titles;
    }

    public ScreenJMViewPagerAdapter(List<View> views, Context context, int[] icons) {
        this.views = views;
        this.icons = icons;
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

    @Override
    public CharSequence getPageTitle(int position) {
        return titles == null ? null : titles[position];
    }

    @Override
    public int getIconResId(int index) {
        return icons == null ? 0 : icons[index];
    }
}
