// Stand-in for an outside SDK's per-resume hook; the app's files say nothing more of it, so it
// does nothing visible.
package Y2;

import android.app.Activity;

public final class b_2 {
    public static void b(Activity activity) {
    }
}
