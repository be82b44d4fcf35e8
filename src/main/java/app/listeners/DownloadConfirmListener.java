package app.listeners;

import helpers.PermissionHelper;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;

import com.velbevan.appp.singapore.AddNewMap;

import helpers.DismissListener;

/**
 * Asks the user to confirm each download by file name; the actual download runs only from the
 * dialog's "Yes" button.
 */
public final class DownloadConfirmListener implements DownloadListener {
    public final AddNewMap activity;

    public DownloadConfirmListener(AddNewMap activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(String uri, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        // The storage permission has not been granted yet
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && PermissionHelper.checkPermission(this.activity) == PackageManager.PERMISSION_DENIED) {
            PermissionHelper.requestPermission(this.activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
        }
        // The dialog is shown even while the permission request is still pending; the request does
        // not block or wait for an answer.
        // Name comes from the URL, Content-Disposition and MIME type, so the same name is shown
        // and used for saving.
        String filename = URLUtil.guessFileName(uri, contentDisposition, mimeType);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Download");
        builder.setMessage("Do you want to save " + filename);
        builder.setPositiveButton("Yes", new FileDownloadClickListener(activity, uri, userAgent, filename));
        builder.setNegativeButton("Cancel", new DismissListener(1));
        builder.create().show();
    }
}
