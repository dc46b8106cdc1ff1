/*
 * Binds WechatSportActivity's annotated views, click handler and strings, and clears the view
 * bindings on unbind. The constructor first lets BaseActivity_ViewBinding bind the base fields. It
 * then looks up the bind button, which serves as both mBinderTv and the onBinder click target, and
 * the progress bar; a missing view makes the finder fail with the given field description. String
 * fields are filled from resources and stay set after unbind.
 */
package com.selnomex.jetsportpro1.activity.setting;

import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity_ViewBinding;

public class WechatSportActivity_ViewBinding<T extends WechatSportActivity> extends BaseActivity_ViewBinding<T> {
  private View binderView;

  public WechatSportActivity_ViewBinding(T target, Finder finder, Object source, Resources res) {
    super(target, finder, source);

    View view;
    view = finder.findRequiredView(source, R.id.wechatsport_binder, "field 'mBinderTv' and method 'onBinder'");
    target.mBinderTv = finder.castView(view, R.id.wechatsport_binder, "field 'mBinderTv'", TextView.class);
    binderView = view;
    // A debouncing listener, so rapid repeated taps do not each start onBinder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBinder();
      }
    });
    target.mProgressbar = finder.findRequiredViewAsType(source, R.id.wechatsport_progress, "field 'mProgressbar'", ProgressBar.class);
    target.mStrHeadTitle = res.getString(R.string.head_wechatsport_title);
    target.mBindDevice = res.getString(R.string.wechatsport_bind);
    target.mUnBindDevice = res.getString(R.string.wechatsport_unbind);
    target.mNetworkOvertimeErr = res.getString(R.string.command_network_err_conectoutime);
    target.mNetworkErr = res.getString(R.string.command_network_err);
    target.mBinderFail = res.getString(R.string.main_binder_fail);
  }

  @Override
  public void unbind() {
    // Held in a local so the fields can still be cleared after super.unbind runs.
    T target = this.target;

    super.unbind();

    target.mBinderTv = null;
    target.mProgressbar = null;

    binderView.setOnClickListener(null);
    binderView = null;
  }
}
