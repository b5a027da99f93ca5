/*
 * Clips drawing to a rectangle the size of the view whose enabled corners are rounded; the setters
 * store the shape and invalidate, and onDraw rebuilds the clip every time from the current size.
 */
package com.mirabex.tunekast3.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.mirabex.tunekast3.activities.utils.ColorChanger;

/** An image clipped to a rectangle whose enabled corners are rounded at the radius. */
public class RoundedImageView extends ImageView {

    /**
     * With radius 0 or all corners disabled, which are the defaults, the clip is just the view
     * bounds.
     */
    private float radius = 0;
    private boolean topLeft, topRight, bottomRight, bottomLeft;
    private final Path clip = new Path();

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    public void setCornersEnabled(boolean topLeft, boolean topRight, boolean bottomRight, boolean bottomLeft) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        this.bottomLeft = bottomLeft;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is reset and rebuilt on every draw so that a size change or new corners take
        // effect; the same Path object is reused across draws.
        clip.reset();
        clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()),
                ColorChanger.cornerRadii(radius, topLeft, topRight, bottomRight, bottomLeft), Path.Direction.CW);
        // The clip is set before super.onDraw so that the image is drawn only inside the rounded
        // shape.
        canvas.clipPath(clip);
        super.onDraw(canvas);
    }
}
