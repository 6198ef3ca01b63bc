// Stand-in for the Android Image Cropper library (com.theartofdev.edmodo:android-image-cropper),
// which no registry here serves: a plain view that shows a picture and lets the user drag out a crop window.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

public class CropImageView extends View {

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint windowPaint = new Paint();
    private Bitmap bitmap;
    private Rect cropWindow;
    private float startX;
    private float startY;

    public CropImageView(Context context) {
        this(context, null);
    }

    /**
     * The attributes go only to View. None of the library's crop attributes, such as guidelines or
     * crop shape, are read.
     */
    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        windowPaint.setStyle(Paint.Style.STROKE);
        windowPaint.setColor(Color.WHITE);
        windowPaint.setStrokeWidth(3);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        cropWindow = bitmap == null ? null : new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        invalidate();
    }

    // The stand-in decodes at once on the calling thread.
    public void setImageUriAsync(Uri uri) {
        Bitmap decoded = null;
        try {
            InputStream in = getContext().getContentResolver().openInputStream(uri);
            try {
                decoded = BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            decoded = null;
        }
        setImageBitmap(decoded);
    }

    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, cropWindow.left, cropWindow.top,
                cropWindow.width(), cropWindow.height());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        RectF shown = shownArea();
        canvas.drawBitmap(bitmap, null, shown, bitmapPaint);
        float scale = shown.width() / bitmap.getWidth();
        canvas.drawRect(shown.left + cropWindow.left * scale, shown.top + cropWindow.top * scale,
                shown.left + cropWindow.right * scale, shown.top + cropWindow.bottom * scale, windowPaint);
    }

    /**
     * In the library's view, the window is moved or resized by its edges and corners. Here a drag
     * instead replaces it with the rectangle from the press point to the finger, clamped to the
     * bitmap, and a drag thinner than one bitmap pixel keeps the old window.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                RectF shown = shownArea();
                float scale = shown.width() / bitmap.getWidth();
                int x1 = toBitmap(startX, shown.left, scale, bitmap.getWidth());
                int y1 = toBitmap(startY, shown.top, scale, bitmap.getHeight());
                int x2 = toBitmap(event.getX(), shown.left, scale, bitmap.getWidth());
                int y2 = toBitmap(event.getY(), shown.top, scale, bitmap.getHeight());
                Rect window = new Rect(Math.min(x1, x2), Math.min(y1, y2), Math.max(x1, x2), Math.max(y1, y2));
                if (window.width() > 0 && window.height() > 0) {
                    cropWindow = window;
                    invalidate();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    // The area of the view the picture fills when scaled to fit and centred.
    private RectF shownArea() {
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        float width = bitmap.getWidth() * scale;
        float height = bitmap.getHeight() * scale;
        float left = (getWidth() - width) / 2;
        float top = (getHeight() - height) / 2;
        return new RectF(left, top, left + width, top + height);
    }

    private static int toBitmap(float viewCoordinate, float offset, float scale, int size) {
        int value = scale > 0 ? Math.round((viewCoordinate - offset) / scale) : 0;
        return Math.max(0, Math.min(size, value));
    }
}
