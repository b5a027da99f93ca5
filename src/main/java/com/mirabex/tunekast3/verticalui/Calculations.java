/*
 * Reads dimension resources: dimen returns the exact pixel value as a float, while dimenInPixels
 * rounds it to an int that is at least one pixel when non-zero.
 */
package com.mirabex.tunekast3.verticalui;

import android.content.Context;

public class Calculations {

    private final Context context;

    public Calculations(Context context) {
        this.context = context;
    }

    public float dimen(int resId) {
        return context.getResources().getDimension(resId);
    }

    public int dimenInPixels(int resId) {
        return context.getResources().getDimensionPixelSize(resId);
    }
}
