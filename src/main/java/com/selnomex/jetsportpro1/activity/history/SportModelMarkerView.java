/*
 * Chart marker that shows the highlighted point's y and x as whole numbers and draws a colored dot
 * with a white center at that point. It sits above or below the point depending on the point's
 * value. refreshContent stores the y value that getOffset later compares with half of maxValue.
 * With the default maxValue of 0, every point with a non-negative y takes the below placement.
 */
package com.selnomex.jetsportpro1.activity.history;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.selnomex.jetsportpro1.R;

/**
 * 自定义 图标点值Marker View 样式
 */
public class SportModelMarkerView extends MarkerView {

	/**
	 * Last y value from refreshContent; getOffset reads it to choose the placement.
	 */
	private float yValue = 0;
	private int color = 0;
	private float maxValue = 0;
	private TextView tvContentValue;
	private TextView tvContentTime;

	public SportModelMarkerView(Context context, int layoutResource) {
		super(context, layoutResource);
		tvContentValue = (TextView) findViewById(R.id.tvContent_sportmodel_value);
		tvContentTime = (TextView) findViewById(R.id.tvContent_sportmodel_time);
		// Color of the outer circle drawn in draw.
		color = context.getResources().getColor(R.color.fgm_viewpager_head);
	}

	// callbacks everytime the MarkerView is redrawn, can be used to update the
	// content (user-interface)
	@Override
	public void refreshContent(Entry e, Highlight highlight) {

		// For candle entries only the high value is shown, with no decimals; the time text and
		// yValue keep their earlier values.
		if (e instanceof CandleEntry) {

			CandleEntry ce = (CandleEntry) e;

			tvContentValue.setText("" + Utils.formatNumber(ce.getHigh(), 0, true));
		} else {

			yValue = e.getY();
			float xValue = e.getX();
			// The int casts cut off the fraction, so 12.9 shows as "12".
			tvContentValue.setText("" + (int)yValue);
			tvContentTime.setText("" + (int)xValue);
		}

		// The base refreshContent measures and lays out the marker, so the texts are set first and
		// the size fits the new content.
		super.refreshContent(e, highlight);
	}

	public void setMaxValue(float maxValue) {
		this.maxValue = maxValue;
	}

	@Override
	public MPPointF getOffset() {

		//判断坐标当前点点高度，是否超过chartview中间的高度
		MPPointF mpPointF;
		// The x offset -width/2 centers the marker on the point. With maxValue 200 and y 80, 80 <
		// 100 and height 50 gives 50/10*13 = 65, so the marker moves 65 px up. With y 150, 50/8*2
		// = 12 moves it 12 px down. Integer division applies because getHeight is an int.
		if (yValue < maxValue / 2) {
			mpPointF = new MPPointF(-(getWidth() / 2), -getHeight() / 10 * 13);
		} else {
			mpPointF = new MPPointF(-(getWidth() / 2), getHeight() / 8 * 2);
		}


		return mpPointF;
	}
    @Override
    public void draw(Canvas canvas, float posX, float posY){
        // The base class draws the marker at its offset first, so the circles are drawn on top at
        // the exact point.
        super.draw(canvas, posX, posY);

        Paint circlePaint = new Paint();

        circlePaint.setAntiAlias(true);
        circlePaint.setStrokeWidth(3f);

        //绘制外部
        circlePaint.setColor(color);
        // The filled 12 px circle in color under the 8 px white one leaves a 4 px colored ring.
        canvas.drawCircle(posX,posY,12,circlePaint);

        circlePaint.setColor(Color.WHITE);
        canvas.drawCircle(posX,posY,8,circlePaint);
    }
}
