/*
 * Handles a result snapshot in one of two modes chosen by the action code given at construction.
 * Code 0 reads a Boolean flag that shows or hides the in-app permission card and, when the flag is
 * true, also sets up a ValueListener with code 14. Any other code puts the snapshot's text into
 * that card.
 */
package app.listeners;

import android.view.View;

import com.velbevan.appp.singapore.MainActivity;
import com.google.android.gms.internal.measurement.L1_2;

import callbacks.ResultCallback;
import events.ValueListener;

public final class MainActivityCallback implements ResultCallback {
    public final int action;
    public final MainActivity activity;

    public MainActivityCallback(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onResult(L1_2 snapshot) {
        switch (this.action) {
            case 0:
                // A missing Boolean leaves the earlier messagingAllowed value in place, so the
                // check below uses the last known flag.
                if (snapshot.G(Boolean.class) != null) {
                    this.activity.messagingAllowed = (Boolean) snapshot.G(Boolean.class);
                }
                System.out.println("cww permission" + this.activity.messagingAllowed);
                if (this.activity.messagingAllowed.booleanValue()) {
                    this.activity.inAppPermissionCard.setVisibility(View.VISIBLE);
                    this.activity.databaseReference.b("variable").b("messagingInAppText").a(new ValueListener(this.activity, 14));
                    return;
                } else {
                    this.activity.inAppPermissionCard.setVisibility(View.GONE);
                    return;
                }
            default:
                // Any action other than 0 lands here and treats the snapshot as the card's text.
                String text = (String) snapshot.G(String.class);
                MainActivity mainActivity = this.activity;
                mainActivity.inAppPermissionText.setText(text);
                return;
        }
    }
}
