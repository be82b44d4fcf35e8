/*
 * Tests MainActivity's map list, its menus, its info cards, its ads and its permission request.
 * database() opens the same maps.db the activity reads, so rows added before start or before a
 * resume show up in the list. Static helpers build the activity, run two seconds of main-looper
 * work, add rows, read card titles, and make the database file unopenable so failure paths can be
 * checked. useValues writes remote values as JSON to a temp file and names it in the
 * database.values property, and the @After method clears that property.
 */
package com.velbevan.appp.singapore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import com.google.android.gms.ads.MobileAds;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import adapter.MapItem;
import database.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MainActivityTest {
    /**
     * setup() brings the activity to resumed, and idle then runs posted work so the list and cards
     * are filled before any assert.
     */
    static MainActivity start(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        // Moves the main looper's clock forward two seconds, running queued tasks and any delayed
        // ones that fall due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    static SQLiteDatabase database() {
        // Each call opens a new helper on maps.db. The first open runs onCreate, which seeds the
        // Singapore Map row with id 1.
        return new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
    }

    /**
     * FILE_NAME repeats the title and MAPICON is title + ".jpg", so "older" gives older.jpg. The
     * return value is the new row id, or -1 if SQLiteDatabase.insert fails.
     */
    static long addRow(String title, long opened) {
        ContentValues values = new ContentValues();
        values.put("TITLE", title);
        values.put("FILE_NAME", title);
        values.put("MAPICON", title + ".jpg");
        values.put("DATETIMEINT", opened);
        return database().insert("maintable", null, values);
    }

    static String title(MainActivity activity, int position) {
        // Reads the position-th child view, which matches the list position only while every card
        // is laid out.
        return ((TextView) activity.recyclerView.getChildAt(position).findViewById(R.id.map_title)).getText().toString();
    }

    /** Points the database stand-in at these values. */
    static void useValues(String json) throws Exception {
        // Makes a new temp file on each call, and the last call's path is the one the property
        // names.
        File file = File.createTempFile("values", ".json");
        Files.write(file.toPath(), json.getBytes());
        System.setProperty("database.values", file.getPath());
    }

    @After
    public void defaultValues() {
        // Clearing the property returns later tests to the default values.
        System.clearProperty("database.values");
    }

    @Test
    public void listsTheSeededMap() {
        MainActivity activity = start(null);
        // Only the seed row from DatabaseHelper.onCreate exists at this point.
        assertEquals(1, activity.recyclerView.getChildCount());
        assertEquals("Singapore Map", title(activity, 0));
    }

    @Test
    public void listsNewestOpenedFirstWithIconAndOpaqueColourAndReloadsOnResume() {
        // The activity is resumed before these rows exist, so they can appear only through the
        // reload that follows pause and resume.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        addRow("older", 1);
        // Long.MAX_VALUE / 2 is far above the current time in seconds, so "newest" sorts before
        // the seed row, while 1 sorts after it.
        addRow("newest", Long.MAX_VALUE / 2);
        controller.pause().resume();
        idle();
        MainActivity activity = controller.get();
        assertEquals("newest", title(activity, 0));
        assertEquals("Singapore Map", title(activity, 1));
        assertEquals("older", title(activity, 2));
        assertEquals("newest.jpg", ((MapItem) activity.mapItems.get(0)).mapIcon);
        // The seed row stores an empty MAPICON, yet its item has atraveldata.jpg, so an empty icon
        // name is replaced while loading.
        assertEquals("atraveldata.jpg", ((MapItem) activity.mapItems.get(1)).mapIcon);
        // Shifting right by 24 leaves the alpha byte, and 0xFF means the colour is fully opaque.
        assertEquals(0xFF, ((MapItem) activity.mapItems.get(2)).color >>> 24);
    }

    /** Puts a folder where the database is, so that opening it fails until unblockDatabase. */
    static void blockDatabase() {
        File file = RuntimeEnvironment.getApplication().getDatabasePath("maps.db");
        // Moving the file aside and making a folder with its name makes the next open fail. Both
        // steps must succeed, or the assert stops the test.
        assertTrue(file.renameTo(new File(file + ".saved")) && file.mkdir());
    }

    static void unblockDatabase() {
        File file = RuntimeEnvironment.getApplication().getDatabasePath("maps.db");
        // Needs blockDatabase to have run first. It deletes the empty folder and puts the real
        // file back.
        assertTrue(file.delete() && new File(file + ".saved").renameTo(file));
    }

    /** Opens the rename dialog on the long-pressed map and types the name, without confirming. */
    static AlertDialog renameDialog(MainActivity activity, String name) {
        // Menu id 1 is Rename, and it acts on the position stored by the earlier long press.
        activity.onContextItemSelected(new RoboMenuItem(1));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        EditText editText = (EditText) shadowOf(dialog).getView();
        // The dialog opens with the current title filled in, here the seed title.
        assertEquals("Singapore Map", editText.getText().toString());
        editText.setText(name);
        return dialog;
    }

    static void confirm(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void renamesAMapAndRefusesABlankName() {
        MainActivity activity = start(null);
        activity.recyclerView.getChildAt(0).performLongClick();
        // Two spaces count as a blank name, so a toast is shown and the title stays the same.
        confirm(renameDialog(activity, "  "));
        assertEquals("Please add a name", ShadowToast.getTextOfLatestToast());
        assertEquals("Singapore Map", title(activity, 0));
        // a database that can't be opened when the name is confirmed leaves the title as it was
        AlertDialog dialog = renameDialog(activity, "Harbour");
        // The database is blocked only after the dialog is open, so only the confirm step meets
        // the failure.
        blockDatabase();
        confirm(dialog);
        unblockDatabase();
        // Reloading after the file is restored shows that no rename reached the stored row.
        activity.loadMaps();
        idle();
        assertEquals("Singapore Map", title(activity, 0));
        confirm(renameDialog(activity, "Marina Bay"));
        assertEquals("Marina Bay", title(activity, 0));
    }

    @Test
    public void deletesTheLongPressedMap() {
        addRow("older", 1);
        MainActivity activity = start(null);
        // The seed row has the newer time, so "older" sits at index 1.
        activity.recyclerView.getChildAt(1).performLongClick();
        activity.onContextItemSelected(new RoboMenuItem(0));
        idle();
        // Menu id 0 removed the row itself from the database, not just the card.
        assertEquals(0, database().query("maintable", null, "TITLE=?", new String[]{"older"}, null, null, null).getCount());
        assertEquals(1, activity.recyclerView.getChildCount());
        assertEquals("Singapore Map", title(activity, 0));
        // a database that can't be opened keeps the map
        activity.recyclerView.getChildAt(0).performLongClick();
        blockDatabase();
        // The block covers only the delete call, and the reload afterwards shows the row is still
        // there.
        activity.onContextItemSelected(new RoboMenuItem(0));
        unblockDatabase();
        activity.loadMaps();
        idle();
        assertEquals("Singapore Map", title(activity, 0));
    }

    @Test
    public void tappingAMapOpensItAndTheAddCardOpensAddNewMap() {
        MainActivity activity = start(null);
        activity.recyclerView.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapViewActivity.class.getName(), intent.getComponent().getClassName());
        // The seed row's AUTOINCREMENT id is 1.
        assertEquals(1, intent.getIntExtra("_id", 0));
        activity.findViewById(R.id.add_map_button).performClick();
        assertEquals(AddNewMap.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void menusShareTheAppAndOpenTheRelationPageFromTheDrawer() {
        MainActivity activity = start(null);
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_share));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text names the app by its package in an id= parameter.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.velbevan.appp.singapore"));
        activity.drawerLayout.openDrawer(GravityCompat.START, false);
        ((NavigationView) activity.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.action_relation, 0);
        // The web view starts only after the drawer has finished closing, so the test idles, ends
        // the slide, then idles again.
        idle();
        activity.drawerLayout.computeScroll(); // the frame that ends the closing slide
        idle();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.velbevan.appp.singapore.Util.GenericWebView", web.getComponent().getClassName());
        assertEquals(activity.getString(R.string.link_lina_group), web.getStringExtra("WEBURL"));
        assertFalse(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void infoCardsFollowTheValuesAndCloseButtonsHideThem() throws Exception {
        MainActivity activity = start(null);
        // With the default values, both cards are shown, and the permission card carries this
        // text.
        assertEquals(View.VISIBLE, activity.inAppPermissionCard.getVisibility());
        assertEquals("Turn on notifications to hear of new maps first.", activity.inAppPermissionText.getText().toString());
        assertEquals(View.VISIBLE, activity.notOfficialCard.getVisibility());
        activity.findViewById(R.id.in_app_permission_info_card_close_btn).performClick();
        activity.findViewById(R.id.not_official_card_close_btn).performClick();
        assertEquals(View.GONE, activity.inAppPermissionCard.getVisibility());
        assertEquals(View.GONE, activity.notOfficialCard.getVisibility());
        // false, and values that are missing altogether, keep both cards hidden
        for (String values : new String[]{"{\"variable\":{\"messagingInAppPermission\":false,\"notOfficialStatus\":false}}", "{}"}) {
            // Each pass sets the values before starting a new activity, since the values are read
            // at start.
            useValues(values);
            activity = start(null);
            assertEquals(View.GONE, activity.inAppPermissionCard.getVisibility());
            assertEquals(View.GONE, activity.notOfficialCard.getVisibility());
        }
    }

    @Test
    public void adsStartOnceWhetherConsentCameAtStartOrThroughTheListener() {
        // Reading the counter first keeps the test independent of starts made by earlier tests.
        int starts = MobileAds.starts;
        MainActivity first = start(null);
        assertEquals(starts + 1, MobileAds.starts);
        assertNotNull(first.adView.loadedRequest);
        // Checked before idling: isMobileAdsInitialized is already true, yet the start count rises
        // only once the looper runs, giving one start per activity.
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(second.isMobileAdsInitialized.get());
        idle();
        assertEquals(starts + 2, MobileAds.starts);
        assertNotNull(second.adView.loadedRequest);
    }

    @Test
    public void requestsTheNotificationPermission() {
        MainActivity activity = start(null);
        // Starting the main screen requests POST_NOTIFICATIONS.
        assertArrayEquals(new String[]{"android.permission.POST_NOTIFICATIONS"}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void aResumeWithAUrlOpensItInTheWebViewOnce() {
        // The "url" extra makes the activity start GenericWebView with that address as WEBURL.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("url", "https://maps.example/")).setup();
        MainActivity activity = controller.get();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.velbevan.appp.singapore.Util.GenericWebView", web.getComponent().getClassName());
        assertEquals("https://maps.example/", web.getStringExtra("WEBURL"));
        shadowOf(activity).clearNextStartedActivities();
        controller.pause().resume(); // back from the web view
        // Nothing is started on the resume, so the address opens only once.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
