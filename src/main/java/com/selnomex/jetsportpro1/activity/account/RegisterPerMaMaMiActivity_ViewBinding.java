/*
 * Binds the mother-and-baby registration screen to its layout. Five TextViews are looked up by id
 * and stored on the activity. Six clickable rows get listeners that forward to the activity's
 * change and skip methods, and six strings are read from resources into activity fields. Each
 * clickable row is also kept in a private field of this binding, because unbind needs it again to
 * detach its listener. The constructor runs once against an inflated source, and unbind clears
 * every field the constructor set.
 */
package com.selnomex.jetsportpro1.activity.account;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity_ViewBinding;

public class RegisterPerMaMaMiActivity_ViewBinding<T extends RegisterPerMaMaMiActivity> extends BaseActivity_ViewBinding<T> {

    /**
     * The superclass constructor runs first, so its bindings exist before these. The quoted "field
     * ..." and "method ..." texts only label the error ButterKnife raises when a required id is
     * absent from the source.
     */
    public RegisterPerMaMaMiActivity_ViewBinding(final T target, Finder finder, Object source, Resources res) {
        super(target, finder, source);

        // This variable is reused for each clickable row in turn. The reference that must outlive
        // the constructor is copied into the matching private field right after each lookup.
        View view;
        target.mBabyBirthdayTv = finder.findRequiredViewAsType(source, R.id.mamami_content_bady_birthday, "field 'mBabyBirthdayTv'", TextView.class);
        target.mBabyGendarTv = finder.findRequiredViewAsType(source, R.id.mamami_content_bady_gendar, "field 'mBabyGendarTv'", TextView.class);
        target.mMensesLengthTv = finder.findRequiredViewAsType(source, R.id.mamami_content_menses_lenght, "field 'mMensesLengthTv'", TextView.class);
        target.mMensesIntevalTv = finder.findRequiredViewAsType(source, R.id.mamami_content_menses_interval, "field 'mMensesIntevalTv'", TextView.class);
        target.mMensesLasterTv = finder.findRequiredViewAsType(source, R.id.mamami_content_menses_laster, "field 'mMensesLasterTv'", TextView.class);
        view = finder.findRequiredView(source, R.id.mamami_bady_gendar, "method 'changeGendar'");
        genderView = view;
        // DebouncingOnClickListener drops clicks that arrive too soon after the previous one, so a
        // fast double tap calls changeGendar once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeGendar();
            }
        });
        view = finder.findRequiredView(source, R.id.mamami_bady_birthday, "method 'changeBirthday'");
        birthdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeBirthday();
            }
        });
        view = finder.findRequiredView(source, R.id.mamami_menses_length, "method 'changeMenseLength'");
        menseLengthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeMenseLength();
            }
        });
        view = finder.findRequiredView(source, R.id.mamami_menses_interval, "method 'changeMenseInterval'");
        menseIntervalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeMenseInterval();
            }
        });
        view = finder.findRequiredView(source, R.id.mamami_menses_laster, "method 'changeMenseLaster'");
        menseLasterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeMenseLaster();
            }
        });
        view = finder.findRequiredView(source, R.id.registerinfo_skip_women_mamami, "method 'onSkipClick'");
        skipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSkipClick();
            }
        });

        // These strings are resolved once from the Resources passed in, so they follow the
        // configuration in effect at bind time.
        target.mStrHeadTitle = res.getString(R.string.head_title_mamami);
        target.mStrsexF = res.getString(R.string.profile_sex_f);
        target.mStrsexM = res.getString(R.string.profile_sex_m);
        target.mStrpopsex = res.getString(R.string.profile_pop_sex);
        target.mFurture = res.getString(R.string.womendetail_furture);
        target.mCannotOverToday = res.getString(R.string.settingmense_canont_overtoday);
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind() so the clearing below still
        // reaches the activity, whatever the base unbind does with this.target.
        T target = this.target;

        super.unbind();

        target.mBabyBirthdayTv = null;
        target.mBabyGendarTv = null;
        target.mMensesLengthTv = null;
        target.mMensesIntevalTv = null;
        target.mMensesLasterTv = null;

        // Each listener is detached before its reference is dropped, so a later click cannot call
        // into the unbound activity.
        genderView.setOnClickListener(null);
        genderView = null;
        birthdayView.setOnClickListener(null);
        birthdayView = null;
        menseLengthView.setOnClickListener(null);
        menseLengthView = null;
        menseIntervalView.setOnClickListener(null);
        menseIntervalView = null;
        menseLasterView.setOnClickListener(null);
        menseLasterView = null;
        skipView.setOnClickListener(null);
        skipView = null;
    }

    /**
     * There is one slot per listener set in the constructor; unbind dereferences all six, so each
     * must be assigned there first.
     */
    private View genderView;
    private View birthdayView;
    private View menseLengthView;
    private View menseIntervalView;
    private View menseLasterView;
    private View skipView;
}
