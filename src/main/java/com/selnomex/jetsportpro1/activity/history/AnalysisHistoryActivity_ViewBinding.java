/*
 * Connects AnalysisHistoryActivity to its inflated layout by filling its chart, text, container
 * and toggle fields, attaching click handlers and loading colours and strings. Every clickable
 * view is also kept in a private field of this binding so that unbind can remove its listener. The
 * ten glossary icons share showGlossary and the six history rows share showList, and both handlers
 * receive the tapped view. The other four controls call handlers that take no argument. unbind
 * clears the activity's view fields and detaches all twenty listeners, but the colours and strings
 * stay set.
 */
package com.selnomex.jetsportpro1.activity.history;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity_ViewBinding;

public class AnalysisHistoryActivity_ViewBinding<T extends AnalysisHistoryActivity> extends BaseActivity_ViewBinding<T> {

    /**
     * target is final because each anonymous listener below captures it; every listener therefore
     * holds the activity until unbind detaches it from its view.
     */
    public AnalysisHistoryActivity_ViewBinding(final T target, Finder finder, Object source, Resources res, Resources.Theme theme) {
        super(target, finder, source);
        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different type. A constructor that returns has therefore filled every field, and the
        // quoted text only labels that error.
        target.scrollview = finder.findRequiredViewAsType(
                source, R.id.ananly_scroll_view, "field 'scrollview'", ScrollView.class);
        // This local is reused for each view that also gets a listener; its value is copied into a
        // binding field before the next lookup overwrites it.
        View view;
        // The lookup is split into findRequiredView and castView so that the raw view can be both
        // stored as a field and given a click listener; the description names both uses for the
        // error message.
        view = finder.findRequiredView(source, R.id.analysis_list_top_right, "field 'mDayRightImg' and method 'onClickRight'");
        target.mDayRightImg = finder.castView(view, R.id.analysis_list_top_right, "field 'mDayRightImg'", ImageView.class);
        // The view is kept here so that unbind can detach this listener; otherwise the listener,
        // which holds target, would stay attached to the view.
        dayRightView = view;
        // DebouncingOnClickListener shares one enabled flag among all its instances. After any
        // bound control is tapped, further taps on any of them are ignored until that flag is
        // re-enabled on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                // onClickRight takes no argument, unlike the glossary and list handlers, because
                // this listener serves only one view.
                target.onClickRight();
            }
        });
        target.mAnalysisDateTv = finder.findRequiredViewAsType(
                source, R.id.analysis_list_top_date, "field 'mAnalysisDateTv'", TextView.class);
        // There are six LineChart fields, one per measure, and each must exist in the layout as a
        // LineChart or the constructor throws.
        target.mChartViewSpo2h = finder.findRequiredViewAsType(
                source, R.id.analysis_chartview_spo2h, "field 'mChartViewSpo2h'", LineChart.class);
        target.mChartViewHeart = finder.findRequiredViewAsType(
                source, R.id.analysis_chartview_heart, "field 'mChartViewHeart'", LineChart.class);
        target.mChartViewSleep = finder.findRequiredViewAsType(
                source, R.id.analysis_chartview_sleep, "field 'mChartViewSleep'", LineChart.class);
        target.mChartViewRateVariation = finder.findRequiredViewAsType(
                source, R.id.analysis_chartview_rate_variation, "field 'mChartViewRateVariation'", LineChart.class);
        target.mChartViewBreath = finder.findRequiredViewAsType(
                source, R.id.analysis_chartview_breath, "field 'mChartViewBreath'", LineChart.class);
        target.mChartViewLowspo2h = finder.findRequiredViewAsType(
                source, R.id.analysis_chartview_lowspo2h, "field 'mChartViewLowspo2h'", LineChart.class);

        target.spo2hTitile = finder.findRequiredViewAsType(
                source, R.id.analysis_chartview_title_spo2h, "field 'spo2hTitile'", TextView.class);

        // The six tip TextViews follow the same required-lookup rule and get no listener, so
        // unbind only needs to null them.
        target.tipSpo2h = finder.findRequiredViewAsType(
                source, R.id.analysis_tip_spo2h, "field 'tipSpo2h'", TextView.class);

        target.tipHeart = finder.findRequiredViewAsType(
                source, R.id.analysis_tip_heart, "field 'tipHeart'", TextView.class);

        target.tipSleep = finder.findRequiredViewAsType(
                source, R.id.analysis_tip_sleep, "field 'tipSleep'", TextView.class);

        target.tipRatev = finder.findRequiredViewAsType(
                source, R.id.analysis_tip_ratev, "field 'tipRatev'", TextView.class);

        target.tipBeath = finder.findRequiredViewAsType(
                source, R.id.analysis_tip_beath, "field 'tipBeath'", TextView.class);

        target.tipLowsp = finder.findRequiredViewAsType(
                source, R.id.analysis_tip_lowsp, "field 'tipLowsp'", TextView.class);

        // The "more" text is both a field and a click target, so it uses the same two-step lookup
        // as mDayRightImg.
        view = finder.findRequiredView(
                source, R.id.analysis_layout_repo_detail_more, "field 'tipDetailMore' and method 'onClickMore'");
        target.tipDetailMore = finder.castView(view, R.id.analysis_layout_repo_detail_more, "field 'tipDetailMore'", TextView.class);
        // The this qualifier makes no difference; detailMoreView is a binding field like
        // dayRightView above.
        this.detailMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                target.onClickMore();
            }
        });
        // Only references to these three containers are stored; no listener is attached to any of
        // them.
        target.repoLayout = finder.findRequiredViewAsType(source, R.id.analysis_layout_repo, "field 'repoLayout'", LinearLayout.class);
        target.chartLayout = finder.findRequiredViewAsType(source, R.id.analysis_other_chart, "field 'chartLayout'", LinearLayout.class);
        target.repoDetailLayout = finder.findRequiredViewAsType(source, R.id.analysis_layout_repo_detail, "field 'repoDetailLayout'", LinearLayout.class);

        // These TextViews only display values for the report; each is a required lookup and is
        // nulled again in unbind.
        target.mBreathBreakTime = finder.findRequiredViewAsType(source, R.id.breathbreak_time, "field 'mBreathBreakTime'", TextView.class);
        target.mBreathBreakTimeCount = finder.findRequiredViewAsType(source, R.id.breathbreak_time_count, "field 'mBreathBreakTimeCount'", TextView.class);
        target.mAveSpo2h = finder.findRequiredViewAsType(source, R.id.analysis_ave_spo2h, "field 'mAveSpo2h'", TextView.class);
        target.mAveBeath = finder.findRequiredViewAsType(source, R.id.analysis_ave_beath, "field 'mAveBeath'", TextView.class);
        target.mAveLpo2h = finder.findRequiredViewAsType(source, R.id.analysis_ave_lowspo2h, "field 'mAveLpo2h'", TextView.class);
        target.mAveHeart = finder.findRequiredViewAsType(source, R.id.analysis_ave_heart, "field 'mAveHeart'", TextView.class);
        target.mAvelpSleep = finder.findRequiredViewAsType(source, R.id.analysis_ave_sleep, "field 'mAvelpSleep'", TextView.class);
        target.mAvelpRatev = finder.findRequiredViewAsType(source, R.id.analysis_ave_ratev, "field 'mAvelpRatev'", TextView.class);
        target.mItemBeath = finder.findRequiredViewAsType(source, R.id.analysis_repo_item_beath, "field 'mItemBeath'", TextView.class);
        target.mItemSleep = finder.findRequiredViewAsType(source, R.id.analysis_repo_item_sleep, "field 'mItemSleep'", TextView.class);

        target.mHighSpo2h = finder.findRequiredViewAsType(source, R.id.analysis_high_spo2h, "field 'mHighSpo2h'", TextView.class);
        target.mHighBeath = finder.findRequiredViewAsType(source, R.id.analysis_high_beath, "field 'mHighBeath'", TextView.class);
        target.mHighLpo2h = finder.findRequiredViewAsType(source, R.id.analysis_high_lowspo2h, "field 'mHighLpo2h'", TextView.class);
        target.mHighHeart = finder.findRequiredViewAsType(source, R.id.analysis_high_heart, "field 'mHighHeart'", TextView.class);
        target.mHighlpSleep = finder.findRequiredViewAsType(source, R.id.analysis_high_sleep, "field 'mHighlpSleep'", TextView.class);
        target.mHighRatev = finder.findRequiredViewAsType(source, R.id.analysis_high_ratev, "field 'mHighRatev'", TextView.class);
        // The toggle is bound as a ToggleButton, so a view of any other type under
        // low_remain_toggle makes the constructor throw; no click handler is attached to it here.
        target.mRemainToggle = finder.findRequiredViewAsType(source, R.id.low_remain_toggle, "field 'mRemainToggle'", ToggleButton.class);
        target.mRemainTv = finder.findRequiredViewAsType(source, R.id.low_remain_tv, "field 'mRemainTv'", TextView.class);
        target.mOsashsTv = finder.findRequiredViewAsType(source, R.id.analysis_repo_osashs_value, "field 'mOsashsTv'", TextView.class);
        // 头部开始按钮
        {
            // head_img_right is bound only for its click, so the activity gets no field for it,
            // and the description mentions only the method.
            view = finder.findRequiredView(source, R.id.head_img_right, "method 'onClickStart'");
            headRightView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    // onClickStart receives no view, so this listener is the activity's only
                    // connection to that button.
                    target.onClickStart();
                }
            });
        }
        { // 睡眠呼吸暂停低通气图标
            // Every glossary block sends its icon's clicks to showGlossary with the tapped view
            // p0, which is the only way the shared handler can tell which of the ten icons was
            // pressed.
            view = finder.findRequiredView(source, R.id.glossary_osahs, "method 'showGlossary'");
            // Each icon has its own field because unbind must remove each of the ten listeners
            // separately.
            glossaryOsahsView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.showGlossary(p0);
                }
            });
        }
        { // 呼吸暂停
            // This follows the same pattern as the OSAHS icon: look up the view, store it in its
            // own field, and send its clicks to showGlossary.
            view = finder.findRequiredView(source, R.id.glossary_breathbreak, "method 'showGlossary'");
            glossaryBreathBreakView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.showGlossary(p0);
                }
            });
        }
        { // 血氧
            view = finder.findRequiredView(source, R.id.glossary_oxygen, "method 'showGlossary'");
            glossaryOxygenView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.showGlossary(p0);
                }
            });
        }
        { // 呼吸次数
            view = finder.findRequiredView(source, R.id.glossary_breath, "method 'showGlossary'");
            glossaryBreathView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.showGlossary(p0);
                }
            });
        }
        { // 低血氧
            // The lookup is split over two lines but behaves like the others: a missing
            // glossary_lowoxygen view makes the constructor throw.
            view = finder.findRequiredView(source, R.id.glossary_lowoxygen,
                    "method 'showGlossary'");
            glossaryLowOxygenView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.showGlossary(p0);
                }
            });
        }
        { // 心率
            view = finder.findRequiredView(source, R.id.glossary_heart, "method 'showGlossary'");
            glossaryHeartView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.showGlossary(p0);
                }
            });
        }
        { // 心率变异指数
            view = finder.findRequiredView(source, R.id.glossary_ratevarable, "method 'showGlossary'");
            glossaryRateVariableView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.showGlossary(p0);
                }
            });
        }
        { // 睡眠
            view = finder.findRequiredView(source, R.id.glossary_sleep, "method 'showGlossary'");
            glossarySleepView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.showGlossary(p0);
                }
            });
        }
        { // 剩余时间图标
            // glossary_lowremain and glossary_sleepbreathbreak use the same route, so the activity
            // tells them apart only by the view it receives.
            view = finder.findRequiredView(source, R.id.glossary_lowremain, "method 'showGlossary'");
            glossaryLowRemainView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.showGlossary(p0);
                }
            });
        }
        { // 睡眠呼吸暂停提示
            view = finder.findRequiredView(source, R.id.glossary_sleepbreathbreak, "method 'showGlossary'");
            glossarySleepBreathBreakView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.showGlossary(p0);
                }
            });
        }
        // 点击左侧按钮
        {
            // onClickLeft pairs with onClickRight on analysis_list_top_right, but unlike that view
            // this one gets no activity field.
            view = finder.findRequiredView(source, R.id.analysis_list_top_left, "method 'onClickLeft'");
            topLeftView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClickLeft();
                }
            });
        }

        {// 点击血氧平均值
            // Each history row is bound only for its click and passes the tapped view to showList,
            // so the six rows share one handler that tells them apart by that view.
            view = finder.findRequiredView(source, R.id.histroy_list_spo2h, "method 'showList'");
            histroySpo2hView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.showList ( p0 );
                }
            });

        }
        {      // 点击心率平均值
            // This follows the same pattern as the SpO2 row, with its own field for unbind.
            view = finder.findRequiredView(source, R.id.histroy_list_heart, "method 'showList'");
            histroyHeartView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.showList ( p0 );
                }
            });

        }
        {      // 点击睡眠平均值
            view = finder.findRequiredView(source, R.id.histroy_list_sleep, "method 'showList'");
            histroySleepView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.showList ( p0 );
                }
            });

        }
        {      // 点击心率变异指数平均值
            view = finder.findRequiredView(source, R.id.histroy_list_ratev, "method 'showList'");
            histroyRateVView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.showList ( p0 );
                }
            });

        }
        {      // 点击呼吸频率平均值
            view = finder.findRequiredView(source, R.id.histroy_list_beath, "method 'showList'");
            histroyBeathView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.showList ( p0 );
                }
            });

        }
        {      // 点击低血氧平均值
            // This is the last of the twenty listeners; each one set in this constructor has a
            // matching removal in unbind.
            view = finder.findRequiredView(source, R.id.histroy_list_lowsp, "method 'showList'");
            histroyLowSpView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.showList ( p0 );
                }
            });

        }

        // Resource bindings
        //分析报告活动的背景颜色
        target.headbackcolor = Utils.getColor(res, theme, R.color.ananly_backgroud_spo2h);
        // Utils.getColor resolves these colours with the supplied theme, so theme-dependent values
        // follow the activity's theme; colorRed and colorWhite are set only here.
        target.colorRed = Utils.getColor(res, theme, R.color.analysis_breath_arrowColor);
        // The white colour is loaded beside colorRed, and both are plain ints on the activity that
        // unbind leaves untouched.
        target.colorWhite = Utils.getColor(res, theme, R.color.white);
        //分析报告标题头
        target.mStrHeadTitle = res.getString(R.string.analysis_history_title);
        //分析报告血氧抬头
        target.spo2hStr = res.getString(R.string.alalysis_tilte_item_spo2h);
        //分析报告标题呼吸暂停
        target.breathBreakStr = res.getString(R.string.title_item_breathbreak);
        //分析报告状态正常
        target.stateNormal = res.getString(R.string.alalysis_state_normal);
        //分析报告状态略有异常
        target.stateLittle = res.getString(R.string.alalysis_state_little);
        //分析报告状态异常
        target.stateError = res.getString(R.string.alalysis_state_error);
        //分析报告状态安静
        target.stateCalm = res.getString(R.string.alalysis_state_calm);
        //分析报告状态剧烈运动
        target.stateMulSport = res.getString(R.string.alalysis_state_mulsport);
        //分析报告状态超级剧烈运动
        target.stateMulMulSport = res.getString(R.string.alalysis_state_mulmulsport);
        //分析报告状态偏低
        target.stateLow = res.getString(R.string.alalysis_state_low);
        //分析报告状态偏高
        target.stateHigh = res.getString(R.string.alalysis_state_high);
        //分析报告时间分钟
        target.timeMin = res.getString(R.string.analysis_time_min);
        // 无数据
        target.stringNoData = res.getString(R.string.command_nodata);
        //更多
        target.mStrmore = res.getString(R.string.bleconnected_title_more);
        //收起
        target.mStrPickup = res.getString(R.string.bleconnected_title_pickup);
        //次数
        target.times = res.getString(R.string.analysis_list_time);
        //重度
        target.Severe = res.getString(R.string.alalysis_state_osa_heavy);
        //中度
        target.middle = res.getString(R.string.alalysis_state_osa_middle);
        //轻度
        target.litter = res.getString(R.string.alalysis_state_osa_little);
        //正常
        target.Normal = res.getString(R.string.alalysis_state_normal);
        //重新设置参数成功
        target.mSettingSuccess = res.getString(R.string.command_setting_success);
        //重新设置数据失败
        target.mSettingFail = res.getString(R.string.command_setting_fail);
    }

    /**
     * Undoes everything the constructor attached: the activity's view fields are nulled, and each
     * stored click target loses its listener and then its reference.
     */
    @Override
    public void unbind() {
        // The target is captured before super.unbind(), so the activity's fields can still be
        // cleared after the base teardown has run.
        T target = this.target;

        super.unbind();
        // Only view references are cleared; the colours and strings loaded in the constructor stay
        // on the activity.
        target.scrollview = null;
        target.mDayRightImg = null;

        target.mAnalysisDateTv = null;
        target.mChartViewSpo2h = null;
        target.mChartViewHeart = null;
        target.mChartViewSleep = null;
        target.mChartViewRateVariation = null;
        target.mChartViewBreath = null;
        // Nulling the chart fields drops the activity's references to these chart views.
        target.mChartViewLowspo2h = null;

        target.spo2hTitile = null;
        target.tipSpo2h = null;
        target.tipHeart = null;
        target.tipSleep = null;
        target.tipRatev = null;
        target.tipBeath = null;
        target.tipLowsp = null;
        target.tipDetailMore = null;
        target.repoLayout = null;
        target.chartLayout = null;
        target.repoDetailLayout = null;

        target.mBreathBreakTime = null;
        target.mBreathBreakTimeCount = null;
        target.mAveSpo2h = null;
        target.mAveBeath = null;
        target.mAveLpo2h = null;
        target.mAveHeart = null;
        target.mAvelpSleep = null;
        target.mAvelpRatev = null;

        target.mItemBeath = null;
        target.mItemSleep = null;

        target.mHighSpo2h = null;
        target.mHighBeath = null;
        target.mHighLpo2h = null;
        target.mHighHeart = null;
        target.mHighlpSleep = null;
        target.mHighRatev = null;

        // The toggle was bound without a listener here, so nulling the field is all that is needed
        // for it.
        target.mRemainToggle = null;
        target.mRemainTv = null;
        target.mOsashsTv = null;

        // Removing a listener cuts the view's link to the activity that the anonymous listener
        // holds, and nulling the field drops this binding's own reference. Each field is non-null
        // here because findRequiredView throws instead of returning null.
        dayRightView.setOnClickListener(null);
        dayRightView = null;
        detailMoreView.setOnClickListener(null);
        detailMoreView = null;
        headRightView.setOnClickListener(null);
        headRightView = null;
        glossaryOsahsView.setOnClickListener(null);
        glossaryOsahsView = null;
        glossaryBreathBreakView.setOnClickListener(null);
        glossaryBreathBreakView = null;
        glossaryOxygenView.setOnClickListener(null);
        glossaryOxygenView = null;
        glossaryBreathView.setOnClickListener(null);
        glossaryBreathView = null;
        glossaryLowOxygenView.setOnClickListener(null);
        glossaryLowOxygenView = null;
        glossaryHeartView.setOnClickListener(null);
        glossaryHeartView = null;
        glossaryRateVariableView.setOnClickListener(null);
        glossaryRateVariableView = null;
        glossarySleepView.setOnClickListener(null);
        glossarySleepView = null;
        glossaryLowRemainView.setOnClickListener(null);
        glossaryLowRemainView = null;
        glossarySleepBreathBreakView.setOnClickListener(null);
        glossarySleepBreathBreakView = null;
        // topLeftView is cleared the same way as the glossary icons, even though its handler takes
        // no view.
        topLeftView.setOnClickListener(null);
        topLeftView = null;
        histroySpo2hView.setOnClickListener(null);
        histroySpo2hView = null;
        histroyHeartView.setOnClickListener(null);
        histroyHeartView = null;
        histroySleepView.setOnClickListener(null);
        histroySleepView = null;
        histroyRateVView.setOnClickListener(null);
        histroyRateVView = null;
        histroyBeathView.setOnClickListener(null);
        histroyBeathView = null;
        histroyLowSpView.setOnClickListener(null);
        // After this line the binding holds no views; the only activity reference left is the base
        // class's target handling.
        histroyLowSpView = null;
    }

    /**
     * These click-target views exist only for unbind. The constructor assigns each of the twenty
     * once, matching the twenty setOnClickListener(null) calls.
     */
    private View dayRightView;
    private View detailMoreView;
    private View headRightView;
    private View glossaryOsahsView;
    private View glossaryBreathBreakView;
    private View glossaryOxygenView;
    private View glossaryBreathView;
    private View glossaryLowOxygenView;
    private View glossaryHeartView;
    private View glossaryRateVariableView;
    private View glossarySleepView;
    private View glossaryLowRemainView;
    private View glossarySleepBreathBreakView;
    private View topLeftView;
    private View histroySpo2hView;
    private View histroyHeartView;
    private View histroySleepView;
    private View histroyRateVView;
    private View histroyBeathView;
    private View histroyLowSpView;
}
