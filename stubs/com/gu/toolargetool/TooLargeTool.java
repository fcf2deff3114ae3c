/* Stand-in for the TooLargeTool debug library: startLogging does nothing. */
package com.gu.toolargetool;

import android.app.Application;

public final class TooLargeTool {
    private TooLargeTool() {
    }

    public static void startLogging(Application application) {
    }
}
