/*
 * Draws a sleep record as a row of coloured bars, one column per character of a state string, or a
 * centred no-data message when the string is null or empty. Callers supply the string through
 * setSleepCurve and scale the bar heights through setSleepProgress; onMeasure records the size
 * used for drawing. When the three-argument setter turns on touch capture, touches move a white
 * vertical marker labelled with a time derived from its column. onDraw runs drawSleepBlock before
 * drawLine because the block pass sets the column width and marker bounds that the marker code
 * reads.
 */
package com.selnomex.jetsportpro1.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.modle.TimeBean;

public class SleepCustomView extends View {
    private static final String TAG = SleepCustomView.class.getSimpleName();
    private Paint mPiant;
    private Paint mNullDataPaint;
    private float mHeight;
    private float mWidth;
    private int colorDeep;
    private int colorSlow;
    private int colorWakeup;
    /**
     * Starts at 0, so every bar has zero height until setSleepProgress is called.
     */
    private float mSleepProgress;
    /**
     * Only the three-argument setSleepCurve sets this to true, and nothing here sets it back to
     * false.
     */
    private boolean isCatchClick = false;
    RectF mRectf;

    String mSleepCurve="";
    /**
     * X_MIN and X_MAX are recomputed on each draw as one column in from each edge, and touch
     * positions are clamped to them.
     */
    private float X_MIN =0;
    private float X_MAX =0;
    private float indiv;
    private float Eveny;
    int startTime=0;
    boolean is24Model = true;
    public SleepCustomView(Context context) {
        this(context, null);
    }

    public SleepCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
        getColor();

    }

    private void initPaint() {
        mPiant = new Paint();
        mPiant.setAntiAlias(true);
        int colorNoData = getResources().getColor(R.color.app_color_helper_two);
        mNullDataPaint = new Paint();
        mNullDataPaint.setColor(colorNoData);
        mNullDataPaint.setStyle(Paint.Style.FILL);
        mNullDataPaint.setStrokeWidth(15);
        mNullDataPaint.setTextSize(40);
        mNullDataPaint.setAntiAlias(true);
    }

    private void getColor() {
        colorDeep = getResources().getColor(R.color.fragment_home_sleep_deep);
        colorSlow = getResources().getColor(R.color.fragment_home_sleep_slow);
        colorWakeup = getResources().getColor(R.color.fragment_home_sleep_wakeup);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
    }

    /**
     * 设置睡眠段
     * @param sleepCurve
     * 0--浅睡眠
     * 1--深睡眠
     * 2--清醒
     *
     */
    public void setSleepCurve(String sleepCurve) {
        // Hides the marker and resets its position but leaves touch capture as it was.
        isShowLine = false;
        Evenx = 0;
        this.mSleepCurve = sleepCurve;
        invalidate();
    }

    public void setSleepCurve(String sleepCurve,int startTime, boolean is24Model) {
        Evenx = 0;
        isShowLine = false;
        isCatchClick = true;
        this.mSleepCurve = sleepCurve;
        this.is24Model = is24Model;
        this.startTime = startTime ;
        invalidate();
    }

    public void setNullPaintColor(int color) {
        mNullDataPaint.setColor(color);
    }

    @Override
    public void onDraw(Canvas canvas) {

        if (mSleepCurve == null || TextUtils.isEmpty(mSleepCurve)) {
           drawNodata(canvas);
        } else {
            int size = mSleepCurve.length();
            drawSleepBlock(canvas,size);
            if (isCatchClick) {
              if (isShowLine) {
                  drawLine(canvas,size);
              }
            }


        }


    }

    public void drawNodata(Canvas canvas) {
        String textNoMessure = getContext().getString(R.string.command_nodata);
        Rect rectMessure = new Rect();
        mNullDataPaint.getTextBounds(textNoMessure, 0, textNoMessure.length(), rectMessure);
        int measureWidth = rectMessure.width();
        int messureHeight = rectMessure.height();
        canvas.drawText(textNoMessure, (mWidth - measureWidth)/2,(mHeight -messureHeight)/2,mNullDataPaint);

    }

    // Each character is one column; its bar height depends on the sleep state and grows with mSleepProgress.
    private void drawSleepBlock(Canvas canvas,int size) {
        // Width is split evenly, so 300 px with 100 characters gives 3 px columns, X_MIN 3 and
        // X_MAX 297.
        indiv = (mWidth / size) ;
        X_MIN = indiv;
        X_MAX = mWidth - indiv;
        for (int i = 0; i < size; i++) {
            char ponit = mSleepCurve.charAt(i);
            mRectf = new RectF(i * indiv, 0, (i + 1) * indiv, mHeight);
            // At progress 1 with mHeight 120, '1' draws 60 px (half), '0' draws 100 px (five
            // sixths) and '2' draws the full 120 px. Any other character leaves its column empty.
            if (ponit == '1') {
                mPiant.setColor(colorDeep);
                canvas.drawRect(mRectf.left, mRectf.bottom - (mRectf.bottom - (mRectf.top + mHeight / 2)) * mSleepProgress,
                        mRectf.right, mRectf.bottom, mPiant);
            } else if (ponit == '0') {
                mPiant.setColor(colorSlow);
                canvas.drawRect(mRectf.left, mRectf.bottom - (mRectf.bottom - (mRectf.top + mHeight / 6)) * mSleepProgress,
                        mRectf.right, mRectf.bottom, mPiant);

            } else if (ponit == '2') {
                mPiant.setColor(colorWakeup);
                canvas.drawRect(mRectf.left, mRectf.bottom - (mRectf.bottom - (mRectf.top)) * mSleepProgress,
                        mRectf.right, mRectf.bottom, mPiant);

            }
        }
    }
    private boolean isShowLine = false;
    private float Evenx = 0;


    private void drawLine(Canvas canvas,int size) {
        // A zero position means no touch since the last setSleepCurve, so the marker starts at the
        // first column boundary.
        if (Evenx == 0) {
            Evenx = indiv;
        }
        int position = getPosition(Evenx);
        mPiant.setColor(Color.WHITE);
        mPiant.setStrokeWidth(5);
        mPiant.setTextSize(30);
        canvas.drawLine(Evenx, 0, Evenx, mHeight, mPiant);
        // Each column past the first adds 5 to startTime, so Evenx 30 with 3 px columns gives
        // position 10 and time startTime + 45.
        int time = startTime + (position-1)*5;
        String sleepLineString = TimeBean.getSleepLineString(time, is24Model);
        Rect rect = new Rect();

        mPiant.getTextBounds(sleepLineString, 0, sleepLineString.length(), rect);
        int height = rect.height();
        // In the left half the label goes right of the line, and otherwise left of it, so it stays
        // inside the view. Its baseline is placed to centre it in the top sixth.
        if(position<size/2){

            mPiant.setTextAlign(Paint.Align.LEFT);
            int length = sleepLineString.length();
            canvas.drawText(sleepLineString,0,length,Evenx +10, mHeight/6/2 +height/2,mPiant);
        }else{
            mPiant.setTextAlign(Paint.Align.RIGHT);
            int length = sleepLineString.length();
            canvas.drawText(sleepLineString,0,length,Evenx -10, mHeight/6/2 +height/2,mPiant);
        }

    }

    /**
     * Truncates to a column index. Clamped x is at least indiv, so the marker's position is at
     * least 1.
     */
    public int getPosition(float x) {
        return (int)(x / indiv);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.w(TAG, "onTouchEvent");
        // Set on every touch, but the marker is drawn only while touch capture is on.
        isShowLine = true;
        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();

        switch (action) {
            // Falls through to ACTION_MOVE, so the first touch also places the marker.
            case MotionEvent.ACTION_DOWN:
                Log.w(TAG, "Acition_down");
            case MotionEvent.ACTION_MOVE:
                Log.w(TAG, "Acition_Move");
                getEventX(event);
                break;
            case MotionEvent.ACTION_UP:
                Log.w(TAG, "Acition_up");
                break;
        }
        // Returning true while capture is on keeps the rest of the gesture's events coming to this
        // view.
        return isCatchClick ? true : super.onTouchEvent(event);
    }

    private void getEventX(MotionEvent event) {
        this.Evenx = event.getX();
        // With X_MIN 3, a touch at x 1 is moved to 3.
        if (Evenx <= X_MIN) {
            Evenx = X_MIN;
        }
        if (Evenx > X_MAX) {
            Evenx = X_MAX;
        }
        this.Eveny = event.getY();
        invalidate();
    }

    public float getSleepProgress() {
        return mSleepProgress;

    }

    /**
     * The value multiplies every bar height, and 1 gives the full heights drawn by drawSleepBlock.
     */
    public void setSleepProgress(float mSleepProgress) {
        this.mSleepProgress = mSleepProgress;
        invalidate();
    }

}
