/*
 * Tests the More cell's click. Weather and traffic item types send the station's pages, other
 * types send the cell's own destination, clicks are ignored until the cell is ready and after it
 * is cleared, and a login without a stored token first opens WebContentActivity for a result. It
 * also checks that login page and the icon tint.
 */
package com.mirabex.tunekast3.verticalui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.activities.WebContentActivity;
import com.mirabex.tunekast3.analytics.AnalyticsEvent;
import com.mirabex.tunekast3.ui.MenuActions;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class VerticalViewMoreCellTest extends CellTest {

    /**
     * Extra keys for the menu name and the app-ref name.
     */
    private static final String MENU = "com.mirabex.KPURFM.menuItemExtras", REF = "com.mirabex.KPURFM.EXTRA_APP_REF_NAME";

    private VerticalViewMoreCell readyCell(int localId) {
        VerticalViewMoreCell cell = cell(2);
        // The local id is the cell's item type plus a multiple of 1000; no data object is
        // attached.
        cell.setData(new VerticalItemData(localId, null));
        cell.setNextScreenTitle("next");
        cell.setAnalyticsEvent(new AnalyticsEvent("event"));
        // Clicks are ignored until setReady(true).
        cell.setReady(true);
        return cell;
    }

    @Test
    public void weatherAndTrafficItemsOpenTheStationsPages() {
        // 2012 % 1000 is 12, the weather item; the next-screen URL is the station's weather URL
        // from string resources.
        Intent sent = click(readyCell(2012));
        assertEquals("com.mirabex.KPURFM.menuItemClicked", sent.getAction());
        // USE_NAME is sent as true for these station items.
        assertEquals(true, sent.getBooleanExtra("com.mirabex.KPURFM.USE_NAME", false));
        assertExtras(sent, MENU, MenuActions.WEATHER_MENU_NAME, REF, MenuActions.EVENT_WEATHER,
                "nxt_scrn_url", activity.getString(R.string.station_weather_url), "nxt_scrn_title", "next",
                "com.mirabex.KPURFM.EXTRA_ANALYTIC_EVENT", "event");
        // 13 is the traffic item, so the cell sends the traffic names and URL.
        assertExtras(click(readyCell(13)), MENU, MenuActions.TRAFFIC_NAME, REF, MenuActions.EVENT_TRAFFIC,
                "nxt_scrn_url", activity.getString(R.string.station_traffic_url), "nxt_scrn_title", "next");
    }

    @Test
    public void otherItemsOpenTheCellsOwnDestination() {
        // 1014 gives type 14, which is neither weather nor traffic, so the destination type is
        // sent as both the menu name and the app-ref name.
        VerticalViewMoreCell cell = readyCell(1014);
        cell.setDestType("podcasts");
        cell.setUrl("list");
        cell.setSrcUrl("feed");
        cell.setLine1("line");
        // An empty event name is unsupported, so no analytics extra is sent.
        cell.setAnalyticsEvent(new AnalyticsEvent(""));
        Intent sent = click(cell);
        // Here line1, not the next-screen title "next", becomes nxt_scrn_title, and view_type is
        // "list".
        assertExtras(sent, MENU, "podcasts", REF, "podcasts", "nxt_scrn_url", "list", "src_url", "feed",
                "nxt_scrn_title", "line", "view_type", "list");
        assertFalse(sent.hasExtra("EXTENDED_DATA"));
        assertFalse(sent.hasExtra("com.mirabex.KPURFM.EXTRA_ANALYTIC_EVENT"));

        // Extended data goes out as a serializable extra, and null item data still lets the click
        // send the destination.
        cell.setExtendedData("episode 7");
        cell.setData(null);
        sent = click(cell);
        assertEquals("podcasts", sent.getStringExtra(MENU));
        assertEquals("episode 7", sent.getSerializableExtra("EXTENDED_DATA"));
    }

    @Test
    public void clicksDoNothingUntilReadyAndAfterRecycling() {
        // A fresh cell that is not yet ready broadcasts nothing.
        assertNull(click(cell(2)));
        VerticalViewMoreCell cell = readyCell(12);
        // clearBlockData makes a ready cell ignore clicks again.
        cell.clearBlockData();
        assertNull(click(cell));
    }

    @Test
    public void loginWithoutStoredTokenOpensTheLoginPageFirst() {
        VerticalViewMoreCell cell = readyCell(12);
        // A null check token, with no token stored for the "sso" type, blocks the broadcast.
        cell.setLogin("title", "login", "sso", null);
        assertNull(click(cell));
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The cell opens the login page with request code 1499.
        assertEquals(1499, started.requestCode);
        assertEquals(WebContentActivity.class.getName(), started.intent.getComponent().getClassName());
        // The login URL is sent as content_url, the login type as login_token, and the menu name
        // as that of item type 12.
        assertExtras(started.intent, "content_url", "login", "login_title", "title", "login_token", "sso",
                MENU, MenuActions.WEATHER_MENU_NAME);

        // A token stored under "stored_login_token_" followed by the login type lets the click
        // broadcast without opening the login page.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("stored_login_token_sso", "t").commit();
        assertNotNull(click(cell));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void loginPageShowsItsUrlUnderItsTitle() {
        Intent intent = new Intent().putExtra("content_url", "https://example.com/").putExtra("login_title", "title");
        WebContentActivity page = Robolectric.buildActivity(WebContentActivity.class, intent).setup().get();
        // The WebView is the only child of the content view.
        WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://example.com/", shadowOf(webView).getLastLoadedUrl());
        assertEquals("title", page.getTitle());
    }

    @Test
    public void iconTakesTheThemeColourBesideTheMoreWord() {
        VerticalViewMoreCell cell = cell(2);
        ImageView icon = cell.findViewById(R.id.more_view_image_view);
        // PorterDuffColorFilter equality compares colour and mode, so the icon must be tinted with
        // SRC_IN in the theme colour.
        assertEquals(new PorterDuffColorFilter(activity.getColor(R.color.theme_color), PorterDuff.Mode.SRC_IN), icon.getColorFilter());
        // The cell's second child is the text view that reads "More".
        assertEquals("More", ((TextView) cell.getChildAt(1)).getText().toString());
    }
}
