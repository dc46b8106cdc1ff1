/*
 * Wires an AlarmActivity to its layout. The constructor looks up three content TextViews and three
 * ToggleButtons and stores them in the activity's fields. It attaches debounced click listeners
 * that all call OnClickEvent, and copies five strings from the resources. The four views that get
 * listeners are also kept in this object's own fields, so that unbind can later reach them to
 * detach those listeners. unbind then clears the activity's view fields. The constructor has to
 * run before the activity reads any bound field.
 */
package com.selnomex.jetsportpro1.activity.connected.alarm;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity_ViewBinding;

public class AlarmActivity_ViewBinding<T extends AlarmActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Holds the first toggle, which is both a bound field and a click source, so unbind can remove
     * its listener.
     */
    private View view2131624089;
    /**
     * Holds the first item row; it is kept only so its listener can be removed.
     */
    private View view2131624086;
    private View view2131624090;
    private View view2131624094;

    public AlarmActivity_ViewBinding(final T target, Finder finder, Object source, Resources res) {
        super(target, finder, source);

        View view;
        target.alarmContent1 = finder.findRequiredViewAsType(source, R.id.alarm_item_content1, "field 'alarmContent1'", TextView.class);
        // The first toggle is found once as a plain View, then cast, and that same view gets the
        // listener. The description string names both uses for the error raised if the view is
        // missing.
        view = finder.findRequiredView(source, R.id.alarm_item_toggle1, "field 'alarmToggle1' and method 'OnClickEvent'");
        target.alarmToggle1 = finder.castView(view, R.id.alarm_item_toggle1, "field 'alarmToggle1'", ToggleButton.class);
        view2131624089 = view;
        // The Butter Knife debouncing listener filters out rapid repeated clicks before forwarding
        // one to OnClickEvent with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.OnClickEvent(p0);
            }
        });
        target.alarmContent2 = finder.findRequiredViewAsType(source, R.id.alarm_item_content2, "field 'alarmContent2'", TextView.class);
        // The second and third toggles are only bound as fields; no click listener is attached to
        // them here.
        target.alarmToggle2 = finder.findRequiredViewAsType(source, R.id.alarm_item_toggle2, "field 'alarmToggle2'", ToggleButton.class);
        target.alarmContent3 = finder.findRequiredViewAsType(source, R.id.alarm_item_content3, "field 'alarmContent3'", TextView.class);
        target.alarmToggle3 = finder.findRequiredViewAsType(source, R.id.alarm_item_toggle3, "field 'alarmToggle3'", ToggleButton.class);
        // The three item rows have no field in the activity; they exist here only as click
        // sources, and all three share the same handler.
        view = finder.findRequiredView(source, R.id.alarm_item1, "method 'OnClickEvent'");
        view2131624086 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.OnClickEvent(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.alarm_item2, "method 'OnClickEvent'");
        view2131624090 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.OnClickEvent(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.alarm_item3, "method 'OnClickEvent'");
        view2131624094 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.OnClickEvent(p0);
            }
        });
        // Strings are resolved from res once, at bind time, and stored as plain fields on the
        // activity.
        target.mStrHeadTitle = res.getString(R.string.head_title_alarm);
        target.isNotConnected = res.getString(R.string.command_ble_disconnect_toast);
        target.mStrAlarm1 = res.getString(R.string.alarm_setting_alarm1);
        target.mStrAlarm2 = res.getString(R.string.alarm_setting_alarm2);
        target.mStrAlarm3 = res.getString(R.string.alarm_setting_alarm3);
    }

    @Override
    public void unbind() {
        // target is read into a local before super.unbind() runs, so the fields below are cleared
        // through that local.
        T target = this.target;

        super.unbind();

        target.alarmContent1 = null;
        target.alarmToggle1 = null;
        target.alarmContent2 = null;
        target.alarmToggle2 = null;
        target.alarmContent3 = null;
        target.alarmToggle3 = null;

        // Each listener is removed before the reference is dropped, so these views stop calling
        // back into the unbound activity.
        view2131624089.setOnClickListener(null);
        view2131624089 = null;
        view2131624086.setOnClickListener(null);
        view2131624086 = null;
        view2131624090.setOnClickListener(null);
        view2131624090 = null;
        view2131624094.setOnClickListener(null);
        view2131624094 = null;
    }
}
