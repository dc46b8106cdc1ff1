/*
 * Minimal BaseActivity screen: initVew inflates the about-us layout with a null parent, and
 * initData sets the header from mStrHeadTitle, which the binding fills with the about-us head
 * title string.
 */
package com.selnomex.jetsportpro1.activity.connected;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindString;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity;

public class DEMOActivity extends BaseActivity {
    private static final String TAG = DEMOActivity.class.getSimpleName();
    private Context mContext = this;
    @BindString(R.string.head_title_aboutus)
    String mStrHeadTitle;

    @Override
    public View initVew() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_aboutus,null);

        return view;
    }

    @Override
    public void initData() {
        initHeadView(mStrHeadTitle);


    }
}
