/*
 * Applies one remote value to a screen, chosen by the action code. Code 14 writes a String into
 * MainActivity's permission text. Any other code sets MapViewActivity's permission card visibility
 * from a Boolean. Only the activity given to the constructor is set, and the other field stays
 * null.
 */
package events;

import android.view.View;

import com.google.android.gms.internal.measurement.L1_2;
import com.velbevan.appp.singapore.MainActivity;
import com.velbevan.appp.singapore.MapViewActivity;

import callbacks.ResultCallback;

/**
 * 14: the main screen's permission card text; 15: the map view's permission card follows the
 * messaging flag.
 */
public final class ValueListener implements ResultCallback {
    public final int action;
    public MainActivity mainActivity;
    public MapViewActivity mapViewActivity;

    /**
     * Shared by both public constructors; it only stores the code.
     */
    private ValueListener(int action) {
        this.action = action;
    }

    public ValueListener(MainActivity activity, int action) {
        this(action);
        this.mainActivity = activity;
    }

    public ValueListener(MapViewActivity activity, int action) {
        this(action);
        this.mapViewActivity = activity;
    }

    @Override
    public final void onResult(L1_2 snapshot) {
        // Code 14 needs mainActivity to be set. A value that is not a String comes back as null,
        // and the text then shows empty.
        if (this.action == 14) {
            this.mainActivity.inAppPermissionText.setText((String) snapshot.G(String.class));
        } else if (snapshot.G(Boolean.class) != null) {
            this.mapViewActivity.inAppPermissionCard.setVisibility((Boolean) snapshot.G(Boolean.class) ? View.VISIBLE : View.GONE);
        }
    }
}
