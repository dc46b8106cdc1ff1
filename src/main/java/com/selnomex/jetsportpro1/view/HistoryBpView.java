/*
 * Draws a blood-pressure history chart: a title, the average reading, a scale from 30 to 230
 * marked by two horizontal lines, and one vertical marker per reading, with a circle for the high
 * value joined by a line to a circle for the low value. setData stores the readings, computes the
 * averages and requests a redraw. onDraw lays out evenly spaced columns from the measured width.
 * While drawing, it rebuilds one hit rectangle per reading. onTouchEvent tests a press against
 * those rectangles and picks the reading whose values onDraw then prints above its marker.
 */
package com.selnomex.jetsportpro1.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.R;

import java.util.ArrayList;
import java.util.List;

public class HistoryBpView extends View {

	private static final String TAG = "HistoryBarView";

	private Paint mBarPaint;

	private float mBarStart = 1;

	private float mBarWidth = 5;

	private float mBarMaginLeft = 5;

	private float mHeight;

	private float mWidth;

	/**
	 * Pixel height of the plot area between the top (230) line and the bottom (0) line; onMeasure
	 * replaces this start value.
	 */
	private float mBarMaxHeight = 150;

	private float mBarMaginTop = 10;

	private float mTextHeight = 35;

	private int mBarCount = 1;

	/**
	 * mTime, mBPHight and mBPLow are index-aligned, one entry per reading, and setData stores the
	 * caller's arrays directly.
	 */
	private String[] mTime;

	private int[] mBPHight;
	private int[] mBPLow;

	private Paint mTextPaint;

	private Paint mTextLinePaint;

	private Paint mNullDataPaint;

	private float barAnimaProgress;

	private String mTitleString = "";

	// 标题与上边界的距离
	private float mTitleHeigth = convertPixelsToDp(50);
	
	// 圆角属性
	private float roundWidthX = 5;
	private float roundWidthY = roundWidthX;

	// 左右两边的偏移
	float maginlefttext = convertPixelsToDp(30);
	float maginLeft = convertPixelsToDp(7);
	float maginrighttext = convertPixelsToDp(15);

	// 颜色
	int whiteColor = 0;
	int color_50 = 0;
	
	/**
	 * Radius in raw pixels, not scaled by screen density.
	 */
	int mCirlceRaduis = 6;
	
	// 平均的数值
	int mAverageValueHigh = 0;
	int mAverageValueLow = 0;
	/**
	 * Number of readings whose high value is zero or negative; these are left out of the averaging
	 * divisor.
	 */
	int ZeroCount = 0;
	
	// 上限与下限
	private static final int DEFAULT_COUNT = 10;
	private static final int BP_MAX = 230;
	private static final int BP_MIN = 30;
	
	// 点击时候对应的矩形框
	List<RectF> mRetanglesList = null;
	
	// 要绘制数值的点
	int mSelectItem = -1; 

	public HistoryBpView(Context context) {
		this(context, null);
	}

	public HistoryBpView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPiant();

		mTitleString = getResources().getString(R.string.fgm_home_bp);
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

		mTextLinePaint = new Paint();
		mTextLinePaint.setColor(color_50);
		mTextLinePaint.setStyle(Paint.Style.FILL);
		mTextLinePaint.setStrokeWidth(8);
		mTextLinePaint.setTextSize(20);
		mTextLinePaint.setAntiAlias(true);

		mNullDataPaint = new Paint();
		mNullDataPaint.setColor(whiteColor);
		mNullDataPaint.setStyle(Paint.Style.FILL);
		mNullDataPaint.setStrokeWidth(15);
		mNullDataPaint.setTextSize(40);
		mNullDataPaint.setAntiAlias(true);
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		mWidth = MeasureSpec.getSize(widthMeasureSpec);
		mHeight = MeasureSpec.getSize(heightMeasureSpec);
		// Example: a height of 400 with a title height of 50 leaves 400 - 20 - 35 - 50 = 295
		// pixels of plot.
		mBarMaxHeight = mHeight - mBarMaginTop * 2 - mTextHeight
				- mTitleHeigth;
	}
	
	public void setData(int[] BPHight, int[] BPLow, String[] time) {
		mAverageValueHigh = 0;
		mAverageValueLow = 0;
		ZeroCount = 0;
		
		mSelectItem = -1;
		
		if (mBPHight != null) {
			mBPHight = null;
		}
		if (mBPLow != null) {
			mBPLow = null;
		}
		if (mTime != null) {
			mTime = null;
		}

		// The loop indexes BPLow with BPHight's indices, so BPLow must be at least as long as
		// BPHight.
		for(int i=0; i<BPHight.length; i++) {
			mAverageValueHigh += BPHight[i];
			mAverageValueLow += BPLow[i];
			if(BPHight[i] <= 0) {
				ZeroCount++;
			}
		}
		
		// Example: high {120, 0, 140} and low {80, 0, 90} give sums 260/170 and one zero count, so
		// the averages are 130/85. With only zero readings, both averages stay 0.
		if(ZeroCount != BPHight.length) {
			mAverageValueHigh /= (BPHight.length - ZeroCount);
			mAverageValueLow /= (BPHight.length - ZeroCount);
		}else {
			mAverageValueHigh = 0;
			mAverageValueLow = 0;
		}
		
		mBPHight = BPHight;
		mBPLow = BPLow;
		mTime = time;

		invalidate();
	}

	@Override
	public void onDraw(Canvas canvas) {

		drawTitle(canvas);

		// Null, empty or length-mismatched arrays all show an average of "0" and the no-data
		// message instead of the markers.
		if (mBPHight == null || mBPLow == null ||
			mBPHight.length == 0 || mBPLow.length == 0) {
			drawAverageText(canvas, "0");
			drawNodata(canvas);
			return;
		}

		if (mBPHight.length != mBPLow.length) {
			drawAverageText(canvas, "0");
			drawNodata(canvas);
			return;
		}
		
		drawAverageText(canvas, mAverageValueHigh + "/" + mAverageValueLow);
		
		mBarCount = mBPHight.length;
		
		// 初始化数据框队列
		mRetanglesList = new ArrayList<RectF>(mBarCount);
		
		// Each column is (width - 2 * maginlefttext) / (count + 1) wide. Example: a width of 1000
		// with a 30-pixel margin and 4 readings gives 188, so centers fall at 218, 406, 594 and
		// 782.
		mBarStart = (mWidth - 2 * maginlefttext) / (mBarCount + 1) / 3 * 2;
		mBarMaginLeft = (mWidth - 2 * maginlefttext) / (mBarCount + 1) / 3;

		String str = "10/11";
		Rect rect = new Rect();
		mTextPaint.getTextBounds(str, 0, str.length(), rect);

		mTextPaint.setTextSize(convertPixelsToDp(10));

		// Limits date labels to about ten. Example: 25 readings give a step of 3, so labels appear
		// at 0, 3, 6 and so on.
		int jiange = mBarCount / DEFAULT_COUNT + 1;
		
		for (int i = 0; i < mBarCount; i++) {
			float centerX = (mBarStart + mBarMaginLeft) * (i + 1) + maginlefttext;

			if (i % jiange == 0) {
				canvas.drawText(mTime[i], centerX - rect.width() / 2, mHeight
						- mTextHeight + rect.height() / 2, mTextPaint);
			}
			
			float circleYHigh = getY(mBPHight[i]) + mCirlceRaduis;
			float circleYLow = getY(mBPLow[i]);
			
			// The hit box spans from the top of the high circle to the bottom of the low circle
			// and is added before the zero check, so indices stay aligned with the data.
			RectF mRect = new RectF(centerX - mCirlceRaduis, circleYHigh - mCirlceRaduis, centerX + mCirlceRaduis,
					circleYLow + mCirlceRaduis);
			mRetanglesList.add(mRect);
			
			if(mBPHight[i] == 0 || mBPLow[i] == 0) {
				continue;
			}

			canvas.drawCircle(centerX, circleYHigh, mCirlceRaduis, mTextPaint);
			canvas.drawCircle(centerX, circleYLow, mCirlceRaduis, mTextPaint);
			canvas.drawLine(centerX, circleYHigh + mCirlceRaduis, centerX, circleYLow - mCirlceRaduis, mTextLinePaint);

			// The high/low pair of the touched reading is printed just above its upper circle.
			if (i == mSelectItem) {
				String drawNumber = mBPHight[i] + "/" + mBPLow[i];
				Rect numberRect = new Rect();
				mTextPaint.getTextBounds(drawNumber, 0, drawNumber.length(), numberRect);
				canvas.drawText(drawNumber, centerX - numberRect.width() / 2, 
						circleYHigh - numberRect.height() - mCirlceRaduis, mTextPaint);
			}
		}
	}

	/**
	 * Maps a reading onto the plot linearly, with 230 at the top and 30 at the bottom, then shifts
	 * it below the title. Example: with a plot height of 200, 130 maps to 200 - 100/200 * 200 =
	 * 100. Out-of-range values clamp to points kept one to two radii inside the lines.
	 */
	private float getY(float bpValue) {
		float height = 0;
		
		if(bpValue >= BP_MAX) {
			height = 0 + 2 * mCirlceRaduis;
		}else if(bpValue <= BP_MIN) {
			height = mBarMaxHeight - mCirlceRaduis;
		}else {
			height = mBarMaxHeight - ((bpValue - BP_MIN) / (BP_MAX - BP_MIN) * mBarMaxHeight);
		}
		
		return height + mTitleHeigth;
	}
	
	/**
	 * Order matters: drawUpLine sets the shared paint's text size, and drawDownLine uses that size
	 * without setting its own.
	 */
	public void drawTitle(Canvas canvas) {
		drawItemText(canvas);
		drawUpLine(canvas);
		drawDownLine(canvas);
	}

	private void drawDownLine(Canvas canvas) {

		Rect rect1 = new Rect();
		String str1 = "0";
		mNullDataPaint.getTextBounds(str1, 0, str1.length(), rect1);
		// The bottom line sits where a reading of 30 or less is clamped, and it is labeled "0".
		float y = (mBarMaxHeight + mTitleHeigth);
		canvas.drawText(str1, maginlefttext / 2 + maginLeft, y
				+ rect1.height() / 2, mNullDataPaint);

		canvas.drawLine(maginLeft + maginlefttext, y, mWidth - maginrighttext,
				y, mTextPaint);

	}

	private void drawUpLine(Canvas canvas) {
		Rect rect1 = new Rect();
		mNullDataPaint.setTextSize(convertPixelsToDp(10));
		String str1 = "230";
		mNullDataPaint.getTextBounds(str1, 0, str1.length(), rect1);

		canvas.drawText(str1, maginlefttext / 2 - rect1.width() / 2
				+ maginLeft, mTitleHeigth + rect1.height() / 2,
				mNullDataPaint);

		canvas.drawLine(maginLeft + maginlefttext, mTitleHeigth, mWidth
				- maginrighttext, mTitleHeigth, mTextPaint);

	}

	private void drawItemText(Canvas canvas) {
		Rect rect1 = new Rect();
		mNullDataPaint.setTextSize(convertPixelsToDp(14));

		mNullDataPaint.getTextBounds(mTitleString, 0, mTitleString.length(), rect1);
		canvas.drawText(mTitleString, maginlefttext + maginLeft, mTitleHeigth - rect1.height(),
				mNullDataPaint);
	}
	
	/**
	 * The average is right-aligned at the same height as the title.
	 */
	private void drawAverageText(Canvas canvas, String text) {
		mNullDataPaint.setTextSize(convertPixelsToDp(14));
		
		Rect rect2 = new Rect();
		String str1 = getContext().getString(R.string.history_average) + " ";
		str1 += text;
		mNullDataPaint.getTextBounds(str1, 0, str1.length(), rect2);
		canvas.drawText(str1, mWidth - rect2.width() - maginrighttext, mTitleHeigth
				- rect2.height(), mNullDataPaint);
	}

	public void drawNodata(Canvas canvas) {
		mNullDataPaint.setTextSize(convertPixelsToDp(20));

		String str = getContext().getString(R.string.command_nodata);

		Rect rect = new Rect();
		mNullDataPaint.getTextBounds(str, 0, str.length(), rect);

		canvas.drawText(str, (mWidth - rect.width()) / 2f,
				mTitleHeigth + (mBarMaxHeight / 2f), mNullDataPaint);

		return;
	}

	public float getBarAnimaProgress() {
		return barAnimaProgress;
	}

	/**
	 * Stores the value and requests a redraw; onDraw does not read it.
	 */
	public void setBarAnimaProgress(float barAnimaProgress) {
		this.barAnimaProgress = barAnimaProgress;
		invalidate();
	}

	/**
	 * Multiplies by screen density and rounds to the nearest whole pixel. Example: 50 at a density
	 * of 2 gives 100.
	 */
	public float convertPixelsToDp(float px) {
		Resources resources = getContext().getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		float dp = px * metrics.density;
		return (int)(dp + 0.5f);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Logger.t(TAG).e("onTouchEvent");

		float x = event.getX();
		float y = event.getY();
		
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
			{
				// 防止数据为空时候的崩溃。
				if (mRetanglesList == null || mRetanglesList.isEmpty()) {
					return super.onTouchEvent(event); 
				}
				
				// The first rectangle containing the press wins. A press outside every rectangle
				// keeps the previous selection.
				for(int i=0; i<mRetanglesList.size(); i++) {
					RectF rectF = mRetanglesList.get(i);
					if(rectF.contains((int)x, (int)y)) {
						mSelectItem = i;
						Logger.t(TAG).e("Ontouch-" + mSelectItem);
						invalidate();
						break;
					}
				}
			}
				break;
				
			default:
				break;
		}
		
		return super.onTouchEvent(event);
	}
	
	
}
