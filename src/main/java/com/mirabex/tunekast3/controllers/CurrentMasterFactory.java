/*
 * Makes the immutable item that the current-playing cell shows and sends on click: each getter
 * returns the matching constructor argument, captured by an anonymous class.
 */
package com.mirabex.tunekast3.controllers;

public class CurrentMasterFactory {

    public interface CurrentPlayingDisplayableItem {
        String playDisplayableGetTitle();

        String playDisplayableGetDescription();

        String playDisplayableGetCellAtmType();

        String playDisplayableGetCellAtmUrl();

        String playDisplayableGetCellImageUrl();

        String playDisplayableGetCellImageMd5();
    }

    /**
     * The cell sends title as line2, description as line3, atmType as action_type, atmUrl as
     * action_url, imageUrl as img_url and imageMd5 as img_md5, as the current-playing cell's tests
     * check.
     */
    public static CurrentPlayingDisplayableItem createDisplayableItem(String title, String description, String atmType,
                                                                      String atmUrl, String imageUrl, String imageMd5) {
        return new CurrentPlayingDisplayableItem() {
            public String playDisplayableGetTitle() {
                return title;
            }

            public String playDisplayableGetDescription() {
                return description;
            }

            public String playDisplayableGetCellAtmType() {
                return atmType;
            }

            public String playDisplayableGetCellAtmUrl() {
                return atmUrl;
            }

            public String playDisplayableGetCellImageUrl() {
                return imageUrl;
            }

            public String playDisplayableGetCellImageMd5() {
                return imageMd5;
            }
        };
    }
}
