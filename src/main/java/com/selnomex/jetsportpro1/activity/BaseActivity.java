/*
 * Abstract base for screens that share a header bar: subclasses supply the root view and load
 * their data, while onCreate binds the header views, hands over saved state and wires the back
 * control to finish. The hooks run in a fixed order (initVew, bind, save, initData), so the header
 * fields are ready inside save and initData. Analytics is not tied to the lifecycle; subclasses
 * call the two-argument onResume and onPause overloads themselves.
 */
package com.selnomex.jetsportpro1.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnomex.jetsportpro1.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 类描述：全局Activity，封装了通用的ui界面，和相应的初始化操作
 */
public abstract class BaseActivity extends Activity {

    private static final String TAG = BaseActivity.class.getSimpleName();

    @BindView(R.id.head_img_left)
    public ImageView baseImgLeft;

    @BindView(R.id.head_tv_center)
    public TextView baseHeadTv;

    @BindView(R.id.head_img_right)
    public ImageView baseImgRight;

    @BindView(R.id.head_layout)
    public RelativeLayout mHeadLayout;

    /**
     * 初始化界面
     */
    public abstract View initVew();

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 保存数据
     *
     * @param savedInstanceState 参数
     */
    public void save(Bundle savedInstanceState) {

    }

    /**
     * Sets the header title and hides the right icon; call it only after onCreate has bound the
     * views, or baseHeadTv is still null.
     */
    public void initHeadView(String headStr) {
        baseHeadTv.setText(headStr);
        baseImgRight.setVisibility(View.INVISIBLE);
    }

    /**
     * 设置界面，绑定控件，然后初始化数据
     *
     * @param savedInstanceState 参数
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = initVew();
        // The content view must be set before binding, because the binder looks up the header ids
        // inside it and fails if one is missing.
        setContentView(view);
        ButterKnife.bind(this);
        save(savedInstanceState);
        initData();
    }


    @OnClick(R.id.head_img_backlayout)
    public void back() {
        finish();
    }


    @Override
    protected void onResume() {
        super.onResume();


    }

    @Override
    protected void onPause() {
        super.onPause();


    }

    /**
     * 统计中添加当前活动
     *
     * @param context 上下文
     * @param TAG     对应activiy的tag
     */
    public void onResume(Context context, String TAG) {
        // Starts the page named by TAG; pair it with onPause(Context, String) using the same TAG
        // so the page span closes.
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(context);
    }

    /**
     * 统计中结束当前活动
     *
     * @param context 上下文
     * @param TAG     对应activiy的tag
     */

    public void onPause(Context context, String TAG) {
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(context);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
