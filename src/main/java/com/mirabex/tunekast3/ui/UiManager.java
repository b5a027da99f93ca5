package com.mirabex.tunekast3.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

import com.mirabex.tunekast3.R;

public class UiManager {

    private final Context context;

    public UiManager(Context context) {
        this.context = context;
    }

    public int getThemeColor() {
        return context.getColor(R.color.theme_color);
    }

    /** The theme colour at the given opacity, in percent. */
    public int asColor(int percent) {
        int color = getThemeColor();
        return Color.argb(Color.alpha(color) * percent / 100, Color.red(color), Color.green(color), Color.blue(color));
    }

    public Typeface getCustomFont(int style) {
        return Typeface.defaultFromStyle(style);
    }
}
