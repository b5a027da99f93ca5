/*
 * Holds an analytics event name; supported is false when the name is null or empty, and clicks
 * then send no analytics extra.
 */
package com.mirabex.tunekast3.analytics;

import android.text.TextUtils;

public class AnalyticsEvent {

    private final String name;

    public AnalyticsEvent(String name) {
        this.name = name;
    }

    public String getAnalyticsEventName() {
        return name;
    }

    public boolean supported() {
        return !TextUtils.isEmpty(name);
    }
}
