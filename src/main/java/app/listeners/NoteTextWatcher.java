/*
 * On each text change, writes the full note into the NOTE column of the current map's row and
 * stamps it with the time in seconds.
 */
package app.listeners;

import android.content.ContentValues;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.Editable;
import android.text.TextWatcher;

import com.velbevan.appp.singapore.MapViewActivity;
import com.google.android.gms.internal.measurement.L1_2;

public final class NoteTextWatcher implements TextWatcher {
    public final MapViewActivity activity;

    public NoteTextWatcher(MapViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        L1_2 dbHelper = activity.database;
        int mapId = activity.mapId;
        String noteStr = text.toString();
        try {
            ContentValues values = new ContentValues();
            values.put("NOTE", noteStr);
            // Dividing milliseconds by 1000 keeps whole seconds, e.g. 5999 ms becomes 5.
            values.put("DATETIMEINT", Long.valueOf(System.currentTimeMillis() / 1000));
            ((SQLiteDatabase) dbHelper.y).update("maintable", values, "_id=" + mapId, null);
        } catch (SQLException e) {
            // A failed write is only logged; the next change writes the whole text again.
            e.printStackTrace();
        }
    }
}
