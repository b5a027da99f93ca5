/*
 * Tests that tapping the current-playing cell or its image broadcasts the shown item's fields
 * together with login and analytics extras, and that a tap sends nothing when there is no item or
 * after clearBlockData.
 */
package com.mirabex.tunekast3.verticalui;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;

import com.mirabex.tunekast3.analytics.AnalyticsEvent;
import com.mirabex.tunekast3.controllers.CurrentMasterFactory;

import org.junit.Test;

public class VerticalViewCurrentPlayingCellTest extends CellTest {

    /**
     * The arguments become action_type "episode", action_url "page", line2 "title", line3
     * "description", img_url "img" and img_md5 "md5".
     */
    private static final CurrentMasterFactory.CurrentPlayingDisplayableItem ITEM = CurrentMasterFactory.createDisplayableItem(
            "title", "description", "episode", "page", "img", "md5");

    @Test
    public void tapOnCellOrImageSendsThePlayingItemsAction() {
        VerticalViewCurrentPlayingCell cell = cell(1);
        cell.setDisplayableItem(ITEM);
        cell.setLogin("login title", "login", "sso", "check");
        cell.setAnalyticsEvent(new AnalyticsEvent("event"));
        // The cell and its image view must send the same intent.
        for (View tapped : new View[]{cell, cell.getImageView()}) {
            Intent sent = click(tapped);
            assertEquals("com.mirabex.KPURFM.sliderOrCurrentMasterItemClicked", sent.getAction());
            assertExtras(sent, "action_type", "episode", "action_url", "page", "line2", "title", "line3", "description",
                    "img_url", "img", "img_md5", "md5", "login_title", "login title", "login_url", "login",
                    "login_type", "sso", "login_check_token", "check", "com.mirabex.KPURFM.EXTRA_ANALYTIC_EVENT", "event");
        }
    }

    @Test
    public void tapWithoutItemSendsNothing() {
        VerticalViewCurrentPlayingCell cell = cell(1);
        assertNull(click(cell));
        cell.setDisplayableItem(ITEM);
        // clearBlockData drops the item, so tapping the image sends nothing again.
        cell.clearBlockData();
        assertNull(click(cell.getImageView()));
    }
}
