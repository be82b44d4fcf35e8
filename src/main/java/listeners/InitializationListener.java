/*
 * Prints a log line when the Mobile Ads SDK reports that its initialization has finished.
 */
package listeners;

import com.google.android.gms.ads.OnInitializationCompleteListener;

public final class InitializationListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete() {
        System.out.println("cww ads initialized");
    }
}
