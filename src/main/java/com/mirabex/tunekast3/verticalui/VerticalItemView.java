/*
 * Base for cells that BlockFactory inflates: the factory sets the controller and then calls
 * initialize. After that the owner fills in the block data, analytics event and login details that
 * subclasses send on click, and clearBlockData empties them when the cell is reused.
 */
package com.mirabex.tunekast3.verticalui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.mirabex.tunekast3.analytics.AnalyticsEvent;

/** Base of the vertical UI's cells: the controller, the block's item data, analytics and login. */
public abstract class VerticalItemView extends RelativeLayout {

    protected VerticalUiController controller;
    protected VerticalItemData data;
    protected AnalyticsEvent analyticsEvent;
    protected String loginTitle;
    protected String loginUrl;
    /**
     * When loginCheckToken is null, the More cell looks for a token stored under loginType and
     * opens the login page if there is none.
     */
    protected String loginType;
    protected String loginCheckToken;

    /**
     * Layout inflation calls the two-argument constructor; the others allow creation in code or
     * with a default style.
     */
    public VerticalItemView(Context context) {
        super(context);
    }

    public VerticalItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setController(VerticalUiController controller) {
        this.controller = controller;
    }

    /** Called once, after setController, to look up and set up the cell's views. */
    public void initialize() {
    }

    public VerticalItemData getData() {
        return data;
    }

    public void setData(VerticalItemData data) {
        this.data = data;
    }

    public void setAnalyticsEvent(AnalyticsEvent analyticsEvent) {
        this.analyticsEvent = analyticsEvent;
    }

    public void setLogin(String title, String url, String type, String checkToken) {
        loginTitle = title;
        loginUrl = url;
        loginType = type;
        loginCheckToken = checkToken;
    }

    /**
     * Subclasses extend this; a cleared cell either sends nothing on click or sends empty fields.
     */
    public void clearBlockData() {
        data = null;
        analyticsEvent = null;
        setLogin(null, null, null, null);
    }
}
