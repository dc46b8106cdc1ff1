package com.selnomex.jetsportpro1.adapter;

import android.content.Context;
import android.view.View;

import com.viewpagerindicator.IconPagerAdapter;

import java.util.List;

/**
 * Pages of the screen-style pickers: a fixed list of views already inflated by the caller. Built
 * with titles for a TabPageIndicator, or with one icon per page for an IconPageIndicator; the part
 * not given reads as null title and icon 0.
 */
public class ScreenJMViewPagerAdapter extends WomenDetailPagerAdatper implements IconPagerAdapter {

    private String[] titles;
    private int[] icons;

    public ScreenJMViewPagerAdapter(List<View> views, Context context, String[] titles) {
        super(views);
        this.titles = titles;
    }

    public ScreenJMViewPagerAdapter(List<View> views, Context context, int[] icons) {
        super(views);
        this.icons = icons;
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
