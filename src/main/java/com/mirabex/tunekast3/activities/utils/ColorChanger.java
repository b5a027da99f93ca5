/*
 * Builds solid-colour backgrounds with only some corners rounded; buildRoundedDrawable and
 * RoundedImageView share cornerRadii, so drawables and clipped images round the same corners.
 */
package com.mirabex.tunekast3.activities.utils;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

public class ColorChanger {

    public static GradientDrawable buildRoundedDrawable(Context context, float radius, int color, boolean topLeft,
                                                        boolean topRight, boolean bottomRight, boolean bottomLeft) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadii(cornerRadii(radius, topLeft, topRight, bottomRight, bottomLeft));
        return drawable;
    }

    /** The x and y radius of each corner, clockwise from top left: the radius where enabled, else 0. */
    public static float[] cornerRadii(float radius, boolean topLeft, boolean topRight, boolean bottomRight, boolean bottomLeft) {
        // Example: radius 12 with only topLeft and bottomRight gives {12, 12, 0, 0, 12, 12, 0, 0};
        // index 4 is the bottom-right x radius.
        float tl = topLeft ? radius : 0, tr = topRight ? radius : 0, br = bottomRight ? radius : 0, bl = bottomLeft ? radius : 0;
        return new float[]{tl, tl, tr, tr, br, br, bl, bl};
    }
}
