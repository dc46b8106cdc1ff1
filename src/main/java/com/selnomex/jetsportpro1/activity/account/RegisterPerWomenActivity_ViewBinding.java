/*
 * Binds the women-registration screen's views, click handler and string resources onto a
 * RegisterPerWomenActivity through ButterKnife's Finder, and undoes that binding in unbind. The
 * constructor fills the target's fields and wires the skip image to onSkipClick; unbind clears
 * those view fields and detaches the listener from the stored view.
 */
package com.selnomex.jetsportpro1.activity.account;

import android.content.res.Resources;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity_ViewBinding;

public class RegisterPerWomenActivity_ViewBinding<T extends RegisterPerWomenActivity>
        extends BaseActivity_ViewBinding<T> {
    /**
     * Holds the skip image so unbind can detach its click listener after the target's field has
     * been cleared.
     */
    private View view2131624666;

    public RegisterPerWomenActivity_ViewBinding(final T target, Finder finder, Object source,
                                                Resources res) {
        super(target, finder, source);

        target.mRegisterWomanTip = finder.findRequiredViewAsType(source,
                R.id.registerinfo_women_tip, "field 'mRegisterWomanTip'", TextView.class);
        target.mRegisterWomanStatusTv = finder.findRequiredViewAsType(source,
                R.id.registerinfo_women_status, "field 'mRegisterWomanStatusTv'", TextView.class);
        // One lookup serves both the mRegisterSkipImg field and the onSkipClick handler, so the
        // description names both for the missing-view error.
        View view =
                finder.findRequiredView(source, R.id.registerinfo_women_skipimg, "field 'mRegisterSkipImg' and method 'onSkipClick'");
        target.mRegisterSkipImg =
                finder.castView(view, R.id.registerinfo_women_skipimg, "field 'mRegisterSkipImg'",
                        ImageView.class);
        view2131624666 = view;
        // DebouncingOnClickListener ignores rapid repeat taps, so one quick burst of taps calls
        // onSkipClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSkipClick();
            }
        });
        // The list order is menses, pregnancy-ready, pregnant, then mamami; code that indexes
        // mCheckBoxList depends on this order.
        target.mCheckBoxList = Utils.listOf(
                finder.findRequiredViewAsType(source, R.id.registerinfo_women_menses,
                        "field 'mCheckBoxList'", CheckBox.class),
                finder.findRequiredViewAsType(source, R.id.registerinfo_women_pregnantready,
                        "field 'mCheckBoxList'", CheckBox.class),
                finder.findRequiredViewAsType(source, R.id.registerinfo_women_pregnanting,
                        "field 'mCheckBoxList'", CheckBox.class),
                finder.findRequiredViewAsType(source, R.id.registerinfo_women_mamami,
                        "field 'mCheckBoxList'", CheckBox.class));

        // Strings are read once, while binding, from the Resources passed in, so they are not
        // cleared in unbind.
        target.mStrHeadTitle = res.getString(R.string.head_title_women);
        target.mStatusSkip = res.getString(R.string.women_status_skip);
        target.mStatusMenes = res.getString(R.string.women_status_menes);
        target.mStatusPreing = res.getString(R.string.women_status_preing);
        target.mStatusPreready = res.getString(R.string.women_status_preready);
        target.mStatusMamami = res.getString(R.string.women_status_mamami);
    }

    @Override
    public void unbind() {
        // The target is read before super.unbind() because the base unbind may clear the stored
        // reference.
        T target = this.target;

        super.unbind();

        target.mRegisterWomanTip = null;
        target.mRegisterWomanStatusTv = null;
        target.mRegisterSkipImg = null;
        target.mCheckBoxList = null;

        // Dropping the listener lets the view stop referencing the target.
        view2131624666.setOnClickListener(null);
        view2131624666 = null;
    }
}
