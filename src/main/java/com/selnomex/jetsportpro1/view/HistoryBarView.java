/*
 * Draws a titled bar chart of a sport, sleep or heart series, with an average label, gridlines
 * marked with the axis maximum and zero, thinned date labels, and the value of a tapped bar.
 * setData stores the values and labels, counts entries at or below zero, averages over the rest
 * and picks a padded axis maximum for the item type. onDraw always draws the title and gridlines,
 * then either the no-data message or one gradient bar per value, recording each bar's rectangle in
 * mRetanglesList. onTouchEvent hit-tests those rectangles on a press, stores the index in
 * mSelectItem and redraws, so onDraw prints that bar's value.
 */
package com.selnomex.jetsportpro1.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.util.BaseUtil;

import java.util.ArrayList;
import java.util.List;

public class HistoryBarView extends View {
    private static final String TAG = "HistoryBarView";

    private Paint mBarPaint;
    private Paint mTextPaint;
    private Paint mNullDataPaint;


    private float mWidth;
    private float mHeight;

    private float mBarStart = 1;
    private float mBarWidth = 6;
    private float mBarMaginLeft = 5;
    private float mBarMaxHeight = 150;
    private float mBarMaginTop = 10;
    private float mTextHeight = 35;
    /**
     * Height of the top band that holds the title and average text. The top gridline sits on its
     * lower edge, and all bars are offset below it.
     */
    private float mTitleHeigth = convertPixelsToDp(50);

    private float roundWidthX = 5;
    private float roundWidthY = roundWidthX;

    private float[] mArray;
    private String[] mArrStr;


    /**
     * Set to the value count in setData; onDraw divides the usable width into this count plus one
     * slots.
     */
    private int mBarCount = 1;

    private String mTitleString = "";
    private int mMaxValue;
    private double mAverageValue;
    HistoryViewItem itemType;
    private static final  int DEFAULT_COUNT=10;

    public HistoryBarView(Context context) {
        this(context, null);
    }

    public HistoryBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPiant();
    }

    private void initPiant() {
        whiteColor = getResources().getColor(R.color.white);
        color_50 = getResources().getColor(R.color.white_50);


        mBarPaint = new Paint();
        mBarPaint.setColor(whiteColor);
        mBarPaint.setStrokeCap(Paint.Cap.ROUND);
        mBarPaint.setStrokeWidth(1);
        mBarPaint.setAntiAlias(true);


        mTextPaint = new Paint();
        mTextPaint.setColor(whiteColor);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setStrokeWidth(2);
        mTextPaint.setTextSize(20);
        mTextPaint.setAntiAlias(true);

        mNullDataPaint = new Paint();
        mNullDataPaint.setColor(whiteColor);
        mNullDataPaint.setStyle(Paint.Style.FILL);
        mNullDataPaint.setStrokeWidth(15);
        mNullDataPaint.setTextSize(40);
        mNullDataPaint.setAntiAlias(true);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Bar area height after two top margins, the label band and the title band. For example, a
        // height of 600 with a 150 px title band gives 600 - 20 - 35 - 150 = 395.
        mBarMaxHeight = mHeight - mBarMaginTop * 2 - mTextHeight-mTitleHeigth;
    }



    /**
     * Clears the selection, average and zero count before reading the new values. The title and
     * labels are stored even when the array is null or empty, and the axis maximum is recomputed
     * in every case.
     */
    public void setData(float[] array, String[] arrStr,String title,HistoryViewItem item) {
        itemType=item;
        mArray = null;
        float mMaxData = 0;
        mAverageValue=0;
        zeroCount=0;
        mSelectItem=-1;

        mTitleString = title;
        mArrStr = arrStr;
        if (array != null && array.length != 0) {
                // The list is created only here. onDraw relies on this, because it reaches the bar
                // loop only after a non-empty array was set.
                mRetanglesList=new ArrayList<>(array.length);
                mBarCount = array.length;
                mArray = array;
                for (int i = 0; i < array.length; i++) {
                    if (array[i] > mMaxData) {
                        mMaxData = array[i];
                    }
                    // Entries at or below zero are counted so the average divides only by the
                    // rest, though they are still added to the sum. For example, {0, 4, 8} gives
                    // 12 / 2 = 6.
                    if(array[i]<=0){
                        zeroCount++;
                    }
                    mAverageValue+=array[i];

                }
                //只计算非零的平均值
                if(zeroCount==array.length){
                    // If every entry is zero or below, the divisor would be zero, so the average
                    // is set to 0.
                    mAverageValue=0;
                }else {
                    mAverageValue/=(array.length-zeroCount);
                }

            mAverageValue= BaseUtil.getPositionDouble(mAverageValue,1);
        }
        mMaxValue=getMaxValue(mMaxData,item);
        invalidate();
    }

    /**
     * Pads the data maximum to leave headroom, or uses a floor when the data is small. SPORT 5000
     * gives 8000 and 7000 gives 9000; SLEEP 10 gives 15 and 14 gives 16; HEART 100 gives 150 and
     * 130 gives 160. These three types never give 0, which getMaginTop divides by.
     */
    public int getMaxValue(float mMaxData,HistoryViewItem item) {
        switch (item){
            case SPORT:
                if(mMaxData>=6000){
                    mMaxData+=2000;
                }else {
                    mMaxData=8000;
                }
                break;
            case SLEEP:
                if(mMaxData>=13){
                    mMaxData+=2;
                }else {
                    mMaxData=15;
                }
                break;
            case HEART:
                if(mMaxData>=120){
                    mMaxData+=30;
                }else {
                    mMaxData=150;
                }
                break;
        }
        return  (int)mMaxData;
    }

    @Override
    public void onDraw(Canvas canvas) {

        drawTitle(canvas);
        // Missing values, missing labels, or a count mismatch between them each fall back to an
        // average of 0 and the no-data message, drawn after the title and gridlines.
        if (mArray == null || mArray.length == 0) {
            drawAverageText(canvas,"0");
            drawNodata(canvas);
            return;
        }
        if (mArrStr == null || mArrStr.length == 0) {
            drawAverageText(canvas,"0");
            drawNodata(canvas);
            return;
        }

        if(mArray.length!=mArrStr.length){
            drawAverageText(canvas,"0");
            drawNodata(canvas);
            return;
        }
        // Sleep averages keep their decimal; other types are truncated to a whole number.
        if(itemType==HistoryViewItem.SLEEP){
            drawAverageText(canvas,""+mAverageValue);
        }else {
            drawAverageText(canvas,""+(int)mAverageValue);
        }

        // The width minus a text margin on each side is cut into mBarCount + 1 slots: two thirds
        // go to mBarStart and one third to the gap. For example, a usable width of 820 with 10
        // bars gives a slot of about 74.5. Bar i starts at slot i + 1, so slot 0 stays empty next
        // to the axis labels, while each bar's drawn width is the fixed mBarWidth.
        mBarStart=((mWidth-2*maginlefttext) / (mBarCount+1)) / 3 * 2;
        mBarMaginLeft=((mWidth-2*maginlefttext) / (mBarCount+1)) / 3;

        String timeDetail="10/11";
        Rect targetRect = new Rect();
        mTextPaint.getTextBounds(timeDetail, 0, timeDetail.length(), targetRect);
        //mTextHeight刻度高度，mHeight-mTextHeight刻度顶部Y值,mHeight-mTextHeight+targetRect.height()/2刻度坐标
        //横坐标
        int FUGE=mBarCount/DEFAULT_COUNT+1;
        // rebuilt on every draw so indices match the bars of the current layout
        mRetanglesList.clear();
        // FUGE labels only every FUGE-th bar, keeping the label count near ten or fewer. For
        // example, 30 bars give 30 / 10 + 1 = 4, labelling bars 0, 4, 8 and so on, while 9 bars
        // label every bar. The rectangle list is cleared and refilled on each pass so its indices
        // match the bars just drawn.
        for (int i = 0; i < mBarCount; i++) {
            float curTopLeft = getMaginTop(mArray[i]);
            //控件左边，控件顶，右边,控件底
            float left = (mBarStart + mBarMaginLeft) * (i+1)+maginlefttext;
            float right = (mBarStart + mBarMaginLeft) * (i+1) + mBarWidth+maginlefttext;
            float bottom =mBarMaxHeight + mTitleHeigth;
            RectF recf = new RectF(left,  curTopLeft, right, bottom);
            mRetanglesList.add(recf);
            Paint paint = getPaint(recf);
            canvas.drawRoundRect(recf, roundWidthX, roundWidthY, paint);

            // The date label is centered on the bar's right edge, with its baseline half a label
            // height below the top of the label band.
            if(i%FUGE==0){
                canvas.drawText(mArrStr[i], right-targetRect.width()/2, mHeight - mTextHeight + targetRect.height() / 2, mTextPaint);
            }
            //画选中的值
            if(i==mSelectItem){
                // The selected value is centered on the bar's left edge, one text height above its
                // top. Sport and heart values print as integers, sleep values as floats.
                if(itemType==HistoryViewItem.SPORT||itemType==HistoryViewItem.HEART){
                    String valueStr=""+(int)mArray[i];
                    mTextPaint.getTextBounds(valueStr, 0, valueStr.length(), targetRect);
                    canvas.drawText(valueStr,left-targetRect.width()/2,curTopLeft - targetRect.height(),mTextPaint);
                }else {
                    String valueStr=""+mArray[i];
                    mTextPaint.getTextBounds(valueStr, 0, valueStr.length(), targetRect);
                    canvas.drawText(""+mArray[i],left-targetRect.width()/2,curTopLeft - targetRect.height(),mTextPaint);
                }
                // Restores targetRect to the date-label bounds, because later bars in this loop
                // position their labels with it.
                mTextPaint.getTextBounds(timeDetail, 0, timeDetail.length(), targetRect);
            }

        }
    }

    /**
     * Builds a new diagonal gradient for each bar, running from white at its top-left corner to
     * the white_50 color at its bottom-right.
     */
    @NonNull
    private Paint getPaint(RectF recf) {
        LinearGradient linearGradient = new LinearGradient(recf.left, recf.top, recf.right, recf.bottom, whiteColor,color_50, Shader.TileMode.CLAMP);
        Paint barPaint = new Paint();
        barPaint.setShader(linearGradient);
        barPaint.setAntiAlias(true);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setStyle(Paint.Style.FILL);
        return barPaint;
    }

    /**
     * 画柱状图的标题,画左边的数字和分割线
     * @param canvas
     */
    public void drawTitle(Canvas canvas) {
        // Runs before any data check, so the title and gridlines appear even with no data. The
        // call order matters: drawUpLine leaves mNullDataPaint at a 10 dp text size, which
        // drawDownLine uses without setting its own.
        drawItemText(canvas);
        drawUpLine(canvas);
        drawDownLine(canvas);
    }
    /**
     * Labels the baseline, where a zero value's bar would have no height, with "0", and draws the
     * lower gridline from the left text margin to the right margin.
     */
    private void drawDownLine(Canvas canvas) {
        Rect mRect=new Rect();
        String maxTitle="0";
        mNullDataPaint.getTextBounds(maxTitle, 0,maxTitle.length(),mRect);
        canvas.drawText(maxTitle,maginLeft + maginlefttext / 2,mBarMaxHeight + mTitleHeigth + mRect.height() / 2, mNullDataPaint);
        canvas.drawLine(maginLeft + maginlefttext, mBarMaxHeight + mTitleHeigth, mWidth - maginrighttext, mBarMaxHeight + mTitleHeigth, mTextPaint);
    }
    /**
     * Writes the axis maximum centered in the left label column at the top gridline, which is
     * where getMaginTop places a value equal to the maximum.
     */
    private void drawUpLine(Canvas canvas) {


        Rect mRect=new Rect();
        mNullDataPaint.setTextSize(convertPixelsToDp(10));

        String maxTitle=""+mMaxValue;
        mNullDataPaint.getTextBounds(maxTitle, 0,maxTitle.length(),mRect);
        canvas.drawText(maxTitle, maginLeft + maginlefttext / 2 - mRect.width() / 2, mTitleHeigth + mRect.height() / 2, mNullDataPaint);
        canvas.drawLine(maginLeft + maginlefttext, mTitleHeigth, mWidth - maginrighttext, mTitleHeigth, mTextPaint);
    }
    /**
     * The title baseline sits one text height above the bottom of the title band, aligned with the
     * left end of the gridlines.
     */
    private void drawItemText(Canvas canvas) {
        Rect mRecf=new Rect();
        mNullDataPaint.setTextSize(convertPixelsToDp(14));
        mNullDataPaint.getTextBounds(mTitleString,0,mTitleString.length(),mRecf);
        canvas.drawText(mTitleString, maginLeft + maginlefttext , mTitleHeigth - mRecf.height(), mNullDataPaint);
    }

    /**
     * These margins are scaled by screen density through convertPixelsToDp. maginlefttext also
     * sets the left label column and, doubled, is removed from the width shared among the bars.
     */
    float maginlefttext=convertPixelsToDp(30f);
    float maginLeft=convertPixelsToDp(7f);
    float maginrighttext=convertPixelsToDp(15f);
    /**
     * Right-aligns the localized average label and its value against the right margin, on the same
     * baseline as the title.
     */
    private void drawAverageText(Canvas canvas,String value) {

        //平均值
        mNullDataPaint.setTextSize(convertPixelsToDp(14));

        Rect mRecf = new Rect();
        String avTitle = getContext().getString(R.string.history_average) + " ";
        avTitle=avTitle+value;
        mNullDataPaint.getTextBounds(avTitle, 0, avTitle.length(), mRecf);
        canvas.drawText(avTitle, mWidth - mRecf.width() - maginrighttext, mTitleHeigth - mRecf.height(), mNullDataPaint);
    }


    int whiteColor=0;
    int color_50=0;
    /**
     * 画没有数据
     * @param canvas
     */
    public void drawNodata(Canvas canvas) {
        // Centered horizontally and placed at the vertical middle of the bar area.
        mNullDataPaint.setTextSize(convertPixelsToDp(20));
        String mNodata = getContext().getString(R.string.command_nodata);
        Rect mRect=new Rect();
        mNullDataPaint.getTextBounds(mNodata, 0,mNodata.length(),mRect);
        canvas.drawText(mNodata,(mWidth-mRect.width())/2,mTitleHeigth+mBarMaxHeight/2,mNullDataPaint);
    }


    int zeroCount=0;
    /**
     * Bar rectangles from the last draw, in value order; onTouchEvent maps a hit back to an index
     * in this list.
     */
    List<RectF> mRetanglesList=null;
    /**
     * 获取点的高度
     */
    private float getMaginTop(float step) {
        // Top edge of a bar: the title band plus the share of bar height above the value. For
        // example, a maximum of 8000, a value of 6000 and a bar height of 400 give the title
        // height + 100.
        return mTitleHeigth+((mMaxValue - step) / mMaxValue * mBarMaxHeight);
    }


    private float barAnimaProgress;
    public float getBarAnimaProgress() {
        return barAnimaProgress;
    }
    public void setBarAnimaProgress(float heartProgress) {
        this.barAnimaProgress = heartProgress;
        invalidate();
    }


    /**
     * Selects the axis-maximum rule in getMaxValue and how averages and selected values are
     * formatted.
     */
    public enum HistoryViewItem{
        SPORT(0),SLEEP(1),HEART(2);

        int order;
         HistoryViewItem(int order) {
            this.order=order;
        }

        int getOrder() {
            return order;
        }
    }

    /**
     * Multiplies by the display density and rounds by adding 0.5 before truncating; for example,
     * 30 at density 3 gives 90.5, which truncates to 90.
     */
    public float convertPixelsToDp(float px) {
        float screen_density = getContext().getResources().getDisplayMetrics().density;
        int px_size =(int) (px * screen_density + 0.5f);
        return px_size;
    }

    /**
     * Index of the tapped bar, or -1 for none; setData resets it.
     */
    int mSelectItem=-1;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Logger.t(TAG).e("onTouchEvent");
        float touchX = event.getX();
        float touchY= event.getY();
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                // Before the first draw with data, there are no rectangles to hit.
                if(mRetanglesList==null||mRetanglesList.isEmpty()){
                    return super.onTouchEvent(event);
                }
                for(int i=0;i<mRetanglesList.size();i++){
                    RectF temp = mRetanglesList.get(i);
                    // Each bar's hit box is widened by half a slot pitch on both sides, so taps in
                    // the gaps still select a bar. The first matching box wins, and a tap outside
                    // every box keeps the current selection.
                    float diff = (mBarStart + mBarMaginLeft)/2;
                    RectF rectItem=new RectF(temp.left-diff,temp.top,temp.right+diff,temp.bottom);
                    if (rectItem.contains((int) touchX, (int) touchY)) {
                        mSelectItem=i;
                        Logger.t(TAG).e("Ontouch-"+mSelectItem);
                        invalidate();
                        break;
                    }
                }
                break;
        }

        return super.onTouchEvent(event);
    }
}
