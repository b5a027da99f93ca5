// Stands in for the com.axhive utilities library, which no registry serves: only the calls the app makes.
package com.axhive.utils;

import android.text.TextUtils;

public class StringUtils {

    public static boolean isNotEmpty(CharSequence text) {
        return !TextUtils.isEmpty(text);
    }
}
