/*
 * Checks that MainActivity built its three cells in order and that each ran initialize: the
 * carousel's text box has a background, and the current-playing image and the More cell accept
 * clicks.
 */
package com.mirabex.tunekast3.verticalui;

import static org.junit.Assert.*;

import org.junit.Test;

public class MainActivityTest extends CellTest {

    @Test
    public void startsWithTheThreeCellsInitialized() {
        VerticalViewCarouselCell carousel = cell(0);
        VerticalViewCurrentPlayingCell playing = cell(1);
        VerticalViewMoreCell more = cell(2);
        assertNotNull(carousel.getTextBoxLayout().getBackground());
        assertTrue(playing.getImageView().isClickable());
        assertTrue(more.isClickable());
    }
}
