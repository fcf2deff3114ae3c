package com.bosphere.filelogger;

import android.util.Log;

/**
 * Stand-in for FileLogger (com.bosphere.filelogger), which no registry here serves: the lines go
 * to the Android log.
 */
public final class FL {
    private FL() {
    }

    public static void i(String tag, String fmt, Object... args) {
        Log.i(tag, args.length == 0 ? fmt : String.format(fmt, args));
    }
}
