/*
 * Fills BMIActivity's annotated fields. The constructor first lets the superclass bind the base
 * activity's fields, then looks up each required view in the source by id and type, and reads each
 * label from Resources. unbind clears only the four view fields and leaves the strings in place.
 */
package com.selnomex.jetsportpro1.activity.setting;

import android.content.res.Resources;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity_ViewBinding;

public class BMIActivity_ViewBinding<T extends BMIActivity> extends BaseActivity_ViewBinding<T> {
  public BMIActivity_ViewBinding(T target, Finder finder, Object source, Resources res) {
    super(target, finder, source);

    // findRequiredViewAsType fails when the id is absent or the view is not the requested type;
    // the quoted field name identifies the field in that failure.
    target.mBmivalue = finder.findRequiredViewAsType(source, R.id.bmi_value, "field 'mBmivalue'", TextView.class);
    target.mBmivalueStatus = finder.findRequiredViewAsType(source, R.id.bmi_value_status, "field 'mBmivalueStatus'", TextView.class);
    target.mBmivalueStatusdetail = finder.findRequiredViewAsType(source, R.id.bmi_value_statusdetail, "field 'mBmivalueStatusdetail'", TextView.class);
    target.mBmiRotateImg = finder.findRequiredViewAsType(source, R.id.bmi_bg_rotate, "field 'mBmiRotateImg'", ImageView.class);
    // Strings are read once here, so later locale or configuration changes are not picked up until
    // the activity is bound again.
    target.mBmiStandthin0 = res.getString(R.string.bmi_stand_0);
    target.mBmiStandnormal1 = res.getString(R.string.bmi_stand_1);
    target.mBmiStandfat2 = res.getString(R.string.bmi_stand_2);
    target.mBmiStandfat3 = res.getString(R.string.bmi_stand_3);
    target.mBmiStandfat4 = res.getString(R.string.bmi_stand_4);
    target.mBmiStandthinDetail0 = res.getString(R.string.bmi_standdetail_0);
    target.mBmiStandnormalDetail1 = res.getString(R.string.bmi_standdetail_1);
    target.mBmiStandfatDetail2 = res.getString(R.string.bmi_standdetail_2);
    target.mBmiStandfatDetail3 = res.getString(R.string.bmi_standdetail_3);
    target.mBmiStandfatDetail4 = res.getString(R.string.bmi_standdetail_4);
  }

  @Override public void unbind() {
    // The target is read into a local before super.unbind runs, so the clearing below still has
    // the activity reference.
    T target = this.target;

    super.unbind();
    target.mBmivalue = null;
    target.mBmivalueStatus = null;
    target.mBmivalueStatusdetail = null;
    target.mBmiRotateImg = null;
  }
}
