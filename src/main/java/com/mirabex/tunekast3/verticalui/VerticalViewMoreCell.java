/*
 * Handles a "more" tile that opens another screen when tapped. Taps are ignored until
 * setReady(true). Each tap then builds a menu-click intent in one of three shapes, chosen by the
 * item type that BlockFactory derives from the block data. The weather and traffic shapes take
 * their URL from the station profile, and every other type uses the URL, source URL, title and
 * extra data set on the cell. Every intent passes through checkLoginOrResume, which either opens
 * the login web page for a result or broadcasts the intent locally. clearBlockData resets the
 * fields and the ready flag so the view can be reused.
 */
package com.mirabex.tunekast3.verticalui;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.activities.WebContentActivity;
import com.mirabex.tunekast3.ui.MenuActions;
import com.mirabex.tunekast3.utils.MirabexAppUtils;
import com.axhive.utils.StringUtils;

import java.io.Serializable;

public class VerticalViewMoreCell extends VerticalItemView {

    private String url = "";
    private String srcUrl = "";
    private String destType = "";
    private String line1 = "";
    private String line2 = "";
    private String imgUrl = "";
    private String imgMd5 = "";
    private String nextScreenTitle = "";
    /**
     * Declared Serializable so it can ride on the intent; it is attached only when non-null.
     */
    private Serializable extendedData;

    /**
     * Gates every tap; only setReady and clearBlockData change it.
     */
    private boolean isReady = false;

    public VerticalViewMoreCell(Context context) {
        super(context);
    }

    public VerticalViewMoreCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalViewMoreCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initialize() {
        super.initialize();

        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // An early return drops taps before the cell has been bound and marked ready.
                if(!isReady){
                    return;
                }
                // 12 is the weather item type, 13 the traffic item type
                if (data != null && BlockFactory.getItemTypeFromLocalId(data.getType()) == 12) {
                    // The weather intent is titled with nextScreenTitle, whereas the generic
                    // branch below uses line1.
                    Intent i = new Intent();
                    i.setAction("com.mirabex.KPURFM.menuItemClicked");
                    i.putExtra("com.mirabex.KPURFM.USE_NAME", true);
                    i.putExtra("com.mirabex.KPURFM.menuItemExtras", MenuActions.WEATHER_MENU_NAME);
                    i.putExtra("com.mirabex.KPURFM.EXTRA_APP_REF_NAME", MenuActions.EVENT_WEATHER);
                    i.putExtra("nxt_scrn_url", controller.getMainActivity().getStationProfile().getWeatherUrl());
                    i.putExtra("nxt_scrn_title", nextScreenTitle);
                    if (analyticsEvent != null && analyticsEvent.supported()) {
                        i.putExtra("com.mirabex.KPURFM.EXTRA_ANALYTIC_EVENT", analyticsEvent.getAnalyticsEventName());
                    }

                    checkLoginOrResume(i);
                } else if (data != null && BlockFactory.getItemTypeFromLocalId(data.getType()) == 13) {
                    Intent i = new Intent();
                    i.setAction("com.mirabex.KPURFM.menuItemClicked");
                    i.putExtra("com.mirabex.KPURFM.USE_NAME", true);
                    i.putExtra("com.mirabex.KPURFM.menuItemExtras", MenuActions.TRAFFIC_NAME);
                    i.putExtra("com.mirabex.KPURFM.EXTRA_APP_REF_NAME", MenuActions.EVENT_TRAFFIC);
                    i.putExtra("nxt_scrn_url", controller.getMainActivity().getStationProfile().getTrafficUrl());
                    i.putExtra("nxt_scrn_title", nextScreenTitle);
                    if (analyticsEvent != null && analyticsEvent.supported()) {
                        i.putExtra("com.mirabex.KPURFM.EXTRA_ANALYTIC_EVENT", analyticsEvent.getAnalyticsEventName());
                    }

                    checkLoginOrResume(i);
                } else {
                    // The generic branch sends destType both as the menu name and as the app
                    // reference.
                    Intent i = new Intent();
                    i.setAction("com.mirabex.KPURFM.menuItemClicked");
                    i.putExtra("com.mirabex.KPURFM.USE_NAME", true);
                    i.putExtra("com.mirabex.KPURFM.menuItemExtras", destType);
                    i.putExtra("com.mirabex.KPURFM.EXTRA_APP_REF_NAME", destType);
                    i.putExtra("nxt_scrn_url", url);
                    i.putExtra("src_url", srcUrl);
                    i.putExtra("nxt_scrn_title", line1);
                    // view_type carries the same url value as nxt_scrn_url.
                    i.putExtra("view_type", url);
                    if (analyticsEvent != null && analyticsEvent.supported()) {
                        i.putExtra("com.mirabex.KPURFM.EXTRA_ANALYTIC_EVENT", analyticsEvent.getAnalyticsEventName());
                    }
                    if (extendedData != null) {
                        i.putExtra("EXTENDED_DATA", extendedData);
                    }

                    checkLoginOrResume(i);
                }
            }
        });

        ImageView moreIcon = findViewById(R.id.more_view_image_view);
        // SRC_IN keeps the icon's shape from its alpha and paints its visible pixels in the theme
        // colour.
        moreIcon.setColorFilter(controller.getUiManager().getThemeColor(), PorterDuff.Mode.SRC_IN);
    }

    // Opens the login page when no token is stored for this login type, otherwise broadcasts the click
    private void checkLoginOrResume(Intent intent) {
        // The token key is built from the login type, so loginType "abc" reads
        // "stored_login_token_abc". A missing entry yields "", which counts as not logged in.
        String token =
                PreferenceManager.getDefaultSharedPreferences(controller.getMainActivity())
                        .getString("stored_login_token_" + loginType, "");

        // The login page opens only when no token is stored, a title is present and both the URL
        // and type are non-empty. loginTitle is only null-checked, so an empty title still
        // qualifies.
        if (token.isEmpty() && loginTitle != null && StringUtils.isNotEmpty(loginUrl) && StringUtils.isNotEmpty(loginType)) {
            intent.putExtra("content_url", loginUrl);
            intent.putExtra("login_title", loginTitle);
            intent.putExtra("login_token", loginType);
            // setClass turns the menu intent into an explicit WebContentActivity intent that keeps
            // the menu extras alongside the login ones.
            intent.setClass(controller.getMainActivity(), WebContentActivity.class);
            // The login page is started for a result with request code 1499, so the result comes
            // back to the main activity rather than to this cell.
            MirabexAppUtils.openActivityForResult(controller.getMainActivity(), WebContentActivity.class, intent, 1499);
        } else {
            // With a stored token or incomplete login settings, the intent is broadcast locally
            // without any login step.
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        }
    }

    public void setExtendedData(Serializable extendedData) {
        this.extendedData = extendedData;
    }

    public Serializable getExtendedData() {
        return extendedData;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Must be set to true after binding, or every tap is ignored.
     */
    public void setReady(boolean ready) {
        isReady = ready;
    }

    public void setNextScreenTitle(String nextScreenTitle) {
        this.nextScreenTitle = nextScreenTitle;
    }

    public void setSrcUrl(String srcUrl) {
        this.srcUrl = srcUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDestType() {
        return destType;
    }

    public void setDestType(String destType) {
        this.destType = destType;
    }

    public String getLine1() {
        return line1;
    }

    public void setLine1(String line1) {
        this.line1 = line1;
    }

    public String getLine2() {
        return line2;
    }

    public void setLine2(String line2) {
        this.line2 = line2;
    }

    public String getImgMd5() {
        return imgMd5;
    }

    public void setImgMd5(String imgMd5) {
        this.imgMd5 = imgMd5;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    @Override
    public void clearBlockData() {
        super.clearBlockData();

        isReady = false;
        url = "";
        srcUrl = "";
        destType = "";
        line1 = "";
        line2 = "";
        imgUrl = "";
        imgMd5 = "";
        nextScreenTitle = "";
        extendedData = null;
    }
}
