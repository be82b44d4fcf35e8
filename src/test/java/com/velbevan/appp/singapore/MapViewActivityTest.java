/*
 * Robolectric tests for the map screen, opened the way a tap on the main list opens it. open()
 * clicks a row, takes the intent that click started and builds MapViewActivity from it, then
 * idle() runs what the setup posted. Rows are added and read back through MainActivityTest's
 * shared database helpers and column(), so each test checks both what the screen shows and what it
 * wrote to maintable. pdfError() polls the log because PDF decoding ends off the main thread. The
 * @After step clears the "database.values" property, so values swapped in by one test do not reach
 * the next.
 */
package com.velbevan.appp.singapore;

import static com.velbevan.appp.singapore.MainActivityTest.addRow;
import static com.velbevan.appp.singapore.MainActivityTest.database;
import static com.velbevan.appp.singapore.MainActivityTest.idle;
import static com.velbevan.appp.singapore.MainActivityTest.start;
import static com.velbevan.appp.singapore.MainActivityTest.title;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The 2000dp-tall screen gives the recycler room to lay out a child view for every row the tests
 * tap, because getChildAt only sees views that were laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MapViewActivityTest {
    /** Opens the map at this position of the main list, as a tap does. */
    static MapViewActivity open(MainActivity main, int position) {
        // The child index equals the list position only while the list is unscrolled, which holds
        // for a freshly started MainActivity.
        main.recyclerView.getChildAt(position).performClick();
        // This pops the intent the click started; it is null if the click started nothing, and
        // building the activity would then fail.
        Intent intent = shadowOf(main).getNextStartedActivity();
        // setup() drives the activity through create, start and resume, so the dialogs, web view
        // and database writes made there can be checked at once.
        MapViewActivity activity = Robolectric.buildActivity(MapViewActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Returns the column as text for the row with this _id, or null when no such row exists; the
     * deletion test relies on that null.
     */
    static String column(String column, long id) {
        Cursor cursor = database().query("maintable", new String[]{column}, "_id=?", new String[]{"" + id}, null, null, null);
        return cursor.moveToFirst() ? cursor.getString(0) : null;
    }

    /** The viewer's load error, once its background decoding has ended. */
    static String pdfError() throws InterruptedException {
        // Polls up to 100 times at 50 ms, about 5 seconds, until PDFView logs anything, running
        // main-looper tasks between tries so posted callbacks can complete.
        for (int i = 0; i < 100 && ShadowLog.getLogsForTag("PDFView").isEmpty(); i++) {
            Thread.sleep(50);
            idle();
        }
        // Returns the text of the first "load pdf error" throwable, or null if the viewer logged
        // no load failure.
        return ShadowLog.getLogsForTag("PDFView").stream().filter(log -> log.msg.equals("load pdf error"))
                .map(log -> log.throwable.toString()).findFirst().orElse(null);
    }

    @After
    public void defaultValues() {
        System.clearProperty("database.values");
    }

    @Test
    public void openingMarksTheMapJustOpenedSoTheListPutsItFirst() {
        // Every existing row is set to DATETIMEINT 2 so that page.html starts below them at
        // position 1.
        database().execSQL("UPDATE maintable SET DATETIMEINT=?", new Object[]{2});
        long id = addRow("page.html", 1);
        MainActivity main = start(null);
        open(main, 1);
        // A 60-second tolerance absorbs the time between the write and this check.
        assertEquals(System.currentTimeMillis() / 1000, Long.parseLong(column("DATETIMEINT", id)), 60);
        main.loadMaps();
        idle();
        assertEquals("page.html", title(main, 0));
    }

    @Test
    public void aBundledPdfGoesToTheViewerFromAssets() throws Exception {
        MapViewActivity activity = open(start(null), 0);
        // A weight of 1 means the PDF view takes the layout's free space.
        assertEquals(1.0f, ((LinearLayout.LayoutParams) activity.pdfView.getLayoutParams()).weight, 0);
        // the asset source copies the asset to the cache, then pdfium's renderer is absent on the JVM
        assertTrue(pdfError().contains("UnsatisfiedLinkError"));
        // The cached copy is named after the asset with "-pdfview.pdf" added.
        assertTrue(new File(activity.getCacheDir(), "singapore_map.pdf-pdfview.pdf").exists());
    }

    @Test
    public void aMissingPdfOffersToDeleteItsRecord() {
        long id = addRow("gone.pdf", 1);
        MainActivity main = start(null);
        MapViewActivity activity = open(main, 1);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Your file not exist", shadowOf(dialog).getTitle().toString());
        // The negative button only dismisses the dialog: the record stays and the activity keeps
        // running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals("gone.pdf", column("FILE_NAME", id));
        assertFalse(activity.isFinishing());
        activity = open(main, 1);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(column("FILE_NAME", id));
        assertEquals("Record deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void otherFilesLoadInTheWebViewWithTheirTitle() {
        addRow("page.html", 1);
        addRow("atraveldata.jpg", 1);
        MainActivity main = start(null);
        MapViewActivity activity = open(main, 1);
        WebView webView = activity.findViewById(R.id.webview_map);
        // A plain file name is loaded unchanged, while the jpg row below is loaded from the asset
        // folder URL.
        assertEquals("page.html", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getBuiltInZoomControls());
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "Marina Bay");
        assertEquals("Marina Bay", activity.mapWebTitleBar.getText().toString());
        activity = open(main, 2);
        assertEquals("file:///android_asset/atraveldata.jpg", shadowOf((WebView) activity.findViewById(R.id.webview_map)).getLastLoadedUrl());
    }

    @Test
    public void theNoteShowsTheRowsNoteAndSavesEachKeystroke() {
        MapViewActivity activity = open(start(null), 0);
        EditText note = activity.noteInput.getEditText();
        // Setting the text is enough to store it, with no save action; row 1 is the row shown at
        // position 0.
        note.setText("Hawker centres");
        assertEquals("Hawker centres", column("NOTE", 1));
        activity = open(start(null), 0);
        assertEquals("Hawker centres", activity.noteInput.getEditText().getText().toString());
    }

    @Test
    public void tappingTheSheetOpensAndClosesItAndTheIconFollows() {
        MapViewActivity activity = open(start(null), 0);
        activity.bottomSheet.performClick();
        idle();
        // 3 and 4 are BottomSheetBehavior's expanded and collapsed states.
        assertEquals(3, activity.bottomSheetBehavior.getState());
        assertEquals(180f, activity.toggleIcon.getRotation(), 0);
        activity.bottomSheet.performClick();
        idle();
        assertEquals(4, activity.bottomSheetBehavior.getState());
        assertEquals(0f, activity.toggleIcon.getRotation(), 0);
    }

    @Test
    public void theShareButtonOffersTheMap() {
        MapViewActivity activity = open(start(null), 0);
        activity.findViewById(R.id.share_map_button).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Singapore Map"));
    }

    @Test
    public void thePermissionCardFollowsTheValueTheBannerLoadsAndNotificationsAreAsked() throws Exception {
        MapViewActivity activity = open(start(null), 0);
        assertEquals(View.VISIBLE, activity.inAppPermissionCard.getVisibility());
        activity.findViewById(R.id.in_app_permission_info_card_close_btn).performClick();
        assertEquals(View.GONE, activity.inAppPermissionCard.getVisibility());
        assertNotNull(((AdView) activity.findViewById(R.id.ad_view)).loadedRequest);
        assertArrayEquals(new String[]{"android.permission.POST_NOTIFICATIONS"}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // The swapped-in values turn messagingInAppPermission off, so the next open must hide the
        // card.
        MainActivityTest.useValues("{\"variable\":{\"messagingInAppPermission\":false}}");
        activity = open(start(null), 0);
        assertEquals(View.GONE, activity.inAppPermissionCard.getVisibility());
    }
}
