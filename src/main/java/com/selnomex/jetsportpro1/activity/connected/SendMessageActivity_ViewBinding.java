/*
 * Connects SendMessageActivity's views for Butter Knife. The constructor looks up a spinner, two
 * text fields and two buttons in source, and stores them or their listeners on the target. Each
 * view that gets a listener is also kept in a field so that unbind can detach it. unbind clears
 * everything and works only once, because a second call finds target null and throws.
 */
package com.selnomex.jetsportpro1.activity.connected;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selnomex.jetsportpro1.R;

public class SendMessageActivity_ViewBinding<T extends SendMessageActivity> implements Unbinder {
  protected T target;

  private View view2131624733;

  private View view2131624737;

  private View view2131624736;

  public SendMessageActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The spinner needs both a field and an item listener, so it is looked up once and cast
    // separately.
    view = finder.findRequiredView(source, R.id.spinner1, "field 'spinner' and method 'onItem'");
    target.spinner = finder.castView(view, R.id.spinner1, "field 'spinner'", Spinner.class);
    view2131624733 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItem(p0, p1, p2, p3);
      }

      // A cleared selection is ignored; only onItemSelected is forwarded to the target.
      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    target.editSocailText = finder.findRequiredViewAsType(source, R.id.title_socail, "field 'editSocailText'", EditText.class);
    target.contentSocailText = finder.findRequiredViewAsType(source, R.id.content_socail, "field 'contentSocailText'", EditText.class);
    view = finder.findRequiredView(source, R.id.close_phone, "method 'onClose'");
    view2131624737 = view;
    // Each button click is forwarded to a no-argument method on the target, and the clicked view
    // itself is not passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    view = finder.findRequiredView(source, R.id.send_social, "method 'sendSocail'");
    view2131624736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendSocail();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.spinner = null;
    target.editSocailText = null;
    target.contentSocailText = null;

    ((AdapterView<?>) view2131624733).setOnItemSelectedListener(null);
    view2131624733 = null;
    view2131624737.setOnClickListener(null);
    view2131624737 = null;
    view2131624736.setOnClickListener(null);
    view2131624736 = null;

    this.target = null;
  }
}
