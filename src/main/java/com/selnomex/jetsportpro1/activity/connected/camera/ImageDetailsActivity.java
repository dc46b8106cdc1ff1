/*
 * Shows one saved photo sized to the screen. initVew inflates the layout and keeps the image view;
 * initData needs that view, reads the position extra, rebuilds the path list and decodes the
 * chosen file sampled down to the screen width.
 */
package com.selnomex.jetsportpro1.activity.connected.camera;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity;
import com.selnomex.jetsportpro1.util.FileUtil;

import java.util.List;

/**
 * Shows one photo of the photo wall, the one at the int extra "image_position" of
 * FileUtil.addImageUrl(), the list the wall shows.
 */
public class ImageDetailsActivity extends BaseActivity {
    private static final String TAG_UMENT = "图片详情";
    private Context mContext = this;
    private ImageView mImageView;

    @Override
    public View initVew() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_image_details, null);
        mImageView = (ImageView) view.findViewById(R.id.image_details_img);
        return view;
    }

    @Override
    public void initData() {
        initHeadView(getString(R.string.title_camera_picture));
        // A missing extra gives 0, the first photo.
        int position = getIntent().getIntExtra("image_position", 0);
        List<String> imgUrlList = FileUtil.addImageUrl();
        // An out-of-range position, e.g. 5 when only 3 paths exist, leaves the view empty instead
        // of throwing.
        if (position >= 0 && position < imgUrlList.size()) {
            int screenWidth = DisplayUtil.getScreenMetrics(mContext).x;
            // A 4000x3000 photo on a 1080-wide screen halves once, to 2000x1500, since a second
            // halving would give 1000 wide, under 1080.
            mImageView.setImageBitmap(ImageLoader.getInstance()
                    .decodeSampledBitmapFromResource(imgUrlList.get(position), screenWidth));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        onResume(this, TAG_UMENT);
    }

    @Override
    protected void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
    }
}
