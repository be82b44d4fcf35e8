/*
 * Runs when the user confirms a download. It queues the file with the system DownloadManager and
 * straight away inserts a maintable row for it, so the map list shows the file before the download
 * ends. The row uses the file name as both FILE_NAME and TITLE, and the current time in seconds as
 * DATETIMEINT, which places it first in the newest-first list.
 */
package app.listeners;

import android.app.DownloadManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;

import com.velbevan.appp.singapore.AddNewMap;

import database.DatabaseHelper;

/**
 * "Yes" on the download dialog: downloads into Downloads/<package name>/ and lists the new map.
 */
public final class FileDownloadClickListener implements DialogInterface.OnClickListener {
    public final AddNewMap activity;
    public final String uri;
    public final String userAgent;
    public final String fileName;

    public FileDownloadClickListener(AddNewMap activity, String uri, String userAgent, String fileName) {
        this.activity = activity;
        this.uri = uri;
        this.userAgent = userAgent;
        this.fileName = fileName;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(this.uri));
        // Passes on the page's user agent so the server sees the same client that made the
        // request.
        request.addRequestHeader("User-Agent", this.userAgent);
        request.setTitle(this.fileName);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file is saved to Downloads/<package>/<fileName>, for example
        // Download/com.velbevan.appp.singapore/marina.pdf in the tests.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, this.activity.getPackageName() + "/" + this.fileName);
        ((DownloadManager) this.activity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        // A new helper is opened for this one insert and closed right after it.
        DatabaseHelper databaseHelper = new DatabaseHelper(this.activity);
        ContentValues values = new ContentValues();
        values.put("FILE_NAME", this.fileName);
        values.put("TITLE", this.fileName);
        // Seconds rather than milliseconds, the same unit the seed row in DatabaseHelper uses.
        values.put("DATETIMEINT", System.currentTimeMillis() / 1000);
        databaseHelper.getWritableDatabase().insert("maintable", null, values);
        databaseHelper.close();
    }
}
