/*
 * Static wrappers over the AndroidX permission calls: one checks storage write, one requests
 * permissions, and one asks whether to explain the notification permission.
 */
package helpers;

import android.app.Activity;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public final class PermissionHelper {
    /** -1 (PERMISSION_DENIED) while storage write is not granted, else 0. */
    public static int checkPermission(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /**
     * Every request uses request code 1, so the activity's result callback receives 1 for each of
     * them.
     */
    public static void requestPermission(Activity activity, String[] permissions) {
        ActivityCompat.requestPermissions(activity, permissions, 1);
    }

    /**
     * Asks the system whether a rationale should be shown before POST_NOTIFICATIONS is requested.
     */
    public static boolean shouldShowNotificationRationale(Activity activity) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.POST_NOTIFICATIONS");
    }
}
