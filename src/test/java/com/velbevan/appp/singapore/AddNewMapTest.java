/*
 * Tests the add-map screen and the download flow. Starting from the main list's add card, they
 * build the activity it started and fire a download through the WebView's download listener. They
 * then check the confirmation dialog, the queued DownloadManager request, the new list row and the
 * opening of the saved file. They reuse MainActivityTest's start, idle and title helpers, so the
 * same looper timing applies.
 */
package com.velbevan.appp.singapore;

import static com.velbevan.appp.singapore.MainActivityTest.idle;
import static com.velbevan.appp.singapore.MainActivityTest.start;
import static com.velbevan.appp.singapore.MainActivityTest.title;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.util.Pair;
import android.webkit.DownloadListener;
import android.webkit.WebView;

import com.velbevan.appp.singapore.Util.GenericWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.nio.file.Files;

import app.listeners.DownloadConfirmListener;

/**
 * The tall h2000dp screen lets every card be laid out, so getChildAt can reach each list position.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AddNewMapTest {
    /**
     * Builds the activity that main last started, using that activity's own intent, and returns
     * its WebView. main must have started it just before, or the intent is null.
     */
    static WebView webView(MainActivity main, Class<?> screen) {
        return Robolectric.buildActivity(screen.asSubclass(android.app.Activity.class), shadowOf(main).getNextStartedActivity())
                .setup().get().findViewById(R.id.webview);
    }

    @Test
    public void showsTheStartPageWithTheDownloadConfirmation() {
        MainActivity main = start(null);
        main.findViewById(R.id.add_map_button).performClick();
        WebView webView = webView(main, AddNewMap.class);
        assertEquals(main.getString(R.string.add_map_url), shadowOf(webView).getLastLoadedUrl());
        assertTrue(shadowOf(webView).getDownloadListener() instanceof DownloadConfirmListener);
    }

    static AlertDialog download(DownloadListener listener) {
        // The content disposition names "marina.pdf", which then appears in the dialog message,
        // the destination path and the new row's title.
        listener.onDownloadStart("https://maps.example/get?id=7", "TestAgent", "attachment; filename=\"marina.pdf\"", "application/pdf", 10);
        // The latest dialog is the one this onDownloadStart just showed, so each call must come
        // right after one download start.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to save marina.pdf", shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    @Test
    public void aConfirmedDownloadIsEnqueuedListedFirstAndOpens() throws Exception {
        // Sets every existing row's time to 2 seconds, so the download stamped with the current
        // time sorts first.
        MainActivityTest.database().execSQL("UPDATE maintable SET DATETIMEINT=?", new Object[]{2});
        MainActivity main = start(null);
        main.findViewById(R.id.add_map_button).performClick();
        WebView webView = webView(main, AddNewMap.class);
        DownloadListener listener = shadowOf(webView).getDownloadListener();
        AddNewMap activity = (AddNewMap) webView.getContext();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        // After "No", nothing has been queued, and the last permission request seen is for storage
        // write.
        download(listener).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(0, downloads.getRequestCount());
        assertArrayEquals(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        download(listener).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // After "Yes", exactly one request sits at index 0, carrying the page's URL and user
        // agent.
        DownloadManager.Request request = downloads.getRequest(0);
        assertEquals(Uri.parse("https://maps.example/get?id=7"), shadowOf(request).getUri());
        assertTrue(shadowOf(request).getRequestHeaders().contains(new Pair<>("User-Agent", "TestAgent")));
        File file = new File(shadowOf(request).getDestination().getPath());
        // The destination path ends with the Download folder, then the package name, then the file
        // name.
        assertTrue(file.getPath().endsWith("Download/com.velbevan.appp.singapore/marina.pdf"));
        // The row was inserted on the click, not when the download ended, so a reload already
        // lists it at position 0.
        main.loadMaps();
        idle();
        assertEquals("marina.pdf", title(main, 0));
        file.getParentFile().mkdirs(); // the download's end, as DownloadManager writes it
        Files.write(file.toPath(), new byte[]{'%', 'P', 'D', 'F'});
        MapViewActivityTest.open(main, 0);
        // Opening the map reaches the PDF step with the saved file. There the expected error is an
        // UnsatisfiedLinkError, which shows the downloaded file was the one being opened.
        assertTrue(MapViewActivityTest.pdfError().contains("UnsatisfiedLinkError"));
    }

    @Test
    public void theWebViewScreenShowsTheRelationPage() {
        MainActivity main = start(null);
        // The relation menu entry starts GenericWebView, which loads the address given in WEBURL.
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_relation));
        assertEquals(main.getString(R.string.link_lina_group), shadowOf(webView(main, GenericWebView.class)).getLastLoadedUrl());
    }
}
