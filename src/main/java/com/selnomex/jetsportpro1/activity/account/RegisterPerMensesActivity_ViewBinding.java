/*
 * Wires the menstrual-cycle registration screen. Three TextViews are found by id and stored on the
 * activity, and four rows get listeners that call its three change methods and onSkipClick. The
 * header title is read from resources. Each clickable row is also kept in a private field so
 * unbind can detach its listener, drop it, and clear the three TextView references on the
 * activity.
 */
package com.selnomex.jetsportpro1.activity.account;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity_ViewBinding;

public class RegisterPerMensesActivity_ViewBinding<T extends RegisterPerMensesActivity> extends BaseActivity_ViewBinding<T> {

    public RegisterPerMensesActivity_ViewBinding(final T target, Finder finder, Object source, Resources res) {
        super(target, finder, source);

        View view;
        // findRequiredViewAsType also checks that the view is a TextView. The quoted label appears
        // only in the error ButterKnife raises for a missing or mismatched view.
        target.mMensesLengthTv = finder.findRequiredViewAsType(source, R.id.menses_content_menses_lenght, "field 'mMensesLengthTv'", TextView.class);
        target.mMensesIntevalTv = finder.findRequiredViewAsType(source, R.id.menses_content_menses_interval, "field 'mMensesIntevalTv'", TextView.class);
        target.mMensesLasterTv = finder.findRequiredViewAsType(source, R.id.menses_content_menses_laster, "field 'mMensesLasterTv'", TextView.class);
        view = finder.findRequiredView(source, R.id.menses_length, "method 'changeMenseLength'");
        this.menseLengthView = view;
        // Debounced so that a rapid double tap opens only one picker.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeMenseLength();
            }
        });
        view = finder.findRequiredView(source, R.id.menses_interval, "method 'changeMenseInterval'");
        this.menseIntervalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeMenseInterval();
            }
        });
        view = finder.findRequiredView(source, R.id.menses_laster, "method 'changeMenseLaster'");
        this.menseLasterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeMenseLaster();
            }
        });
        view = finder.findRequiredView(source, R.id.registerinfo_skip_women_menses, "method 'onSkipClick'");
        this.skipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSkipClick();
            }
        });

        // This fills the @BindString field; the title is resolved once at bind time.
        target.mStrHeadTitle = res.getString(R.string.head_title_menes);
    }

    @Override
    public void unbind() {
        // Taken before super.unbind() so the activity's fields can still be cleared, whatever the
        // base unbind does with this.target.
        T target = this.target;

        super.unbind();

        target.mMensesLengthTv = null;
        target.mMensesIntevalTv = null;
        target.mMensesLasterTv = null;

        this.menseLengthView.setOnClickListener(null);
        this.menseLengthView = null;
        this.menseIntervalView.setOnClickListener(null);
        this.menseIntervalView = null;
        this.menseLasterView.setOnClickListener(null);
        this.menseLasterView = null;
        this.skipView.setOnClickListener(null);
        this.skipView = null;
    }

    private View menseLengthView;
    private View menseIntervalView;
    private View menseLasterView;
    private View skipView;
}
