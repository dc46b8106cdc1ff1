package com.selnomex.jetsportpro1.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.selnomex.jetsportpro1.R;

/**
 * Bottom popup for choosing the avatar's source: take a photo, pick one from the album, or cancel.
 * The three buttons (takePhotoBtn, pickPhotoBtn, cancelBtn) go to the given listener, which closes
 * the popup itself. A touch outside also closes it.
 */
public class SelectPicPopupWindow extends PopupWindow {

    @SuppressLint("InflateParams")
    public SelectPicPopupWindow(Context context, View.OnClickListener itemsOnClick) {
        super(context);
        View menuView = LayoutInflater.from(context).inflate(R.layout.pop_select_pic, null);
        menuView.findViewById(R.id.takePhotoBtn).setOnClickListener(itemsOnClick);
        menuView.findViewById(R.id.pickPhotoBtn).setOnClickListener(itemsOnClick);
        menuView.findViewById(R.id.cancelBtn).setOnClickListener(itemsOnClick);

        this.setContentView(menuView);
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.PopupAnimation);
        this.setBackgroundDrawable(new ColorDrawable(0x80000000));
    }
}
