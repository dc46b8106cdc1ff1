/*
 * Fills the @BindView and @BindString fields of MultiAlarmListActivity. The constructor finds the
 * RecyclerView and copies sixteen strings from res; no click listeners are attached here. Beyond
 * what super.unbind does, unbind clears just the RecyclerView field, and the string fields stay
 * set.
 */
package com.selnomex.jetsportpro1.activity.connected.alarm;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;

import butterknife.internal.Finder;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity_ViewBinding;

public class MultiAlarmListActivity_ViewBinding<T extends MultiAlarmListActivity> extends BaseActivity_ViewBinding<T> {
    public MultiAlarmListActivity_ViewBinding(T target, Finder finder, Object source,Resources res) {
        super(target, finder, source);

        // findRequiredViewAsType fails with the quoted field name if the view is absent or is not
        // a RecyclerView.
        target.mMultiAlarmRecycleView = finder.findRequiredViewAsType(source, R.id.multialarm_list, "field 'mMultiAlarmRecycleView'", RecyclerView.class);
        target.mStrHeadTitle = res.getString(R.string.head_title_alarm);
        target.singleAlarm = res.getString(R.string.multialarm_single_remind);
        target.looperAlarm = res.getString(R.string.multialarm_repeat_remind);
        target.mStrOverCount = res.getString(R.string.multialarm_over_count);
        target.mStrSettingSuccess = res.getString(R.string.command_setting_success);
        target.mStrSettingFail = res.getString(R.string.command_setting_fail);
        target.mStrDeleteSuccess = res.getString(R.string.multialarm_delete_success);
        target.mStrDeleteFail = res.getString(R.string.multialarm_delete_fail);
        // These labels feed the repeat-day text that the activity builds in translateStr and
        // getWeekStr.
        target.mMultiEveryDay = res.getString(R.string.multialarm_everyday);
        target.mMultiString1 = res.getString(R.string.multialarm_1);
        target.mMultiString2 = res.getString(R.string.multialarm_2);
        target.mMultiString3 = res.getString(R.string.multialarm_3);
        target.mMultiString4 = res.getString(R.string.multialarm_4);
        target.mMultiString5 = res.getString(R.string.multialarm_5);
        target.mMultiString6 = res.getString(R.string.multialarm_6);
        target.mMultiString7 = res.getString(R.string.multialarm_7);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.mMultiAlarmRecycleView = null;
    }
}
