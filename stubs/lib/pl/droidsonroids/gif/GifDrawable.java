/*
 * Stand-in for android-gif-drawable's GifDrawable (a renderer; the served library decodes GIFs in
 * native code that does not load on the JVM): shows the GIF's first frame, as Android's own
 * decoder reads it, and keeps the playback state its callers set (running, position, recycled)
 * without animating.
 */
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.widget.MediaController;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public class GifDrawable extends Drawable implements MediaController.MediaPlayerControl {
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Bitmap mFrame;
    private boolean mIsRunning = true;
    private int mPosition;

    public GifDrawable(Resources res, int id) throws IOException {
        InputStream in = new BufferedInputStream(res.openRawResource(id));
        try {
            byte[] head = new byte[3];
            in.mark(head.length);
            boolean isGif = in.read(head) == head.length && "GIF".equals(new String(head, "US-ASCII"));
            in.reset();
            mFrame = isGif ? BitmapFactory.decodeStream(in) : null;
        } finally {
            in.close();
        }
        if (mFrame == null) {
            throw new IOException("not a GIF: " + res.getResourceName(id));
        }
    }

    /**
     * The frame does not move, so the speed changes nothing.
     */
    public void setSpeed(float factor) {
    }

    public void recycle() {
        mIsRunning = false;
        mFrame.recycle();
    }

    public boolean isRecycled() {
        return mFrame.isRecycled();
    }

    @Override
    public void start() {
        mIsRunning = true;
    }

    public void stop() {
        mIsRunning = false;
    }

    @Override
    public void pause() {
        stop();
    }

    @Override
    public boolean isPlaying() {
        return mIsRunning;
    }

    @Override
    public int getDuration() {
        // Always 0 here; the library reports the GIF's full animation length in milliseconds.
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        return mPosition;
    }

    @Override
    public void seekTo(int position) {
        // Any position is kept, negative ones too, and nothing is redrawn; the library rejects a
        // negative position with IllegalArgumentException and moves to the frame at that time.
        mPosition = position;
    }

    @Override
    public int getBufferPercentage() {
        return 100;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }

    @Override
    public int getIntrinsicWidth() {
        return mFrame.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return mFrame.getHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        if (!mFrame.isRecycled()) {
            canvas.drawBitmap(mFrame, null, getBounds(), mPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
