/*
 * Builds the app's single screen: a vertical LinearLayout holding, in order, the carousel cell,
 * the current-playing cell and the More cell, each inflated and initialized through one
 * BlockFactory. The audio controller and station profile are created before the factory, so cells
 * that reach this activity through the factory find both already set.
 */
package com.mirabex.tunekast3.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.controllers.AudioServiceController;
import com.mirabex.tunekast3.models.StationProfile;
import com.mirabex.tunekast3.verticalui.BlockFactory;
import com.mirabex.tunekast3.verticalui.CarouselBlockController;
import com.mirabex.tunekast3.verticalui.CarouselBlockData;
import com.mirabex.tunekast3.verticalui.VerticalItemData;
import com.mirabex.tunekast3.verticalui.VerticalViewCarouselCell;

/** The start: the vertical UI with a carousel page, the now-playing cell and the "More" cell. */
public class MainActivity extends Activity {

    /**
     * One player for the whole activity; cells that play or pause audio share it through
     * getAudioServiceController.
     */
    private AudioServiceController audioServiceController;
    private StationProfile stationProfile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        audioServiceController = new AudioServiceController();
        // Weather and traffic URLs come from string resources; the More cell sends them for its
        // weather and traffic items.
        stationProfile = new StationProfile(getString(R.string.station_weather_url), getString(R.string.station_traffic_url));
        BlockFactory factory = new BlockFactory(this);

        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        // The carousel is child 0 of the list, the current-playing cell child 1 and the More cell
        // child 2; tests read cells by these indexes.
        VerticalViewCarouselCell carousel = factory.createCell(R.layout.vertical_view_carousel_cell, list);
        carousel.setCarouselController(new CarouselBlockController(factory));
        carousel.setData(new VerticalItemData(1, new CarouselBlockData()));
        factory.createCell(R.layout.vertical_view_current_playing_cell, list);
        factory.createCell(R.layout.vertical_view_more_cell, list);
        setContentView(list);
    }

    public AudioServiceController getAudioServiceController() {
        return audioServiceController;
    }

    public StationProfile getStationProfile() {
        return stationProfile;
    }
}
