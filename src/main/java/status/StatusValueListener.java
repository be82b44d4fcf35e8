/*
 * Shows the not-official card only when the remote snapshot holds Boolean true. False, a missing
 * value or a value of another type all hide it.
 */
package status;

import android.view.View;

import com.google.android.gms.internal.measurement.L1_2;
import com.velbevan.appp.singapore.MainActivity;

import callbacks.ResultCallback;

/**
 * The not-official card shows while the remote status is true.
 */
public final class StatusValueListener implements ResultCallback {
    public final int action;
    public final MainActivity activity;

    public StatusValueListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onResult(L1_2 snapshot) {
        // Boolean.TRUE.equals also accepts the null that G returns for a missing or mistyped
        // value, which counts as hidden.
        this.activity.notOfficialCard.setVisibility(Boolean.TRUE.equals(snapshot.G(Boolean.class)) ? View.VISIBLE : View.GONE);
    }
}
