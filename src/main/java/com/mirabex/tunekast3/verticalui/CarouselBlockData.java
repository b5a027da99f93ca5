/*
 * Per-block flags the carousel cell sets when a click pauses the radio or an episode. Nothing here
 * resets them, so once a flag is true it stays true.
 */
package com.mirabex.tunekast3.verticalui;

public class CarouselBlockData {

    private boolean radioWasPaused;
    private boolean episodeWasPaused;

    public boolean getRadioWasPaused() {
        return radioWasPaused;
    }

    public void setRadioWasPaused(boolean radioWasPaused) {
        this.radioWasPaused = radioWasPaused;
    }

    public boolean getEpisodeWasPaused() {
        return episodeWasPaused;
    }

    public void setEpisodeWasPaused(boolean episodeWasPaused) {
        this.episodeWasPaused = episodeWasPaused;
    }
}
