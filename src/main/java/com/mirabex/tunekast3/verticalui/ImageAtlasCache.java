/*
 * Keeps one bitmap per logical name, with no eviction; get returns it only when the stored md5
 * equals the requested one, and put replaces both together.
 */
package com.mirabex.tunekast3.verticalui;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/** In memory: the last image of each logical name, and the md5 it was loaded under. */
public class ImageAtlasCache {

    private final Map<String, Bitmap> images = new HashMap<>();
    private final Map<String, String> md5s = new HashMap<>();

    public Bitmap get(String logicalName, String md5) {
        // A missing name or a different md5 gives null; two nulls count as equal, so a bitmap put
        // with a null md5 is found with a null md5.
        return TextUtils.equals(md5s.get(logicalName), md5) ? images.get(logicalName) : null;
    }

    public void put(String logicalName, String md5, Bitmap image) {
        images.put(logicalName, image);
        md5s.put(logicalName, md5);
    }
}
