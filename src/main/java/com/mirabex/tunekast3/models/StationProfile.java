/*
 * Holds the station's weather and traffic page URLs, read from string resources in MainActivity
 * and sent by the More cell for those items.
 */
package com.mirabex.tunekast3.models;

public class StationProfile {

    private final String weatherUrl;
    private final String trafficUrl;

    public StationProfile(String weatherUrl, String trafficUrl) {
        this.weatherUrl = weatherUrl;
        this.trafficUrl = trafficUrl;
    }

    public String getWeatherUrl() {
        return weatherUrl;
    }

    public String getTrafficUrl() {
        return trafficUrl;
    }
}
