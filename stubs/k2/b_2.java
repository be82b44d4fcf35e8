// Stand-in for the consent SDK's client (no consent service here): the consent state is kept in
// the app's preferences, as the SDK keeps it between runs.
package k2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public final class b_2 {
    public final SharedPreferences preferences;
    public final F_2 D;
    public final r_2 z = new r_2();

    public b_2(Context context) {
        preferences = context.getSharedPreferences("consent", Context.MODE_PRIVATE);
        D = new F_2(new K_2(this));
    }

    public static b_2 c(Context context) {
        return new b_2(context);
    }

    /** The consent form step: this stand-in has no form to show, so it reports no error. */
    public static void a(Activity activity, K_2.FormListener listener) {
        listener.onConsentFormDismissed(null);
    }
}
