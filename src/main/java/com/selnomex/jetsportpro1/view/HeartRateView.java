/*
 * Draws a day's heart-rate samples as a connected dot line over a shaded block on the left, with a
 * time axis along the bottom, or a no-data message when no samples are set. setHeartData stores
 * the samples and the 24-hour flag. onMeasure turns the view size into slot widths and a plot
 * height. onDraw then calls the block, line and axis painters in that order, so the line is drawn
 * over the block. mHeartProgress, set through setHeartProgress, both limits how many samples are
 * drawn and scales every point's height, so stepping it from 0 to 1 reveals the curve.
 */
package com.selnomex.jetsportpro1.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.selnomex.jetsportpro1.R;

public class HeartRateView extends View {
    private static final String TAG = "HeartRateView";
    /**
     * Heart rates are clamped to this range before being mapped to a height in getMaginTop.
     */
    private static final int MIN_VALUE=30;
    private static final int MAX_VALUE=240;


    private Paint mLinePiant;
    private Paint mTextPaint;
    private Paint mCirclePaint;
    private Paint mBlockNightPaint;
    private Paint mNullDataPaint;

    private float mWidth;
    private float mHeight;

    private float mBarWidth = 10;
    private float mBarMaginLeft = 10;
    private float mBarMaxHeight = 150;
    private float mBarMaginTop = 10;
    private float mTextHeight = 15;

    private float mCirlceTextRaduis = 5;
    private float mCirlceHeartRaduis = 7;

    /**
     * Drawing progress, meant to run from 0 to 1. Only indices below length * progress are drawn,
     * and each point's y is multiplied by it, so at 0 all points sit at the top edge.
     */
    private float mHeartProgress;
    private int[] mHeartArray;
    private int mHeartMaxValue;
    /**
     * Number of horizontal slots the width is split into in onMeasure; drawLine also loops over
     * this many slots.
     */
    private int mBarCount=48;
    /**
     * False selects the am/pm axis labels in drawText.
     */
    private boolean mModelIs24;

    /**
     * Index 0 labels the left end, 1 the right end, and 2 to 4 the inner quarter marks, which is
     * why drawText maps positions to indices out of order.
     */
    private String[] mTimeString = {"00:00","23:59","06:00","12:00","18:00"};
    private String[] mTimeStringFormat = {"12:00am","11:59pm","06:00am","12:00pm","06:00pm"};

    public HeartRateView(Context context) {
        this(context,null);
    }

    public HeartRateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPiant();
    }

    /**
     * Colors come from app resources; setCirclePaintColor and setLinePiantColor can replace them
     * later.
     */
    private void initPiant() {
        int linesColor = getResources().getColor(R.color.app_color_helper_three);
        int linesColor50 = getResources().getColor(R.color.app_color_helper_three_40);
        int linesNightColor = getResources().getColor(R.color.fragment_home_heart_night);

        mLinePiant=new Paint();
        mLinePiant.setColor(linesColor50);
        mLinePiant.setStrokeCap(Paint.Cap.ROUND);
        mLinePiant.setStrokeWidth(7);
        mLinePiant.setAntiAlias(true);

        mTextPaint=new Paint();
        mTextPaint.setColor(linesColor);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setStrokeWidth(2);
        mTextPaint.setTextSize(20);
        mTextPaint.setAntiAlias(true);

        mCirclePaint = new Paint();
        mCirclePaint.setColor(linesColor);
        mCirclePaint.setStrokeCap(Paint.Cap.ROUND);
        mCirclePaint.setStyle(Paint.Style.FILL);
        mCirclePaint.setStrokeWidth(5);
        mCirclePaint.setAntiAlias(true);


        mBlockNightPaint = new Paint();
        mBlockNightPaint.setColor(linesNightColor);
        mBlockNightPaint.setStrokeCap(Paint.Cap.ROUND);
        mBlockNightPaint.setStrokeWidth(15);
        mBlockNightPaint.setAntiAlias(true);


        mNullDataPaint=new Paint();
        mNullDataPaint.setColor(linesColor);
        mNullDataPaint.setStyle(Paint.Style.FILL);
        mNullDataPaint.setStrokeWidth(15);
        mNullDataPaint.setTextSize(40);
        mNullDataPaint.setAntiAlias(true);
    }

    public void setHeartProgress(float heartProgress) {
        this.mHeartProgress = heartProgress;
        invalidate();
    }
    public float getHeartProgress() {
        return mHeartProgress;
    }
    /**
     * Recolors the dots, axis text and no-data text together. Neither this nor setLinePiantColor
     * calls invalidate, so the change shows on the next redraw.
     */
    public void setCirclePaintColor(int color) {
        mNullDataPaint.setColor(color);
        mCirclePaint.setColor(color);
        mTextPaint.setColor(color);

    }

    public void setLinePiantColor(int color) {
        mLinePiant.setColor(color);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Each slot is split two thirds bar and one third gap, so the slot pitch equals mWidth /
        // mBarCount. For example, a width of 480 gives a slot of 10, a bar of about 6.67 and a gap
        // of about 3.33.
        mBarWidth=(mWidth/mBarCount)/3*2;
        mBarMaginLeft=(mWidth/mBarCount)/3;
        // The plot height leaves out the top margin twice plus the axis text band; for example, a
        // height of 200 gives 200 - 20 - 15 = 165.
        mBarMaxHeight=mHeight-mBarMaginTop*2-mTextHeight;
    }

    public void setHeartData(int[] MAX48SHR, boolean mModelIs24) {
        // Cleared first so that a null or empty array sends onDraw to the no-data message.
        mHeartArray=null;
        if(MAX48SHR!=null&&MAX48SHR.length!=0){
            mHeartArray=MAX48SHR;
            for (int i = 0; i < MAX48SHR.length; i++) {
                if(MAX48SHR[i]>mHeartMaxValue){
                    mHeartMaxValue=MAX48SHR[i];
                }
            }
        }
        this.mModelIs24=mModelIs24;
        invalidate();
    }


    @Override
    public void onDraw(Canvas canvas) {
        if(mHeartArray==null||mHeartArray.length==0) {
            drawNodata(canvas);
            return;
        }
        // The sample count shadows the field of the same name. drawLine uses it for the progress
        // cut-off, while the field still sets the loop length.
        int mBarCount=mHeartArray.length;
        drawNightBlock(canvas);
        drawLine(canvas,mBarCount);
        drawText(canvas);
    }



    /**
     * Centers the localized no-data string using its measured bounds; the computed y is passed as
     * the text baseline.
     */
    public void drawNodata(Canvas canvas) {
        String mNodata = getContext().getString(R.string.command_nodata);
        Rect mRect=new Rect();
        mNullDataPaint.getTextBounds(mNodata, 0,mNodata.length(),mRect);
        canvas.drawText(mNodata,(mWidth-mRect.width())/2,(mHeight-mRect.height())/2,mNullDataPaint);
    }

    /**
     * Walks the slots left to right and draws a dot for each nonzero sample, joining it to the
     * previous nonzero one. Zero samples are skipped, and the line bridges across them.
     */
    private void drawLine(Canvas canvas, int mBarCount) {
        float pointX = 0;
        float pointY = 0;
        int count=0;

        for(int i=0;i<this.mBarCount;i++){
            // For example, with 48 samples and progress 0.5, slots 0 to 23 are drawn.
            if(i<mBarCount*mHeartProgress){
                float curTopHeart = getMaginTop(mHeartArray[i]);
                if(mHeartArray[i]!=0){
                    //中间点
                    canvas.drawCircle((mBarWidth+mBarMaginLeft)*i+mCirlceHeartRaduis,
                            (curTopHeart+mBarMaginTop-mCirlceHeartRaduis)*mHeartProgress,
                            mCirlceHeartRaduis,mCirclePaint);
                    count++;
                    // The first nonzero sample only sets the start point; lines begin from the
                    // second.
                    if(count==1){
                        pointX=(mBarWidth+mBarMaginLeft)*i+mCirlceHeartRaduis;
                        pointY=(curTopHeart+mBarMaginTop-mCirlceHeartRaduis)*mHeartProgress;
                        continue;
                    }
                    if(count>1){
                        //每两个心率值只有，画一条线
                        float newX = (mBarWidth + mBarMaginLeft)*i+mCirlceHeartRaduis;

                        // newY is scaled by the progress in the drawLine call, matching the
                        // already scaled pointY of the previous point.
                        float newY = curTopHeart+mBarMaginTop-mCirlceHeartRaduis;
                        canvas.drawLine(pointX,pointY,newX,newY*mHeartProgress,mLinePiant);

                        //切换坐标位置
                        pointX=(mBarWidth+mBarMaginLeft)*i+mCirlceHeartRaduis;
                        pointY=(curTopHeart+mBarMaginTop-mCirlceHeartRaduis)*mHeartProgress;
                    }

                }
            }

        }
    }

    /**
     * 画晚上时间的矩形
     */
    private void drawNightBlock(Canvas canvas) {
        // Spans from the left edge across 17 bars and the 16 gaps between them, down to the bottom
        // of the plot area.
        RectF recf = new RectF(0,0,mBarWidth*(17)+mBarMaginLeft*(16),mBarMaxHeight+mBarMaginTop);
        canvas.drawRect(recf,mBlockNightPaint);
    }

    /**
     * Splits the width minus one label width into 8 equal steps, giving 9 positions. Even
     * positions carry labels and odd ones a small dot, all on the axis line at mHeight -
     * mTextHeight.
     */
    private void drawText(Canvas canvas) {

        String timeDetail="00:00";
        String[] timeDetails=mTimeString;

        int count=9;
        if(!mModelIs24){
            timeDetail="00:00am";
            timeDetails=mTimeStringFormat;
        }

        Rect targetRect = new Rect();
        // A fixed sample label is measured so every position uses the same width. For example, a
        // width of 480 and a label width of 60 give a step of 420 / 8 = 52.5.
        mTextPaint.getTextBounds(timeDetail, 0, timeDetail.length(), targetRect);
        for(int i=0;i<count;i++){
            if(i==0) {
                canvas.drawText(timeDetails[0], (mWidth-targetRect.width())/(count-1)*i, mHeight-mTextHeight+targetRect.height()/2, mTextPaint);
                continue;
            }
            // The last position lands exactly one label width from the right edge, and its label
            // is moved a further 10 px left.
            if(i==8){
                canvas.drawText(timeDetails[1],(mWidth-targetRect.width())/(count-1)*i-10, mHeight-mTextHeight+targetRect.height()/2, mTextPaint);
                continue;
            }
            if(i==2){
                canvas.drawText(timeDetails[2], (mWidth-targetRect.width())/(count-1)*i, mHeight-mTextHeight+targetRect.height()/2, mTextPaint);
                continue;
            }
            if(i==4){
                canvas.drawText(timeDetails[3],(mWidth-targetRect.width())/(count-1)*i, mHeight-mTextHeight+targetRect.height()/2, mTextPaint);
                continue;
            }
            if(i==6){
                canvas.drawText(timeDetails[4],(mWidth-targetRect.width())/(count-1)*i, mHeight-mTextHeight+targetRect.height()/2, mTextPaint);
                continue;
            }
            // The first dot is shifted 5 px right of where the other dots' formula would center
            // it.
            if(i==1){
                canvas.drawCircle((mWidth-targetRect.width())/(count-1)+5+targetRect.width()/2,mHeight-mTextHeight,mCirlceTextRaduis,mTextPaint);
                continue;
            }
            canvas.drawCircle((mWidth-targetRect.width())/(count-1)*i+targetRect.width()/2,mHeight-mTextHeight,mCirlceTextRaduis,mTextPaint);

        }

    }



    /**
     * 获取点的高度
     */
    private float getMaginTop(float rate) {
        // Maps a rate to its distance from the plot top: 240 or more gives 0, 30 or less gives
        // mBarMaxHeight, and values between fall linearly. For example, 135 gives (1 - 105 / 210)
        // * mBarMaxHeight, which is half the plot height.
        float magintop=0;
        if(rate>=MAX_VALUE){
            magintop=0;
        }else if(rate<=MIN_VALUE){
            magintop=mBarMaxHeight;
        }else {
            magintop=((1-(rate-MIN_VALUE)/(MAX_VALUE-MIN_VALUE))*mBarMaxHeight);
        }

        return magintop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
}
