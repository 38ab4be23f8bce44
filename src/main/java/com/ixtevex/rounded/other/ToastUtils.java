/*
 * Shows a long toast unless the same message was shown within the last four seconds, keyed by
 * message text with the last show time.
 */
package com.ixtevex.rounded.other;

import android.content.Context;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

public class ToastUtils {

    private static final Map<Object, Long> recentToasts = new HashMap<>();

    private static boolean isRecentlyShown(Object message) {
        Long recentTime = recentToasts.get(message);
        if (null != recentTime) {
            long now = System.currentTimeMillis();
            // four seconds
            if ((recentTime + 4000) >= now) {
                return true;
            }
        }
        return false;
    }

    /**
     * synchronized serialises the check and the put on the shared HashMap.
     */
    public static synchronized void showOnce(Context context, String message) {
        if (!isRecentlyShown(message)) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            recentToasts.put(message, System.currentTimeMillis());
        }
    }
}
