/*
 * A TextView the user can drag. A touch-down records the finger position inside the view, and each
 * move shifts the view's layout bounds by the offset from that point.
 */
package com.selnomex.jetsportpro1.activity.gps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

public class TextViewMove extends TextView
{
	private float startx, starty, endx, endy;
	private int left, right, top, bottom, hor, ver;

	public TextViewMove(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public TextViewMove(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public TextViewMove(Context context)
	{
		this(context, null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{

		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				startx = event.getX();
				starty = event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				endx = event.getX();
				endy = event.getY();

				left = getLeft();
				top = getTop();
				right = getRight();
				bottom = getBottom();

				// Offsets are view-local and measured from the down point. After layout moves the
				// view, the finger sits near that point again, so each move applies only the new
				// increment.
				hor = (int) (endx - startx);
				ver = (int) (endy - starty);

				if (hor == 0 && ver == 0)
				{
					// no movement, keep the current position
				} else
				{
					layout(left + hor, top + ver, right + hor, bottom + ver);
				}
		}
		// Returning true claims every event, so the view keeps receiving move events.
		return true;
	}
}
