/*
 * Deletes the maintable row whose _id is mapId when the dialog button is pressed, then shows a
 * long toast and closes the map view screen.
 */
package app.listeners;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import com.velbevan.appp.singapore.MapViewActivity;

public final class DeleteNoteDialogListener implements DialogInterface.OnClickListener {
    public final MapViewActivity activity;
    public final int mapId;

    public DeleteNoteDialogListener(MapViewActivity activity, int mapId) {
        this.activity = activity;
        this.mapId = mapId;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ((SQLiteDatabase) activity.database.y).delete("maintable", "_id=" + this.mapId, null);
        Toast.makeText(activity, "Record deleted", Toast.LENGTH_LONG).show();
        // Closing after the delete keeps the screen from showing a removed record.
        activity.finish();
    }
}
