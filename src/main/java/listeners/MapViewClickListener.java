/*
 * One listener class serves three of MapViewActivity's controls, chosen by the action code. Each
 * click reads the activity's fields at that moment, so those fields must be set before the first
 * click.
 */
package listeners;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.velbevan.appp.singapore.MapViewActivity;

/**
 * 0 hides the permission card, 1 shares the opened map, 2 opens or closes the bottom sheet.
 */
public final class MapViewClickListener implements View.OnClickListener {
    public final int action;
    public final MapViewActivity activity;

    public MapViewClickListener(MapViewActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Any code other than 0 or 1 falls to default and toggles the sheet.
        switch (this.action) {
            case 0:
                this.activity.inAppPermissionCard.setVisibility(View.GONE);
                return;
            case 1:
                // Stays empty when no row has this map's id, and the shared text is then blank.
                String text = "";
                // database.y must already hold the opened SQLiteDatabase from L1_2.N, or this cast
                // fails. For id 1, the seed row gives "Singapore Map (singapore_map.pdf)".
                try (Cursor query = ((SQLiteDatabase) this.activity.database.y).query("maintable", new String[]{"TITLE", "FILE_NAME"},
                        "_id=?", new String[]{String.valueOf(this.activity.mapId)}, null, null, null)) {
                    if (query.moveToFirst()) {
                        text = query.getString(0) + " (" + query.getString(1) + ")";
                    }
                }
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, text);
                // Wrapped in a chooser so the user picks the target app each time.
                this.activity.startActivity(Intent.createChooser(intent, "Share to"));
                return;
            default:
                BottomSheetBehavior behavior = this.activity.bottomSheetBehavior;
                // Any state other than expanded, including collapsed, dragging or settling, leads
                // to expanding.
                behavior.setState(behavior.getState() == BottomSheetBehavior.STATE_EXPANDED
                        ? BottomSheetBehavior.STATE_COLLAPSED : BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
