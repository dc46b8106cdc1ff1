/*
 * Wires BleScanActivity after the base binding: it looks up the swipe-refresh layout and device
 * list, sends taps on the header's right image to toBleScanHelp, and fills four string fields from
 * resources. unbind clears the two view fields and the listener but leaves the strings set.
 */
package com.selnomex.jetsportpro1.ble;

import android.content.res.Resources;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity_ViewBinding;

public class BleScanActivity_ViewBinding<T extends BleScanActivity> extends BaseActivity_ViewBinding<T> {
    private View headImgRightView;

    public BleScanActivity_ViewBinding(final T target, Finder finder, Object source, Resources res) {
        super(target, finder, source);

        // findRequiredViewAsType throws if the id is absent from the source; the quoted text names
        // the field in that error.
        target.mSwipefreshlayout = finder.findRequiredViewAsType(source, R.id.bleconnect_swipeRefreshLayout, "field 'mSwipefreshlayout'", SwipeRefreshLayout.class);
        target.mRecycleView = finder.findRequiredViewAsType(source, R.id.bleconnect_itemsRecyclerView, "field 'mRecycleView'", RecyclerView.class);
        headImgRightView = finder.findRequiredView(source, R.id.head_img_right, "method 'toBleScanHelp'");
        // The debouncing listener ignores clicks that follow a handled one before the next
        // main-loop pass.
        headImgRightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toBleScanHelp();
            }
        });

        target.mStrHeadTitle = res.getString(R.string.head_title_bleconnect);
        target.mStrLastConnect = res.getString(R.string.ble_connect_last_disconnect);
        target.mBinderDevice = res.getString(R.string.bleconnected_item_pairaccount);
        target.mCannotFindServer = res.getString(R.string.ble_connect_cannot_find_server);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.mSwipefreshlayout = null;
        target.mRecycleView = null;

        // Clearing the listener drops the anonymous class's reference to target.
        headImgRightView.setOnClickListener(null);
        headImgRightView = null;
    }
}
