// Stands in for the com.axhive logging library, which no registry serves: only the calls the app makes.
package com.axhive.logging;

import android.util.Log;

public class LogFactory {

    public static LogFactory get() {
        return new LogFactory();
    }

    public void i(Class<?> source, String message) {
        Log.i(source.getSimpleName(), message);
    }
}
