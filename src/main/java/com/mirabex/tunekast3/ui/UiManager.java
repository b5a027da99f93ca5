/*
 * Resolves the theme colour resource for cells; Context.getColor needs API level 23. The More cell
 * tints its icon with it.
 */
package com.mirabex.tunekast3.ui;

import android.content.Context;

import com.mirabex.tunekast3.R;

public class UiManager {

    private final Context context;

    public UiManager(Context context) {
        this.context = context;
    }

    public int getThemeColor() {
        return context.getColor(R.color.theme_color);
    }
}
