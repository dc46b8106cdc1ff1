/*
 * A dialog that lets the user choose one of six skin images and reports the 1-based choice through
 * a callback when OK is tapped. selectSkin holds the choice: the caller seeds it before show, and
 * each image tap replaces it. show and every tap enlarge the chosen image and shrink the rest.
 * Back and outside touches are disabled, so only OK or Cancel closes the dialog, and Cancel
 * reports nothing.
 */
package com.selnomex.jetsportpro1.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.callback.OnRecycleViewClickCallback;

import java.util.ArrayList;
import java.util.List;

public class SkinSettingDialog extends Dialog implements View.OnClickListener {
    private static final String TAG = SkinSettingDialog.class.getSimpleName();
    TextView title;
    TextView cancle;
    TextView ok;
    OnRecycleViewClickCallback mOnRecycleListener;

    ImageView color1, color2, color3, color4, color5, color6;
    /**
     * 1-based skin number, so the image index is selectSkin - 1. It stays 0 until set, and then
     * show enlarges no image because no index equals -1.
     */
    private int selectSkin;
    /**
     * Images in index order 0 to 5, the same order that onClick's positions and makeImaScalx's
     * index use.
     */
    private List<ImageView> imageList = new ArrayList<>(6);


    public SkinSettingDialog(Context context) {
        super(context, R.style.CustomDialog);
        setContentView(R.layout.dialog_skinsetting);// 读取自定义的布局文件
        this.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setTitle("title");
        setCancelable(false); // 设置为false，按返回键不能退出。默认为true。
        setCanceledOnTouchOutside(false); // 设置窗口外触摸无效。默认为true。
        initView();
    }

    /**
     * Must be called before show for the current skin to appear enlarged. The callback is kept for
     * the OK button.
     */
    public void setOnDialogDismissListener(OnRecycleViewClickCallback onDialogDismissListener, int selectSkin) {
        this.mOnRecycleListener = onDialogDismissListener;
        this.selectSkin = selectSkin;
        Logger.t(TAG).i("选择的图片是:" + selectSkin);
    }


    private void initView() {
        initTextView();
        initImagView();
    }

    @Override
    public void show() {
        super.show();
        // Turns the 1-based skin into a list index: skin 3 enlarges the image at index 2.
        makeImaScalx(selectSkin - 1);
    }

    private void initImagView() {
        color1 = (ImageView) findViewById(R.id.dialog_skin_color_1);
        color2 = (ImageView) findViewById(R.id.dialog_skin_color_2);
        color3 = (ImageView) findViewById(R.id.dialog_skin_color_3);
        color4 = (ImageView) findViewById(R.id.dialog_skin_color_4);
        color5 = (ImageView) findViewById(R.id.dialog_skin_color_5);
        color6 = (ImageView) findViewById(R.id.dialog_skin_color_6);
        imageList.add(color1);
        imageList.add(color2);
        imageList.add(color3);
        imageList.add(color4);
        imageList.add(color5);
        imageList.add(color6);
        //实现缩放动画
        for (ImageView im : imageList) {
            // 0.6 is the unselected size, which makeImaScalx restores on every image but the
            // chosen one.
            im.setScaleX(0.6f);
            im.setScaleY(0.6f);
        }
        setImgClick();
    }

    private void setImgClick() {
        color1.setOnClickListener(this);
        color2.setOnClickListener(this);
        color3.setOnClickListener(this);
        color4.setOnClickListener(this);
        color5.setOnClickListener(this);
        color6.setOnClickListener(this);
    }


    private void initTextView() {
        ok = (TextView) findViewById(R.id.dialog_skin_ok);
        cancle = (TextView) findViewById(R.id.dialog_skin_cancel);
        initDialogListener();
    }

    @Override
    public void onClick(View v) {
        int position;
        // Maps the tapped view to a 0-based index: color_4 gives 3, stored as skin 4. Any other id
        // falls back to the first image.
        switch (v.getId()) {
            case R.id.dialog_skin_color_1:
                position = 0;
                break;
            case R.id.dialog_skin_color_2:
                position = 1;
                break;
            case R.id.dialog_skin_color_3:
                position = 2;
                break;
            case R.id.dialog_skin_color_4:
                position = 3;
                break;
            case R.id.dialog_skin_color_5:
                position = 4;
                break;
            case R.id.dialog_skin_color_6:
                position = 5;
                break;
            default:
                position = 0;
                break;
        }
        selectSkin = position + 1;
        makeImaScalx(position);
    }

    private void makeImaScalx(int position) {
        Logger.t(TAG).i("选择的图片是:" + position);
        //实现缩放动画
        for (int j = 0; j < imageList.size(); j++) {
            ImageView imageView = imageList.get(j);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // Only the image at position grows to 0.8; a position outside 0 to 5 leaves all six at
            // 0.6.
            if (j == position) {
                //实现缩放动画
                imageView.setScaleX(0.8f);
                imageView.setScaleY(0.8f);
            } else {
                //实现缩放动画
                imageView.setScaleX(0.6f);
                imageView.setScaleY(0.6f);
            }
        }
    }


    private void initDialogListener() {
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports selectSkin as it stands, even if no image was tapped since show. Without
                // a callback, OK just closes.
                if (mOnRecycleListener != null) {
                    mOnRecycleListener.OnRecycleViewClick(selectSkin);
                }
                dismiss();
            }
        });

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }


}
