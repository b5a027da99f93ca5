/*
 * Base for the cell tests. Before each test it starts MainActivity under Robolectric and registers
 * a local receiver for the two click actions, collecting every intent it hears. click clears that
 * list, performs the click, runs the main looper and returns the first intent, and cell reads the
 * screen's cells by index.
 */
package com.mirabex.tunekast3.verticalui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.mirabex.tunekast3.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Starts the app and hears what its cells broadcast. */
@RunWith(RobolectricTestRunner.class)
public abstract class CellTest {

    protected MainActivity activity;
    private final List<Intent> sent = new ArrayList<>();

    @Before
    public void startApp() {
        // setup runs create, start and resume, so all three cells are inflated and initialized.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        IntentFilter filter = new IntentFilter("com.mirabex.KPURFM.sliderOrCurrentMasterItemClicked");
        filter.addAction("com.mirabex.KPURFM.menuItemClicked");
        // The receiver is registered before any click, so broadcasts sent earlier are not heard.
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                sent.add(intent);
            }
        }, filter);
    }

    @After
    public void stopGlide() {
        // Glide keeps a process-wide instance; tearing it down keeps requests and state from
        // carrying over into the next test.
        Glide.tearDown();
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T cell(int index) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The content view's first child is the LinearLayout that MainActivity sets: index 0 is
        // the carousel, 1 the current-playing cell and 2 the More cell.
        return (T) ((ViewGroup) content.getChildAt(0)).getChildAt(index);
    }

    protected Intent click(View view) {
        sent.clear();
        view.performClick();
        // Local broadcasts are delivered through the main looper, so without idling the list would
        // still be empty.
        idle();
        // null means the click broadcast nothing.
        return sent.isEmpty() ? null : sent.get(0);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void assertExtras(Intent intent, String... keysAndValues) {
        // Arguments alternate between key and expected value, and each key is the failure message;
        // an odd count throws ArrayIndexOutOfBoundsException. A null expected value passes only
        // when the extra is absent or null.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            assertEquals(keysAndValues[i], keysAndValues[i + 1], intent.getStringExtra(keysAndValues[i]));
        }
    }
}
