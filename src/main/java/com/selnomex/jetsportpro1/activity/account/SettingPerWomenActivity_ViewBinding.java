/*
 * Wires a SettingPerWomenActivity to its layout. The constructor looks up one required
 * RecyclerView and copies ten string resources into the activity's fields, and unbind clears the
 * view reference again.
 */
package com.selnomex.jetsportpro1.activity.account;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;

import butterknife.internal.Finder;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity_ViewBinding;

public class SettingPerWomenActivity_ViewBinding<T extends SettingPerWomenActivity> extends BaseActivity_ViewBinding<T> {
  public SettingPerWomenActivity_ViewBinding(T target, Finder finder, Object source, Resources res) {
    super(target, finder, source);

    // findRequiredViewAsType fails if the id is absent from source or the view is not a
    // RecyclerView, and the quoted field name is what its error message reports.
    target.mSettingRecycleView = finder.findRequiredViewAsType(source, R.id.settinginfo_women, "field 'mSettingRecycleView'", RecyclerView.class);
    target.mStrHeadTitle = res.getString(R.string.head_title_women);
    target.mStrWomenTitle = res.getString(R.string.settingper_women_title);
    target.mStrWomenMenes = res.getString(R.string.women_status_menes);
    target.mStrWomenPreready = res.getString(R.string.women_status_preready);
    target.mStrWomenPreing = res.getString(R.string.women_status_preing);
    target.mStrWomenMamami = res.getString(R.string.women_status_mamami);
    target.mStringTitle = res.getString(R.string.main_oad_dialog_title);
    target.mChangeContent = res.getString(R.string.setting_women_ischangestatus);
    target.mStringOk = res.getString(R.string.main_oad_dialog_ok);
    target.mStringNo = res.getString(R.string.fgm_home_binder_dialog_no);
  }

  @Override
  public void unbind() {
    T target = (T) this.target;

    super.unbind();

    // Only the view field is cleared here, while the string fields stay set because they hold no
    // reference to the layout.
    target.mSettingRecycleView = null;
  }
}
