/*
 * Wires the twenty-four menu views of ShowBackActivity to its single onClick(View) method and
 * removes those links again on unbind. The constructor finds each view by id in source, keeps it
 * in a field and attaches a debounced listener that passes the clicked view through. unbind first
 * lets BaseActivity_ViewBinding clear its own bindings, then removes every listener and drops
 * every view. The fields exist only so unbind can reach the views the constructor found. Adding a
 * menu entry takes a field, a lookup block in the constructor and a clearing pair in unbind, kept
 * in step.
 */
package com.selnomex.jetsportpro1.activity.connected;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity_ViewBinding;

/**
 * Binds every entry of the debug menu to ShowBackActivity.onClick, after the base header.
 */
public class ShowBackActivity_ViewBinding<T extends ShowBackActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Each field holds the view found for one id from the constructor until unbind; nothing else
   * here reads them.
   */
  private View viewBackSpu;

  private View viewBackCleardb;

  private View viewBackSleepdb;

  private View viewBackSportdb;

  private View viewBackRatedb;

  private View viewBackReaddbagain;

  private View viewBackOrigindb;

  private View viewBackAlarmlist;

  private View viewBackBpdb;

  private View viewBackDrinkdb;

  private View viewBackReaddb;

  private View viewBackBinder;

  private View viewBackDownloaddb;

  private View viewBackSpo2hdbAll;

  private View viewBackSpo2hdb;

  /**
   * The sport-model and GPS entries use ids without the back_ prefix but are bound the same way.
   */
  private View viewSportModelOrigin;

  private View viewSportModelVcs;

  private View viewSportModelHead;

  private View viewGpsHead;

  private View viewGpsVcs;

  private View viewBackRejectCall;

  private View viewBackNoop;

  private View viewBackUploadtime;

  /**
   * Bound last in the constructor and cleared last in unbind; both lists follow the same order.
   */
  private View viewSendMessage;

  /**
   * target is final so every anonymous listener can call it; finder resolves each id against
   * source.
   */
  public ShowBackActivity_ViewBinding(final T target, Finder finder, Object source) {
    // The base binding is set up with the same target, finder and source before any menu entry is
    // looked up.
    super(target, finder, source);

    // One local serves every lookup; each block stores it in its field before the next lookup
    // overwrites it.
    View view;
    // findRequiredView throws when the layout has no view with this id, using the given text to
    // name the method that needed it, so a renamed or removed menu id fails when binding rather
    // than on a click.
    view = finder.findRequiredView(source, R.id.back_spu, "method 'onClick'");
    viewBackSpu = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has run the
    // re-enable posted after the previous click, and that state is shared by all such listeners,
    // so two fast taps on different entries reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view; every entry reaches this same method, so onClick must tell
        // entries apart by the view's id.
        target.onClick(p0);
      }
    });
    // Each further block repeats the pattern: look up by id, keep the view in its field, attach a
    // listener forwarding to onClick.
    view = finder.findRequiredView(source, R.id.back_cleardb, "method 'onClick'");
    viewBackCleardb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back_sleepdb, "method 'onClick'");
    viewBackSleepdb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back_sportdb, "method 'onClick'");
    viewBackSportdb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back_ratedb, "method 'onClick'");
    viewBackRatedb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back_readdbagain, "method 'onClick'");
    viewBackReaddbagain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back_origindb, "method 'onClick'");
    viewBackOrigindb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back_alarmlist, "method 'onClick'");
    viewBackAlarmlist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back_bpdb, "method 'onClick'");
    viewBackBpdb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back_drinkdb, "method 'onClick'");
    viewBackDrinkdb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back_readdb, "method 'onClick'");
    viewBackReaddb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back_binder, "method 'onClick'");
    viewBackBinder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back_downloaddb, "method 'onClick'");
    viewBackDownloaddb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back_spo2hdb_all, "method 'onClick'");
    viewBackSpo2hdbAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back_spo2hdb, "method 'onClick'");
    viewBackSpo2hdb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here the ids drop the back_ prefix; a missing one still fails at bind time like the
    // others.
    view = finder.findRequiredView(source, R.id.sport_model_origin, "method 'onClick'");
    viewSportModelOrigin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sport_model_vcs, "method 'onClick'");
    viewSportModelVcs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sport_model_head, "method 'onClick'");
    viewSportModelHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gps_head, "method 'onClick'");
    viewGpsHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gps_vcs, "method 'onClick'");
    viewGpsVcs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // R.id names match resource names exactly, so back_rejectCall must keep its case in the
    // layout.
    view = finder.findRequiredView(source, R.id.back_rejectCall, "method 'onClick'");
    viewBackRejectCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // back_noop is the id the annotation names by its number, 2131624981.
    view = finder.findRequiredView(source, R.id.back_noop, "method 'onClick'");
    viewBackNoop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back_uploadtime, "method 'onClick'");
    viewBackUploadtime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last entry; its listener, like every other, is removed in unbind.
    view = finder.findRequiredView(source, R.id.send_message, "method 'onClick'");
    viewSendMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Every anonymous listener holds target, so removing them stops the menu views from keeping the
   * activity reachable after unbinding.
   */
  @Override
  public void unbind() {
    // The base binding clears its own views first; the menu entries follow.
    super.unbind();

    // Each pair removes the listener and then drops the field; the pairs are independent of one
    // another, so their order does not matter.
    viewBackSpu.setOnClickListener(null);
    viewBackSpu = null;
    viewBackCleardb.setOnClickListener(null);
    viewBackCleardb = null;
    viewBackSleepdb.setOnClickListener(null);
    viewBackSleepdb = null;
    viewBackSportdb.setOnClickListener(null);
    viewBackSportdb = null;
    viewBackRatedb.setOnClickListener(null);
    viewBackRatedb = null;
    viewBackReaddbagain.setOnClickListener(null);
    viewBackReaddbagain = null;
    viewBackOrigindb.setOnClickListener(null);
    viewBackOrigindb = null;
    viewBackAlarmlist.setOnClickListener(null);
    viewBackAlarmlist = null;
    viewBackBpdb.setOnClickListener(null);
    viewBackBpdb = null;
    viewBackDrinkdb.setOnClickListener(null);
    viewBackDrinkdb = null;
    viewBackReaddb.setOnClickListener(null);
    viewBackReaddb = null;
    viewBackBinder.setOnClickListener(null);
    viewBackBinder = null;
    viewBackDownloaddb.setOnClickListener(null);
    viewBackDownloaddb = null;
    viewBackSpo2hdbAll.setOnClickListener(null);
    viewBackSpo2hdbAll = null;
    viewBackSpo2hdb.setOnClickListener(null);
    viewBackSpo2hdb = null;
    viewSportModelOrigin.setOnClickListener(null);
    viewSportModelOrigin = null;
    viewSportModelVcs.setOnClickListener(null);
    viewSportModelVcs = null;
    viewSportModelHead.setOnClickListener(null);
    viewSportModelHead = null;
    viewGpsHead.setOnClickListener(null);
    viewGpsHead = null;
    viewGpsVcs.setOnClickListener(null);
    viewGpsVcs = null;
    viewBackRejectCall.setOnClickListener(null);
    viewBackRejectCall = null;
    viewBackNoop.setOnClickListener(null);
    viewBackNoop = null;
    viewBackUploadtime.setOnClickListener(null);
    viewBackUploadtime = null;
    viewSendMessage.setOnClickListener(null);
    // After the last pair every menu field is null.
    viewSendMessage = null;
  }
}
