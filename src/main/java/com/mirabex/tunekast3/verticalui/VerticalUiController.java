/*
 * Shared by every cell that one BlockFactory makes: it hands cells the activity, the dimension and
 * colour helpers and the one image cache used by carousel pages. checkAndLoadImage shows a cached
 * bitmap at once, or starts an asynchronous Glide load that fills the cache when it succeeds.
 */
package com.mirabex.tunekast3.verticalui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mirabex.tunekast3.activities.MainActivity;
import com.mirabex.tunekast3.ui.UiManager;

public class VerticalUiController {

    private final MainActivity mainActivity;
    private final Calculations calculations;
    private final UiManager uiManager;
    /**
     * One cache for all carousel pages, so a page image loaded once is reused by any page asking
     * with the same logical name and md5.
     */
    private final ImageAtlasCache carouselMasterAtlasCache = new ImageAtlasCache();

    public VerticalUiController(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        calculations = new Calculations(mainActivity);
        uiManager = new UiManager(mainActivity);
    }

    public MainActivity getMainActivity() {
        return mainActivity;
    }

    public Calculations getCalculations() {
        return calculations;
    }

    public UiManager getUiManager() {
        return uiManager;
    }

    public ImageAtlasCache getCarouselMasterAtlasCache() {
        return carouselMasterAtlasCache;
    }

    /** Shows the cached image of the logical name under this md5, else loads the url with Glide into the cache. */
    public void checkAndLoadImage(final String logicalName, String url, final String md5, ImageView imageView,
                                  final ImageAtlasCache cache, Drawable placeholder,
                                  RequestListener<Bitmap> listener, boolean centerCrop) {
        // Example: with "page1" cached under md5 "old", a call with "new" misses and loads the
        // URL, and a later call with "new" hits.
        Bitmap cached = cache.get(logicalName, md5);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            // A hit returns before Glide is involved, so the placeholder and listener are not
            // used.
            return;
        }
        // Glide.with(imageView) ties the request to the view's lifecycle; if the listener's
        // onResourceReady returns true, the target below is skipped and nothing is cached.
        RequestBuilder<Bitmap> request = Glide.with(imageView).asBitmap().load(url).placeholder(placeholder).listener(listener);
        if (centerCrop) {
            request = request.centerCrop();
        }
        request.into(new BitmapImageViewTarget(imageView) {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // The bitmap is cached before it is shown, already center-cropped when centerCrop
                // is set, and only on success; a failed load caches nothing.
                cache.put(logicalName, md5, resource);
                super.onResourceReady(resource, transition);
            }
        });
    }
}
