/*
 * Shows text on one line, cut with an ellipsis at the end; these are set after super applies XML
 * attributes, so any maxLines or ellipsize in the layout is overridden.
 */
package com.mirabex.tunekast3.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class AutoEllipsizedTextView extends TextView {

    public AutoEllipsizedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(1);
        setEllipsize(TextUtils.TruncateAt.END);
    }
}
