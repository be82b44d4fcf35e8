// Stand-in for the consent SDK's update task (no consent service here): the update succeeds,
// after which ads may be requested.
package M0;

import android.app.Activity;

import k2.K_2;

public final class n_2 implements Runnable {
    public final k2.b_2 client;
    public final K_2.SuccessListener success;

    public n_2(k2.b_2 client, Activity activity, P2.e_2 parameters, K_2.SuccessListener success, K_2.FailureListener failure, int kind, boolean debug) {
        this.client = client;
        this.success = success;
    }

    @Override
    public final void run() {
        client.preferences.edit().putBoolean("canRequestAds", true).apply();
        success.onConsentInfoUpdateSuccess();
    }
}
