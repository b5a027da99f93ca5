/*
 * Menu names and app-ref names that the More cell sends for its weather and traffic items.
 */
package com.mirabex.tunekast3.ui;

public class MenuActions {

    public static final String WEATHER_MENU_NAME = "weather";
    public static final String EVENT_WEATHER = "event_weather";
    public static final String TRAFFIC_NAME = "traffic";
    public static final String EVENT_TRAFFIC = "event_traffic";
}
