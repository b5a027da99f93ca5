/*
 * Tests the carousel page cell: its title, counter, size and caption views, the intent its click
 * broadcasts, pausing of playing audio on click, and loading its image through the shared atlas
 * cache. Helpers register fake media and play it, and they wait for real image files to load
 * through Glide.
 */
package com.mirabex.tunekast3.verticalui;

import static org.junit.Assert.*;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.analytics.AnalyticsEvent;
import com.mirabex.tunekast3.controllers.AudioServiceController;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class VerticalViewCarouselCellTest extends CellTest {

    private VerticalViewCarouselCell page() {
        VerticalViewCarouselCell cell = cell(0);
        // Pausing on click is switched on here, so every click in these tests may pause audio.
        cell.setPauseAudio(true);
        return cell;
    }

    private void assertPaused(boolean radio, boolean episode) {
        // The flags live in the CarouselBlockData that MainActivity gave the carousel as its item
        // data.
        CarouselBlockData block = (CarouselBlockData) page().getData().getData();
        assertEquals(radio, block.getRadioWasPaused());
        assertEquals(episode, block.getEpisodeWasPaused());
    }

    private AudioServiceController play(String url) throws IOException {
        // The shadow player can only prepare a registered source; this one lasts 60000 ms and
        // prepares with no delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        AudioServiceController audio = activity.getAudioServiceController();
        // Only the exact url "radio" plays as radio; any other url plays as an episode.
        if (url.equals("radio")) {
            audio.playRadio(url);
        } else {
            audio.playEpisode(url);
        }
        // Running the looper delivers the prepared callback, which starts playback, so the playing
        // checks return true afterwards.
        idle();
        return audio;
    }

    /** Loads a PNG file through the cell, and waits for the atlas cache to hold it under "page1". */
    private Bitmap loadImage(String md5) throws IOException, InterruptedException {
        File file = File.createTempFile("page", ".png");
        file.deleteOnExit();
        // A real 8 by 6 PNG on disk, so Glide can decode it from its file URI.
        ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", file);
        VerticalViewCarouselCell cell = page();
        cell.setImgUrl(file.toURI().toString());
        cell.setImgMd5(md5);
        cell.setImageLogicalName("page1");
        cell.loadImageFromCache();
        ImageAtlasCache cache = cell.controller.getCarouselMasterAtlasCache();
        // Waits at most 200 rounds of 25 ms, about five seconds, running the main looper each
        // round so Glide's callback can store the bitmap; returns null if it never arrives.
        for (int i = 0; i < 200 && cache.get("page1", md5) == null; i++) {
            Thread.sleep(25);
            idle();
        }
        return cache.get("page1", md5);
    }

    private Bitmap shown() {
        // Throws if the image view has no drawable, or has one that is not a BitmapDrawable.
        return ((BitmapDrawable) page().getImageView().getDrawable()).getBitmap();
    }

    @Test
    public void showsARoundedPageWithTitleAndCounter() {
        VerticalViewCarouselCell cell = page();
        cell.setTitleText("Morning");
        // The counter shows the current and total numbers separated by " / ".
        cell.setCounterText(2, 5);
        cell.setImageSize(40, 30);
        assertEquals("Morning", cell.getTitleView().getText().toString());
        assertEquals("2 / 5", cell.getCounterView().getText().toString());
        assertEquals(30, cell.getImageView().getLayoutParams().height);
        float radius = activity.getResources().getDimension(R.dimen.n_vertical_cell_image_radius);
        // Index 4 of the corner radii is the bottom-right x radius, which must equal the image
        // radius dimension.
        assertEquals(radius, ((GradientDrawable) cell.getTextBoxLayout().getBackground()).getCornerRadii()[4], 0);
        cell.showCaptions(false);
        assertEquals(View.GONE, cell.getTextBoxLayout().getVisibility());
        cell.showCaptions(true);
        assertEquals(View.VISIBLE, cell.getTextBoxLayout().getVisibility());
    }

    @Test
    public void clickBroadcastsThePagesAction() {
        VerticalViewCarouselCell cell = page();
        cell.setDestType("web");
        cell.setUrl("page");
        cell.setLine1("line");
        // A null next-screen title falls back to the default web-view title string for both line3
        // and next_screen_title; line1 is sent as line2.
        cell.setNextScreenTitle(null);
        cell.setImgUrl("img");
        cell.setImgMd5("md5");
        cell.setLogin("title", "login", "sso", "check");
        cell.setAnalyticsEvent(new AnalyticsEvent("event"));
        Intent sent = click(cell);
        String title = activity.getString(R.string.default_title_for_web_view_cell);
        assertEquals("com.mirabex.KPURFM.sliderOrCurrentMasterItemClicked", sent.getAction());
        assertExtras(sent, "action_type", "web", "action_url", "page", "line2", "line", "line3", title,
                "next_screen_title", title, "img_url", "img", "img_md5", "md5", "login_title", "title", "login_url", "login",
                "login_type", "sso", "login_check_token", "check", "com.mirabex.KPURFM.EXTRA_ANALYTIC_EVENT", "event");

        // A null event name is not supported, so the analytics extra is left out.
        cell.setAnalyticsEvent(new AnalyticsEvent(null));
        assertFalse(click(cell).hasExtra("com.mirabex.KPURFM.EXTRA_ANALYTIC_EVENT"));
    }

    @Test
    public void clickPausesThePlayingRadioElseThePlayingEpisode() throws IOException {
        // Nothing is playing, so neither flag is set.
        click(page());
        assertPaused(false, false);
        AudioServiceController audio = play("episode");
        click(page());
        // With an episode playing, the click pauses it and sets only the episode flag.
        assertFalse(audio.isEpisodePlaying());
        assertPaused(false, true);
        // Playing the radio resets the player; the click then pauses it and sets the radio flag,
        // while the episode flag stays set.
        play("radio");
        click(page());
        assertFalse(audio.isRadioPlaying());
        assertPaused(true, true);
    }

    @Test
    public void loadsTheImageIntoTheCarouselAtlasCache() throws Exception {
        Bitmap stale = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // A bitmap stored for the same name under another md5 does not count as cached, so the
        // cell must load the file.
        page().controller.getCarouselMasterAtlasCache().put("page1", "old", stale);
        Bitmap loaded = loadImage("new");
        assertNotSame(stale, loaded);
        // The view shows the very bitmap that was stored in the cache.
        assertSame(loaded, shown());
    }

    @Test
    public void cachedImageShowsAtOnceOnlyWithLogicalNameAndController() {
        VerticalViewCarouselCell cell = page();
        Bitmap cached = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        cell.controller.getCarouselMasterAtlasCache().put("page1", "md5", cached);
        cell.setImgUrl("file:///missing.png");
        cell.setImgMd5("md5");
        // Without a logical name the cell shows nothing from the cache, even though the URL's md5
        // matches an entry.
        cell.loadImageFromCache();
        assertNull(cell.getImageView().getDrawable());
        cell.setImageLogicalName("page1");
        // With the logical name set, the cached bitmap is shown at once, without running the
        // looper.
        cell.loadImageFromCache();
        assertSame(cached, shown());
        cell.getImageView().setImageDrawable(null);
        // With no carousel controller the cell shows nothing.
        cell.setCarouselController(null);
        cell.loadImageFromCache();
        assertNull(cell.getImageView().getDrawable());
    }

    @Test
    public void clearBlockDataEmptiesTheRecycledPage() throws Exception {
        VerticalViewCarouselCell cell = page();
        cell.setTitleText("Morning");
        cell.setCounterText(1, 3);
        cell.setUrl("page");
        cell.setLogin("title", "login", "sso", "check");
        // A real loaded image, so clearing must also remove a drawable that came through Glide.
        loadImage("md5");
        // Confirms that an image is shown before clearing.
        shown();

        cell.clearBlockData();
        assertEquals("", cell.getTitleView().getText().toString());
        assertEquals("", cell.getCounterView().getText().toString());
        assertNull(cell.getImageView().getDrawable());
        // After clearing, the click still broadcasts, with empty action and image URLs and no
        // login URL.
        assertExtras(click(cell), "action_url", "", "img_url", "", "login_url", null);
    }
}
