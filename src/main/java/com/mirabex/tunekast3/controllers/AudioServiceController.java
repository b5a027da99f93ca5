/*
 * Plays one URL at a time on one MediaPlayer, remembering whether it is the radio or an episode,
 * so pause calls and playing checks act only on the matching kind.
 */
package com.mirabex.tunekast3.controllers;

import android.media.MediaPlayer;

import java.io.IOException;

/** Plays the radio stream or an episode, one at a time, with one MediaPlayer. */
public class AudioServiceController {

    private final MediaPlayer player = new MediaPlayer();
    private boolean radio;

    public void playRadio(String url) throws IOException {
        play(url, true);
    }

    public void playEpisode(String url) throws IOException {
        play(url, false);
    }

    private void play(String url, boolean radio) throws IOException {
        // The flag is set before the player changes, so isRadioPlaying and isEpisodePlaying test
        // it against whatever the player now holds.
        this.radio = radio;
        // reset stops whatever was playing, which is how starting the radio ends an episode and
        // the reverse.
        player.reset();
        player.setDataSource(url);
        player.setOnPreparedListener(MediaPlayer::start);
        // Playback starts only when asynchronous preparation finishes and the prepared listener
        // calls start; until then both playing checks return false.
        player.prepareAsync();
    }

    public boolean isRadioPlaying() {
        return radio && player.isPlaying();
    }

    public boolean isEpisodePlaying() {
        return !radio && player.isPlaying();
    }

    public void pauseRadio() {
        if (isRadioPlaying()) {
            player.pause();
        }
    }

    public void pauseEpisode() {
        if (isEpisodePlaying()) {
            player.pause();
        }
    }
}
