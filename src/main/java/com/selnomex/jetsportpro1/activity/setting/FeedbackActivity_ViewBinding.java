/*
 * Wires the feedback screen's views, click handlers and text resources into a FeedbackActivity and
 * later detaches them. The constructor looks up each required view by id in source, casts it and
 * stores it in the activity's field. It attaches debounced click listeners that forward to
 * addImgClick or postFeedback, then copies five strings from res into the activity. Views that
 * carry listeners are also kept in this object's own fields so unbind can remove those listeners,
 * and unbind clears every view field it set on the activity.
 */
package com.selnomex.jetsportpro1.activity.setting;

import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity_ViewBinding;

public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Held only so unbind can detach the click listener from the first image view; the activity
   * keeps its own typed reference separately.
   */
  private View feedbackImg1View;

  private View feedbackImg2View;

  private View feedbackImg3View;

  private View feedbackImg4View;

  private View feedbackImg5View;

  /**
   * The post button has no field on the activity, so this reference is the only handle unbind has
   * to its listener.
   */
  private View feedbackPostView;

  public FeedbackActivity_ViewBinding(final T target, Finder finder, Object source,
      Resources res) {
    super(target, finder, source);

    View view;
    target.mFeedbackContent = finder.findRequiredViewAsType(source, R.id.feedback_content, "field 'mFeedbackContent'", EditText.class);
    target.mFeedbackContact = finder.findRequiredViewAsType(source, R.id.feedback_contact, "field 'mFeedbackContact'", EditText.class);
    // findRequiredView fails with the quoted description if the id is absent, so a layout lacking
    // any of these ids cannot bind. castView then checks the type as a separate step because the
    // same view also carries the addImgClick handler.
    view = finder.findRequiredView(source, R.id.feedback_img1, "field 'feedbackImg1' and method 'addImgClick'");
    target.feedbackImg1 = finder.castView(view, R.id.feedback_img1, "field 'feedbackImg1'", ImageView.class);
    feedbackImg1View = view;
    // All five image slots share addImgClick and pass the clicked view, so the activity tells the
    // slots apart by that view, for example by comparing it with feedbackImg3. The debouncing
    // listener collapses rapid repeated taps into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addImgClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.feedback_img2, "field 'feedbackImg2' and method 'addImgClick'");
    target.feedbackImg2 = finder.castView(view, R.id.feedback_img2, "field 'feedbackImg2'", ImageView.class);
    feedbackImg2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addImgClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.feedback_img3, "field 'feedbackImg3' and method 'addImgClick'");
    target.feedbackImg3 = finder.castView(view, R.id.feedback_img3, "field 'feedbackImg3'", ImageView.class);
    feedbackImg3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addImgClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.feedback_img4, "field 'feedbackImg4' and method 'addImgClick'");
    target.feedbackImg4 = finder.castView(view, R.id.feedback_img4, "field 'feedbackImg4'", ImageView.class);
    feedbackImg4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addImgClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.feedback_img5, "field 'feedbackImg5' and method 'addImgClick'");
    target.feedbackImg5 = finder.castView(view, R.id.feedback_img5, "field 'feedbackImg5'", ImageView.class);
    feedbackImg5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addImgClick(p0);
      }
    });
    target.feedbackImglayout = finder.findRequiredViewAsType(source, R.id.feedback_imglayout, "field 'feedbackImglayout'", LinearLayout.class);
    target.feedbackImgCount = finder.findRequiredViewAsType(source, R.id.feedback_img_count, "field 'feedbackImgCount'", TextView.class);
    target.feedbackContentCount = finder.findRequiredViewAsType(source, R.id.feedback_content_count, "field 'feedbackContentCount'", TextView.class);
    target.progressBar = finder.findRequiredViewAsType(source, R.id.feedback_progress, "field 'progressBar'", ProgressBar.class);
    // Bound only for its click; postFeedback takes no argument and gets no view.
    view = finder.findRequiredView(source, R.id.feedback_post, "method 'postFeedback'");
    feedbackPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.postFeedback();
      }
    });

    // The strings are read once at bind time, so these fields keep whatever values the resources
    // had at that moment.
    target.mStrHeadTitle = res.getString(R.string.setting_fragment_feedback);
    target.mNetworkErr = res.getString(R.string.command_network_err);
    target.mNetworkOvertimeErr = res.getString(R.string.command_network_err_conectoutime);
    target.mFeedbackSuccess = res.getString(R.string.feedback_success);
    target.mFeedbackContentNotnull = res.getString(R.string.feedback_content_notnull);
  }

  @Override
  public void unbind() {
    // Captured before super.unbind() so the clearing below still has the activity even if the base
    // class drops its own reference.
    T target = this.target;

    super.unbind();

    // Nulling the activity's view fields stops it from holding the view hierarchy; the strings
    // copied in the constructor are left in place.
    target.mFeedbackContent = null;
    target.mFeedbackContact = null;
    target.feedbackImg1 = null;
    target.feedbackImg2 = null;
    target.feedbackImg3 = null;
    target.feedbackImg4 = null;
    target.feedbackImg5 = null;
    target.feedbackImglayout = null;
    target.feedbackImgCount = null;
    target.feedbackContentCount = null;
    target.progressBar = null;

    // Each listener is removed before its reference is dropped, because the anonymous listener
    // holds the activity and would otherwise stay attached to the view.
    feedbackImg1View.setOnClickListener(null);
    feedbackImg1View = null;
    feedbackImg2View.setOnClickListener(null);
    feedbackImg2View = null;
    feedbackImg3View.setOnClickListener(null);
    feedbackImg3View = null;
    feedbackImg4View.setOnClickListener(null);
    feedbackImg4View = null;
    feedbackImg5View.setOnClickListener(null);
    feedbackImg5View = null;
    feedbackPostView.setOnClickListener(null);
    feedbackPostView = null;
  }
}
