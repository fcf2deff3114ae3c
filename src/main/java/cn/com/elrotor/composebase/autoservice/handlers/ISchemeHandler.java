package cn.com.elrotor.composebase.autoservice.handlers;

import android.content.Context;
import android.net.Uri;

/**
 * A module's handler for the app's own scheme, found through ServiceLoader.
 */
public interface ISchemeHandler {
    /**
     * @return true when this handler took the uri
     */
    boolean handleScheme(Context context, Uri uri);
}
