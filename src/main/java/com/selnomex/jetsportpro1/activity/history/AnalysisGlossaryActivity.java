/*
 * Shows one glossary as an expandable list that is fully open and cannot be collapsed. The
 * glossary is chosen by the integer "type" extra of the launching intent. initData first colours
 * the header and stores the application context. It then maps the extra to an AGlossary, shows
 * that glossary's heading in the header text view and gives the glossary to
 * GlossaryExpandableListAdapter. Once the adapter is set, every group is expanded and group clicks
 * are consumed. onResume and onPause pass this page's label to the base class's two-argument
 * overloads.
 */
package com.selnomex.jetsportpro1.activity.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity;
import com.selnomex.jetsportpro1.activity.glossary.AGlossary;
import com.selnomex.jetsportpro1.activity.glossary.BeathBreathGlossary;
import com.selnomex.jetsportpro1.activity.glossary.BreathGlossary;
import com.selnomex.jetsportpro1.activity.glossary.HeartGlossary;
import com.selnomex.jetsportpro1.activity.glossary.LowOxgenGlossary;
import com.selnomex.jetsportpro1.activity.glossary.LowRemainGlossary;
import com.selnomex.jetsportpro1.activity.glossary.OsahsGlossary;
import com.selnomex.jetsportpro1.activity.glossary.OxgenGlossary;
import com.selnomex.jetsportpro1.activity.glossary.RateVariGlossary;
import com.selnomex.jetsportpro1.activity.glossary.SleepBreathBreakGlossary;
import com.selnomex.jetsportpro1.activity.glossary.SleepGlossary;
import com.selnomex.jetsportpro1.adapter.GlossaryExpandableListAdapter;
import com.selnomex.jetsportpro1.modle.EnumGloossary;

public class AnalysisGlossaryActivity extends BaseActivity {
    private static final String TAG = AnalysisGlossaryActivity.class.getSimpleName();
    /**
     * mContext is the activity itself, so LayoutInflater.from in initVew inflates with the
     * activity's theme; mAppContext stays null until initHeadView runs.
     */
    private Context mContext = this;
    private Context mAppContext = null;
    //分析报告的活动背景颜色
    @BindColor(R.color.ananly_backgroud_spo2h)
    int headbackcolor;
    @BindString(R.string.analysis_repo_title)
    String mStrHeadTitle;
    @BindView(R.id.glossary_list)
    ExpandableListView mExpandList;
    /**
     * The same label goes to both lifecycle forwards at the end of the class.
     */
    private static final String TAG_UMENT = "分析报告页面";

    public AnalysisGlossaryActivity() {
    }

    @Override
    public View initVew() {
        // Inflating with a null parent means the root element's layout_* attributes are not
        // resolved against any parent at this point.
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_glossary, null);
        return view;
    }

    @Override
    public void initData() {
        // initHeadView must run first because it sets mAppContext, which initAdapter passes to
        // both the glossary and the adapter; with the calls swapped both would receive null.
        initHeadView();
        initAdapter();
    }

    private void initHeadView() {
        mAppContext = mContext.getApplicationContext();
        mHeadLayout.setBackgroundColor(headbackcolor);
        // INVISIBLE rather than GONE keeps the right button's space in the header, so the header
        // layout does not shift.
        baseImgRight.setVisibility(View.INVISIBLE);//右侧按钮不可见
    }

    private void initAdapter() {
        // A missing extra yields 0, which goes through the same EnumGloossary lookup as any other
        // value.
        int value = getIntent().getIntExtra("type", 0);
        AGlossary glossary = getGlossaryOsahs(mAppContext, value);
        // The header text comes from the chosen glossary's getHead(), so each glossary type shows
        // its own heading.
        baseHeadTv.setText(glossary.getHead());
        GlossaryExpandableListAdapter adapter = new GlossaryExpandableListAdapter(mAppContext, glossary);
        // A null group indicator removes the expand/collapse arrow, which would mean nothing here
        // because groups cannot be collapsed.
        mExpandList.setGroupIndicator(null);
        mExpandList.setAdapter(adapter);
        // Expansion has to follow setAdapter; before that call the list has no groups to expand.
        expandList();
    }

    /**
     * 将列表全部展开
     */
    private void expandList() {
        // getCount is read once, before any group is expanded, so it still equals the number of
        // groups; fixing the bound here stops the child rows added by each expansion from
        // extending the loop.
        int groupCount = mExpandList.getCount();
        for (int i = 0; i < groupCount; i++) {
            mExpandList.expandGroup(i);
        }
        mExpandList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the click, so the default expand/collapse toggle never
                // runs and every group stays open.
                return true;
            }
        });
    }

    /**
     * Each listed enum constant has its own glossary class, and any constant not listed falls back
     * to OsahsGlossary, the same as OSHAHS. For example, BREATH yields a BreathGlossary built on
     * the given context.
     */
    private AGlossary getGlossaryOsahs(Context context, int value) {
        EnumGloossary e = EnumGloossary.getEnum(value);
        AGlossary glossary;
        switch (e) {
            case OSHAHS:
                glossary = new OsahsGlossary(context);
                break;
            case BREATHBREAK:
                glossary = new BeathBreathGlossary(context);
                break;
            case LOWOXGEN:
                glossary = new LowOxgenGlossary(context);
                break;
            case HEART:
                glossary = new HeartGlossary(context);
                break;
            case RATEVARABLE:
                glossary = new RateVariGlossary(context);
                break;
            case SLEEP:
                glossary = new SleepGlossary(context);
                break;
            case LOWREAMIN:
                glossary = new LowRemainGlossary(context);
                break;
            case SLEEPBREATHBREAKTIP:
                glossary = new SleepBreathBreakGlossary(context);
                break;
            case BREATH:
                glossary = new BreathGlossary(context);
                break;
            case OXGEN:
                glossary = new OxgenGlossary(context);
                break;
            default:
                glossary = new OsahsGlossary(context);
        }
        return glossary;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The base class's two-argument overload receives this page's label only after the
        // framework's own resume handling has run.
        onResume(this, TAG_UMENT);
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
    }
}
