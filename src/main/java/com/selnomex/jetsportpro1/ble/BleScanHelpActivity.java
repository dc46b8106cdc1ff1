/*
 * Shows the BLE scan help screen: initVew inflates its layout, initData sets the header title from
 * a bound string, and onResume and onPause pass a fixed screen label to BaseActivity's
 * two-argument overloads after the platform callbacks.
 */
package com.selnomex.jetsportpro1.ble;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindString;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity;

public class BleScanHelpActivity extends BaseActivity {

    private static final String TAG = BleScanHelpActivity.class.getSimpleName();

    @BindString(R.string.head_title_blescan_help)
    String mStrHeadTitle;

    private Context mContext = this;

    private static final String TAG_UMENT = "蓝牙扫描帮助界面";

    @Override
    public View initVew() {
        // With a null parent the layout root gets no layout parameters from a container.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.activity_blescan_help, null);
        return rootView;
    }

    @Override
    public void initData() {
        initHeadView(mStrHeadTitle);
    }

    @Override
    public void onResume() {
        super.onResume();
        onResume(this, TAG_UMENT);
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
    }
}
