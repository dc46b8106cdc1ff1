package com.selnomex.jetsportpro1.adapter;

import android.content.Context;

/**
 * The vertical list layout the app's RecyclerViews use.
 */
public class LinearLayoutManager extends android.support.v7.widget.LinearLayoutManager {

    public LinearLayoutManager(Context context) {
        super(context);
    }
}
