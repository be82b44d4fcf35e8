/*
 * Calls initAds on the main activity only when consentInformation.a() returns true, and does
 * nothing otherwise, so ads wait on that check.
 */
package app.listeners;

import com.velbevan.appp.singapore.MainActivity;

public final class MainActivityRefresher {
    public final MainActivity activity;

    public MainActivityRefresher(MainActivity activity) {
        this.activity = activity;
    }

    public final void loadAdsIfAllowed() {
        if (activity.consentInformation.a()) {
            activity.initAds();
        }
    }
}
