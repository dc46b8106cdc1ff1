/*
 * Draws the view's drawable as a centre-cropped disc and strokes a ring around it. onDraw turns
 * the drawable into a bitmap through getBitmap. It then scales that bitmap in a BitmapShader so
 * its shorter side spans the circle's diameter, and centres it. The border circle is painted last,
 * so it lies over the image edge.
 */
package com.selnomex.jetsportpro1.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Avatar view: draws its image cropped to a circle (centre-crop) inside a ring in the border
 * colour.
 */
public class HeadIconCircleImg extends ImageView {

    private final Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix mMatrix = new Matrix();
    /**
     * Border width in pixels, 2 dp by the screen density; it also pulls the radius in so the
     * stroke stays inside the view.
     */
    private float mBorderWidth;

    public HeadIconCircleImg(Context context) {
        this(context, null);
    }

    public HeadIconCircleImg(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBorderWidth = 2 * context.getResources().getDisplayMetrics().density;
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(mBorderWidth);
        mBorderPaint.setColor(0xffffffff);
    }

    public void setBorderColor(int color) {
        mBorderPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Taking off half the stroke keeps the ring inside the view: a 100 by 80 view with a
        // 4-pixel border gives a radius of 40 - 2 = 38.
        float radius = Math.min(cx, cy) - mBorderWidth / 2;
        if (radius <= 0) {
            return;
        }
        Bitmap bitmap = getBitmap(getDrawable());
        if (bitmap != null) {
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            // Scaling the shorter side to the diameter makes the bitmap cover the whole circle.
            // For a 200 by 100 bitmap and radius 38, scale is 76 / 100 = 0.76, and the wider side
            // runs past the circle and is cut off.
            float scale = 2 * radius / Math.min(bitmap.getWidth(), bitmap.getHeight());
            mMatrix.setScale(scale, scale);
            mMatrix.postTranslate(cx - bitmap.getWidth() * scale / 2, cy - bitmap.getHeight() * scale / 2);
            shader.setLocalMatrix(mMatrix);
            mBitmapPaint.setShader(shader);
            canvas.drawCircle(cx, cy, radius, mBitmapPaint);
        }
        // The ring is drawn even when there is no image, so an empty avatar still shows its
        // outline.
        canvas.drawCircle(cx, cy, radius, mBorderPaint);
    }

    /**
     * The drawable as a bitmap, drawn into one when it is not a BitmapDrawable; null when there is
     * nothing to draw.
     */
    private Bitmap getBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // A drawable with no intrinsic size takes the view's size instead.
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : getWidth();
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
