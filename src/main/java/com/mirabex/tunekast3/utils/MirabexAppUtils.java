/*
 * Starts an activity for a result: setClass replaces any component on the intent but keeps its
 * extras, and the result returns under requestCode.
 */
package com.mirabex.tunekast3.utils;

import android.app.Activity;
import android.content.Intent;

public class MirabexAppUtils {

    public static void openActivityForResult(Activity activity, Class<?> activityClass, Intent intent, int requestCode) {
        intent.setClass(activity, activityClass);
        activity.startActivityForResult(intent, requestCode);
    }
}
