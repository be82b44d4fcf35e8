/*
 * Renames a map when its dialog is confirmed: it opens a new DatabaseHelper, reads and trims the
 * typed name, writes it to the TITLE column of the row for the list entry at position, closes the
 * helper and reloads the map list. An empty name only shows a toast, and the list is reloaded
 * after any outcome.
 */
package app.listeners;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.velbevan.appp.singapore.MainActivity;

import database.DatabaseHelper;
import adapter.MapItem;

public final class RenameNoteDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final EditText nameInput;
    public final int position;

    public RenameNoteDialogListener(MainActivity activity, EditText nameInput, int position) {
        this.activity = activity;
        this.nameInput = nameInput;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Context applicationContext = activity.getApplicationContext();
        SQLiteOpenHelper databaseHelper = new DatabaseHelper(applicationContext);
        SQLiteDatabase writableDatabase;
        try {
            writableDatabase = databaseHelper.getWritableDatabase();
        } catch (SQLException e) {
            e.printStackTrace();
            // On failure the database is null and the rename below is skipped.
            writableDatabase = null;
        }
        // Trimming first means a name of only spaces counts as empty and is rejected.
        String name = this.nameInput.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(activity, "Please add a name", Toast.LENGTH_LONG).show();
        } else if (writableDatabase != null) {
            // The position indexes activity.mapItems, so the list must still match the one the
            // dialog was opened for.
            int mapId = ((MapItem) activity.mapItems.get(this.position)).id;
            try {
                ContentValues contentValues = new ContentValues();
                contentValues.put("TITLE", name);
                writableDatabase.update("maintable", contentValues, "_id=" + mapId, null);
            } catch (SQLException e2) {
                e2.printStackTrace();
            }
        }
        try {
            // The helper is closed whether the rename ran, was skipped or failed.
            databaseHelper.close();
        } catch (SQLException e3) {
            e3.printStackTrace();
        }
        activity.loadMaps();
        System.out.println(name + "tranBD");
    }
}
