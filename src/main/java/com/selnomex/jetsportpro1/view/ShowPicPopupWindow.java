/*
 * Shows a bitmap in a full-width popup with a remove control that runs the caller's click
 * listener. A release of a touch above the image panel closes the popup. A half-transparent black
 * background dims what lies behind the content.
 */
package com.selnomex.jetsportpro1.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.selnomex.jetsportpro1.R;

public class ShowPicPopupWindow extends PopupWindow {
    private View mMenuView;
    private ImageView showPhoto;
    private ImageView removePhoto;

    // 弹出框的显示
    @SuppressLint("InflateParams")
    public ShowPicPopupWindow(Context mContext, Bitmap bitmap, View.OnClickListener itemsOnClick) {
        super(mContext);

        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.dialog_feedback_pic, null);
        showPhoto = (ImageView) mMenuView.findViewById(R.id.feedback_showimg);
        showPhoto.setImageBitmap(bitmap);

        removePhoto = (ImageView) mMenuView.findViewById(R.id.feedback_remove);
        // The caller's listener is attached as is; this click does not dismiss the popup.
        removePhoto.setOnClickListener(itemsOnClick);

        // 设置弹出框的布局
        this.setContentView(mMenuView);
        // 弹出框宽度
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        // 弹出框高度
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // 弹出框可触摸
        this.setFocusable(true);
        // Focusable lets the popup take key events, so back can close it.
        this.setAnimationStyle(R.style.PopupAnimation);
        // 0x80000000 is black at roughly half alpha.
        ColorDrawable dw = new ColorDrawable(0x80000000);

        // 设置弹出框的背景
        this.setBackgroundDrawable(dw);

        // 弹出框布局的点击事件设置
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
                // The panel's top in its parent's coordinates is compared with the touch's y
                // inside the root view, so only a release above the panel closes the popup.
                int height = mMenuView.findViewById(R.id.showpic_pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch that reaches the root view, whether or not
                // it closes the popup.
                return true;
            }
        });
    }
}
