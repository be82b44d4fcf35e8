/*
 * One click handler class serves several main-screen buttons; the action code passed in when it is
 * built picks what a click does, so each button needs its own instance.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.velbevan.appp.singapore.AddNewMap;
import com.velbevan.appp.singapore.MainActivity;

public final class MainButtonClickListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;

    public MainButtonClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Context context;
        switch (this.action) {
            // 0 and 1 hide their panels; any other code opens AddNewMap.
            case 0:
                // GONE rather than INVISIBLE, so the card also gives up its layout space.
                this.activity.inAppPermissionCard.setVisibility(View.GONE);
                return;
            case 1:
                this.activity.notOfficialCard.setVisibility(View.GONE);
                return;
            default:
                context = this.activity;
                // The intent is built with the application context while the activity itself
                // starts it.
                context.startActivity(new Intent(context.getApplicationContext(), AddNewMap.class));
                return;
        }
    }
}
