package consent;

import app.listeners.MainActivityRefresher;

import com.velbevan.appp.singapore.MainActivity;

import k2.K_2;

/**
 * A successful consent update: the consent form step, then the ads when they may be requested.
 */
public final class ConsentInfoListener implements K_2.SuccessListener {
    public final int action;
    public final MainActivity activity;

    public ConsentInfoListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        // Ads are loaded whether or not the form step reports an error; an error is only logged.
        k2.b_2.a(this.activity, error -> {
            if (error != null) {
                System.out.println("cww consent form " + error);
            }
            new MainActivityRefresher(this.activity).loadAdsIfAllowed();
        });
    }
}
