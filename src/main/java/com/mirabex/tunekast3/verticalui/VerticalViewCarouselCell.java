/*
 * Shows one carousel slide: an image, a caption box with a title and a position counter, and the
 * destination a tap should open. initialize must run before the other methods, because it looks up
 * the child views and gives the image and caption box matching rounded corners. The block code
 * fills the destination fields through the setters, and a tap packs them into a local broadcast,
 * pausing radio or episode playback first when pauseAudio is set. clearBlockData blanks the fields
 * and the image so the view can be reused. loadImageFromCache draws the picture from the carousel
 * atlas cache, using the stored name, URL and MD5.
 */
package com.mirabex.tunekast3.verticalui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.activities.utils.ColorChanger;
import com.mirabex.tunekast3.views.AutoEllipsizedTextView;
import com.mirabex.tunekast3.views.RoundedImageView;
import com.axhive.logging.LogFactory;
import com.bumptech.glide.Glide;

public class VerticalViewCarouselCell extends VerticalItemView {

    private TextView titleView = null;
    private TextView counterView = null;
    private RoundedImageView imageView = null;
    private LinearLayout textBoxLayout = null;
    /**
     * The string fields start as empty strings rather than null, so a tap before binding still
     * puts empty extras into the intent.
     */
    private String url = "";
    private boolean pauseAudio = false;
    private String destType = "";
    private String nextScreenTitle = "";
    private String line1 = "";
    private String imgUrl = "";
    private String imgMd5 = "";
    private String imageLogicalName = "";
    /**
     * A null carouselController turns off both pausing on tap and loadImageFromCache.
     */
    private CarouselBlockController carouselController = null;

    public VerticalViewCarouselCell(Context context) {
        super(context);
    }

    public VerticalViewCarouselCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalViewCarouselCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initialize() {
        super.initialize();

        // The same radius shapes the caption background and the image corners, so both are rounded
        // alike.
        float radius = controller.getCalculations().dimen(R.dimen.n_vertical_cell_image_radius);
        Drawable drawable = ColorChanger.buildRoundedDrawable(getContext(), radius, Color.WHITE, true, true, true, true);

        // The cast requires the layout to supply an AutoEllipsizedTextView under this id; any
        // other TextView throws ClassCastException.
        titleView = (AutoEllipsizedTextView)findViewById(R.id.vertical_view_carousel_title);
        // The left inset is a quarter of the corner radius in pixels, so a 16 px radius gives 4 px
        // of padding.
        titleView.setPadding(controller.getCalculations().dimenInPixels(R.dimen.n_vertical_cell_image_radius) / 4 ,0,0,0);
        counterView = findViewById(R.id.vertical_view_carousel_counter);
        textBoxLayout = findViewById(R.id.vertical_view_carousel_text_box);
        textBoxLayout.setBackgroundDrawable(drawable);
        imageView = findViewById(R.id.vertical_view_carousel_image);
        imageView.setRadius(radius);
        imageView.setCornersEnabled(true, true, true, true);

        clearText();
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction("com.mirabex.KPURFM.sliderOrCurrentMasterItemClicked");
                intent.putExtra("action_type", destType);
                intent.putExtra("action_url", url);
                // The analytics extra is added only when an event is attached and reports itself
                // supported.
                if (analyticsEvent != null && analyticsEvent.supported()) {
                    intent.putExtra("com.mirabex.KPURFM.EXTRA_ANALYTIC_EVENT", analyticsEvent.getAnalyticsEventName());
                }

                // Pause whatever is playing and remember it on the block data
                if (pauseAudio && carouselController != null) {
                    // Radio is checked first, so when it plays the episode is never looked at, and
                    // each tap sets at most one of the two paused flags.
                    if (carouselController.getFactory().getMainActivity().getAudioServiceController().isRadioPlaying()) {
                        carouselController.getFactory().getMainActivity().getAudioServiceController().pauseRadio();

                        // The cast assumes the block's payload is a CarouselBlockData; the null
                        // checks only skip the flag when there is no payload.
                        if (getData() != null && getData().getData() != null) {
                            ((CarouselBlockData) getData().getData()).setRadioWasPaused(true);
                        }
                    } else if (carouselController.getFactory().getMainActivity().getAudioServiceController().isEpisodePlaying()) {
                        carouselController.getFactory().getMainActivity().getAudioServiceController().pauseEpisode();

                        if (getData() != null && getData().getData() != null) {
                            ((CarouselBlockData) getData().getData()).setEpisodeWasPaused(true);
                        }
                    }
                }

                // line1 travels under the key "line2", and the next-screen title goes under both
                // "line3" and "next_screen_title".
                intent.putExtra("line2", line1);
                intent.putExtra("line3", nextScreenTitle);
                intent.putExtra("img_url", imgUrl);
                intent.putExtra("img_md5", imgMd5);
                intent.putExtra("next_screen_title", nextScreenTitle);

                // The login values come from the base class and are forwarded as they are, so the
                // receiver decides whether a login step is needed.
                intent.putExtra("login_title", loginTitle);
                intent.putExtra("login_url", loginUrl);
                intent.putExtra("login_type", loginType);
                intent.putExtra("login_check_token", loginCheckToken);

                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
            }
        });
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    /**
     * Builds "cell / total", so (2, 5) shows "2 / 5"; neither number is range-checked.
     */
    public void setCounterText(int cell, int total) {
        counterView.setText(cell + " / " + total);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getCounterView() {
        return counterView;
    }

    public LinearLayout getTextBoxLayout() {
        return textBoxLayout;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDestType(String destType) {
        this.destType = destType;
    }

    public void setLine1(String line1) {
        this.line1 = line1;
    }

    /**
     * Null or empty input is replaced by the default web-view title string, so a bound cell never
     * sends an empty title. Only clearBlockData sets it back to empty.
     */
    public void setNextScreenTitle(String nextScreenTitle) {
        if (TextUtils.isEmpty(nextScreenTitle)) {
            this.nextScreenTitle = getContext().getString(R.string.default_title_for_web_view_cell);
        }
        else {
            this.nextScreenTitle = nextScreenTitle;
        }
    }

    public void setImgMd5(String imgMd5) {
        this.imgMd5 = imgMd5;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Expects the image to sit in a RelativeLayout; other layout params would fail the cast. It
     * does nothing before initialize has found the view.
     */
    public void setImageSize(int width, int height) {
        if (imageView != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            params.width = width;
            params.height = height;
            imageView.setLayoutParams(params);
        }
    }

    public void setPauseAudio(boolean pauseAudio) {
        this.pauseAudio = pauseAudio;
    }

    /**
     * Resets the tap payload and pauseAudio for reuse; carouselController and imageLogicalName
     * keep their values.
     */
    @Override
    public void clearBlockData() {
        super.clearBlockData();

        titleView.setText("");
        counterView.setText("");
        url = "";
        destType = "";
        line1 = "";
        imgUrl = "";
        nextScreenTitle = "";
        imgMd5 = "";
        pauseAudio = false;

        // Clearing the Glide target cancels any pending load and drops the bitmap, so a reused
        // cell does not flash the previous slide.
        Glide.with(this).clear(imageView);
    }

    public void clearText() {
        titleView.setText("");
    }

    public void setCarouselController(CarouselBlockController carouselController) {
        this.carouselController = carouselController;
    }

    public void setImageLogicalName(String imageLogicalName) {
        this.imageLogicalName = imageLogicalName;
    }

    /**
     * Does nothing unless a controller and a non-empty logical name are set. Set the image URL and
     * MD5 first, because they are read at call time.
     */
    public void loadImageFromCache() {
        if (carouselController != null && !TextUtils.isEmpty(imageLogicalName)) {
            VerticalUiController controller = carouselController.getFactory().verticalUi();
            LogFactory.get().i(VerticalViewCarouselCell.class, "CAROUSEL: loading = " + imageLogicalName);
            controller.checkAndLoadImage(imageLogicalName, imgUrl, imgMd5, imageView,
                    controller.getCarouselMasterAtlasCache(), null, null, true);
        }
    }

    public void showCaptions(boolean isVisible) {
        // GONE also frees the caption's space in the layout, unlike INVISIBLE.
        textBoxLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
}
