/*
 * Shows the artwork of the item that is currently playing and opens that item when tapped. Both
 * the whole cell and its image share one click listener. The listener reads every intent extra
 * from the bound displayable item at tap time, so setDisplayableItem can swap the item without
 * rebuilding the listener. While no item is bound, for example after clearBlockData, taps do
 * nothing.
 */
package com.mirabex.tunekast3.verticalui;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.controllers.CurrentMasterFactory;
import com.mirabex.tunekast3.views.RoundedImageView;

public class VerticalViewCurrentPlayingCell extends VerticalItemView {

    private RoundedImageView imageView;
    private CurrentMasterFactory.CurrentPlayingDisplayableItem displayableItem;

    public VerticalViewCurrentPlayingCell(Context context) {
        super(context);
    }

    public VerticalViewCurrentPlayingCell(Context context, AttributeSet attrs,
                                          int defStyle) {
        super(context, attrs, defStyle);
    }

    public VerticalViewCurrentPlayingCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDisplayableItem(CurrentMasterFactory.CurrentPlayingDisplayableItem displayableItem) {
        this.displayableItem = displayableItem;
    }

    @Override
    public void initialize() {
        super.initialize();

        imageView = findViewById(R.id.currentMasterImageView);
        // A clickable image consumes its own taps, so the same listener is attached to it below;
        // otherwise taps on the artwork would never reach the cell.
        imageView.setClickable(true);
        // Corners use the same radius dimension as the other vertical cells, so this artwork lines
        // up with them visually.
        imageView.setRadius(controller.getCalculations().dimen(R.dimen.n_vertical_cell_image_radius));
        imageView.setCornersEnabled(true, true, true, true);


        setClickable(true);
        final OnClickListener listener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no item bound the tap is swallowed: no broadcast and no analytics.
                if (displayableItem != null) {
                    Intent i = new Intent();
                    i.setAction("com.mirabex.KPURFM.sliderOrCurrentMasterItemClicked");
                    i.putExtra("action_type", displayableItem.playDisplayableGetCellAtmType());
                    i.putExtra("action_url", displayableItem.playDisplayableGetCellAtmUrl());
                    i.putExtra("line2", displayableItem.playDisplayableGetTitle());
                    i.putExtra("line3", displayableItem.playDisplayableGetDescription());
                    i.putExtra("img_url", displayableItem.playDisplayableGetCellImageUrl());
                    i.putExtra("img_md5", displayableItem.playDisplayableGetCellImageMd5());
                    // The analytics name is added only when an event exists and reports support.
                    if (analyticsEvent != null && analyticsEvent.supported()) {
                        i.putExtra("com.mirabex.KPURFM.EXTRA_ANALYTIC_EVENT", analyticsEvent.getAnalyticsEventName());
                    }

                    // The login fields come from the base class; they are forwarded untouched for
                    // the receiver to act on.
                    i.putExtra("login_title", loginTitle);
                    i.putExtra("login_url", loginUrl);
                    i.putExtra("login_type", loginType);
                    i.putExtra("login_check_token", loginCheckToken);

                    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(i);
                }
            }
        };

        setOnClickListener(listener);
        imageView.setOnClickListener(listener);
    }

    public ImageView getImageView() {
        return imageView;
    }

    @Override
    public void clearBlockData() {
        super.clearBlockData();

        // Unbinding the item is what turns taps into no-ops until a new item is set.
        displayableItem = null;
    }
}
