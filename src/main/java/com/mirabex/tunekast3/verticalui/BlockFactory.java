/*
 * Inflates vertical-list cells into a parent and wires each one to a single VerticalUiController
 * shared by every cell it makes, so all of them share one image cache.
 */
package com.mirabex.tunekast3.verticalui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.mirabex.tunekast3.activities.MainActivity;

public class BlockFactory {

    private final MainActivity mainActivity;
    private final VerticalUiController verticalUi;

    public BlockFactory(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        verticalUi = new VerticalUiController(mainActivity);
    }

    /** A local id is the item type plus a multiple of 1000 that tells blocks apart. */
    public static int getItemTypeFromLocalId(int localId) {
        return localId % 1000;
    }

    public MainActivity getMainActivity() {
        return mainActivity;
    }

    public VerticalUiController verticalUi() {
        return verticalUi;
    }

    @SuppressWarnings("unchecked")
    public <T extends VerticalItemView> T createCell(int layoutId, ViewGroup parent) {
        // Inflating with attachToRoot false returns the cell itself, which is added on the next
        // line; the cast fails where the result is assigned if the layout's root is not a T.
        T cell = (T) LayoutInflater.from(mainActivity).inflate(layoutId, parent, false);
        parent.addView(cell);
        // setController must come before initialize, which expects the controller to be set.
        cell.setController(verticalUi);
        cell.initialize();
        return cell;
    }
}
