/*
 * Shows a grid of the image paths returned by FileUtil.addImageUrl and opens ImageDetailsActivity
 * for the tapped cell. initVew inflates the layout, and initData then fills the grid, so initData
 * relies on mPhotoWall and mStrHeadTitle having been bound first. onResume and onPause report the
 * page's start and end to MobclickAgent under the same label.
 */
package com.selnomex.jetsportpro1.activity.connected.camera;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindString;
import butterknife.BindView;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity;
import com.selnomex.jetsportpro1.util.FileUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 这是图片墙展示的activity
 */
public class ShowPictureActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private static final String TAG=ShowPictureActivity.class.getSimpleName();
    private static final String TAG_UMENT = "图片墙";
    @BindView(R.id.photo_wall_grid)public GridView mPhotoWall;
    @BindString(R.string.title_camera_picture) String mStrHeadTitle;
    private Context mContext = this;
    private PhotoWallAdapter adapter;
    private List<String> imgUrlList = new ArrayList<>();
    @Override
    public View initVew() {
        // The layout is inflated with no parent, so its root takes no layout params from a
        // container.
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_photo_wall, null);
      return view;
    }

    @Override
    public void initData() {
        initHeadView(mStrHeadTitle);//设置标题名称
        // The list returned here replaces the empty list created at the field, which is dropped.
        imgUrlList= FileUtil.addImageUrl();
        adapter = new PhotoWallAdapter(ShowPictureActivity.this, imgUrlList);
        mPhotoWall.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        mPhotoWall.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {
        Intent intent = new Intent(ShowPictureActivity.this, ImageDetailsActivity.class);
        // Only the grid index is sent, under the key "image_position"; the image path itself is
        // not passed.
        intent.putExtra("image_position",position);
        startActivity(intent);
    }
    protected void onResume() {
        super.onResume();
        // onPageStart and onPageEnd must use the same label, so TAG_UMENT is shared by both calls.
        MobclickAgent.onPageStart(TAG_UMENT);
        MobclickAgent.onResume(this);
    }
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG_UMENT);
        MobclickAgent.onPause(this);
    }
}
