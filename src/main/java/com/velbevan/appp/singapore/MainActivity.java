/*
 * Home screen that lists saved map records from the local "maintable" table in a RecyclerView,
 * most recently stamped first. onCreate requests notification permission on newer Android, starts
 * a consent information update and starts ads once consent allows, registers listeners on two
 * "variable" children of the remote reference, wires the toolbar, drawer and buttons, then fills
 * the list. The adapter shares the mapItems list with this activity. loadMaps clears and refills
 * that list from the table, and runs again from onResume and after every context-menu action so
 * the screen follows database changes. Context-menu item 0 deletes the long-pressed record and
 * item 1 opens a rename dialog, both indexing mapItems by the adapter's selectedPosition.
 */
package com.velbevan.appp.singapore;

import helpers.DismissListener;
import helpers.PermissionHelper;

import callbacks.RequestResultCallback;

import M0.n_2;

import consent.ConsentInfoListener;

import database.DatabaseHelper;

import adapter.MapAdapter;
import adapter.MapItem;

import listeners.InitializationListener;
import app.listeners.MainActivityCallback;
import app.listeners.MainButtonClickListener;
import app.listeners.RenameNoteDialogListener;

import status.StatusValueListener;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velbevan.appp.singapore.Util.GenericWebView;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.measurement.L1_2;
import com.google.android.material.navigation.NavigationView;

import h3.c_2;
import h3.e_2;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import k2.F_2;
import k2.K_2;
import k2.r_2;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Assigned in onCreate and read statically by MapViewActivity to build the Downloads subfolder
     * path, so it is null until this activity has been created in the process.
     */
    public static String packageName;

    public DrawerLayout drawerLayout;

    public ActionBarDrawerToggle drawerToggle;

    public Toolbar toolbar;

    public RecyclerView recyclerView;

    public MapAdapter mapAdapter;

    public AdView adView;

    public K_2 consentInformation;

    public c_2 databaseReference;

    public CardView inAppPermissionCard;

    public TextView inAppPermissionText;

    public CardView notOfficialCard;

    public TextView notOfficialText;

    /**
     * Guards initAds so the ads initialisation and banner request run at most once per activity
     * instance, however many times initAds is called.
     */
    public final AtomicBoolean isMobileAdsInitialized = new AtomicBoolean(false);

    /**
     * The same list object is handed to the adapter in onCreate, so clearing and refilling it in
     * loadMaps changes what the adapter shows without reassigning anything.
     */
    public final ArrayList mapItems = new ArrayList<>();

    public boolean inAppPermissionHidden = false;

    public boolean notOfficialHidden = false;

    public Boolean messagingAllowed = false;

    public final ActivityResultLauncher<String> notificationPermissionLauncher;

    public MainActivity() {
        ActivityResultContracts.RequestPermission contract = new ActivityResultContracts.RequestPermission();
        RequestResultCallback callback = new RequestResultCallback(8);
        // Registration happens in the constructor because activity result launchers must be
        // registered before the activity reaches the started state.
        this.notificationPermissionLauncher = registerForActivityResult(contract, callback);
    }

    @Override
    public final boolean onContextItemSelected(MenuItem menuItem) {
        // Read before any action, so both branches act on the row that was long-pressed when the
        // menu opened.
        int position = this.mapAdapter.selectedPosition;
        // The database is opened for both menu items, even the rename one that does not use it
        // here.
        DatabaseHelper databaseHelper = new DatabaseHelper(this);
        SQLiteDatabase database = null;
        // If opening the database fails the exception is only printed and database stays null, so
        // the delete is skipped.
        try {
            database = databaseHelper.getWritableDatabase();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        int itemId = menuItem.getItemId();
        if (itemId == 0) {
            System.out.println("tran 0 " + position);
            MapItem mapItem = (MapItem) this.mapItems.get(position);
            String id = Long.toString(mapItem.id);
            if (database != null) {
                // The numeric record id is concatenated into the where clause, so exactly the row
                // backing the tapped card is removed.
                database.delete("maintable", "_id=" + id, null);
            }
        } else if (itemId == 1) {
            System.out.println("tran 1 " + position);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Change your map name");
            builder.setMessage("Edit your map name ");
            MapItem mapItem2 = (MapItem) this.mapItems.get(position);
            EditText editText = new EditText(this);
            editText.setText(mapItem2.title);
            builder.setView(editText);
            builder.setPositiveButton("Yes", new RenameNoteDialogListener(this, editText, position));
            builder.setNegativeButton("Cancel", new DismissListener(3));
            builder.create().show();
        }
        try {
            databaseHelper.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // loadMaps then rebuilds mapItems from the table, so a deleted row disappears from the
        // list.
        this.mapAdapter.notifyDataSetChanged();
        loadMaps();
        return super.onContextItemSelected(menuItem);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        // Stored before anything else so MapViewActivity can locate downloaded files once this
        // screen exists.
        packageName = getApplicationContext().getPackageName();
        this.databaseReference = e_2.a().b();
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions skip the
        // request entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                if (PermissionHelper.shouldShowNotificationRationale(this)) {
                    this.notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                } else {
                    this.notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                }
            }
        }
        this.adView = findViewById(R.id.ad_view);
        P2.e_2 requestConfiguration = new P2.e_2(10);
        // The consent information object is kept in consentInformation so the check below and
        // later code can ask whether ads may be requested.
        K_2 consentInfo = (K_2) ((F_2) k2.b_2.c(this).D).a_3();
        this.consentInformation = consentInfo;
        ConsentInfoListener successListener = new ConsentInfoListener(this, 4);
        RequestResultCallback failureListener = new RequestResultCallback(9);
        // Request a consent info update on the consent executor
        synchronized (consentInfo.c) {
            consentInfo.d = true;
        }
        k2.b_2 consentClient = consentInfo.b;
        n_2 updateTask = new n_2(consentClient, this, requestConfiguration, successListener, failureListener, 4, false);
        ((r_2) consentClient.z).execute(updateTask);
        // initAds ignores repeat calls, so starting ads here does not conflict with any later
        // start.
        if (this.consentInformation.a()) {
            initAds();
        }
        this.inAppPermissionCard = findViewById(R.id.in_app_permission_info_card);
        this.inAppPermissionText = findViewById(R.id.in_app_permission_info_card_text_message);
        // The same listener class serves three buttons; its second argument (0, 1 or 2) selects
        // which button's behaviour runs.
        findViewById(R.id.in_app_permission_info_card_close_btn).setOnClickListener(new MainButtonClickListener(this, 0));
        getResources().getString(2131820749);
        // The card and text views are looked up before the listener is registered, so they are
        // already assigned whenever the callback fires.
        this.databaseReference
                .b("variable")
                .b("messagingInAppPermission")
                .a(
                        new MainActivityCallback(
                                this, 0
                        )
                );
        this.notOfficialCard = findViewById(R.id.not_official_card);
        this.notOfficialText = findViewById(R.id.not_official_card_text_message);
        // Mode 1 of the shared click listener belongs to the not-official card's close button.
        findViewById(R.id.not_official_card_close_btn).setOnClickListener(new MainButtonClickListener(this, 1));
        getResources().getString(2131820631);
        // Same pattern as the permission card, but on the notOfficialStatus child and with
        // StatusValueListener.
        this.databaseReference.b("variable").b("notOfficialStatus").a(new StatusValueListener(this, 14));
        Toolbar toolbar = findViewById(R.id.toolbar);
        this.toolbar = toolbar;
        // Install the toolbar as the support action bar
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The toggle is registered as a drawer listener and synced so the toolbar icon matches the
        // drawer's open or closed state.
        DrawerLayout layout = this.drawerLayout = findViewById(R.id.activity_main_drawerlayout);
        ActionBarDrawerToggle toggle = this.drawerToggle = new ActionBarDrawerToggle(this, layout, this.toolbar, R.string.drawer_open, R.string.drawer_close);
        this.drawerLayout.addDrawerListener(toggle);
        this.drawerToggle.syncState();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((NavigationView) findViewById(R.id.navigationView)).setNavigationItemSelectedListener(this);
        // Mode 2 of the shared click listener handles the add-map button.
        findViewById(R.id.add_map_button).setOnClickListener(new MainButtonClickListener(this, 2));
        this.recyclerView = findViewById(R.id.card_item_recyclerview);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Long-pressing a card opens a context menu whose items 0 and 1 are handled in
        // onContextItemSelected.
        registerForContextMenu(this.recyclerView);
        // Fields are set directly; items is this activity's mapItems list, so the adapter needs no
        // separate refresh wiring.
        MapAdapter adapter = new MapAdapter();
        adapter.context = this;
        adapter.items = this.mapItems;
        (adapter.database = new L1_2(this, 8)).N();
        this.mapAdapter = adapter;
        // First fill of the list; onResume reloads again when the activity comes to the
        // foreground.
        loadMaps();
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        // Drawer entries reuse the options-menu handling, so share and relation behave the same
        // from drawer and toolbar; returning true marks the entry as selected.
        onOptionsItemSelected(menuItem);
        this.drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.maindrawermenu, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // Share builds a plain-text SEND intent holding the app's store page and lets the user
        // pick a target through a chooser.
        if (itemId == R.id.action_share) {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.SUBJECT", "App I want to share");
            intent.putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=com.velbevan.appp.singapore\n");
            startActivity(Intent.createChooser(intent, "Share to"));
            System.out.println("cww share menu");
        } else if (itemId == R.id.action_relation) {
            openWebView(getResources().getString(R.string.link_lina_group));
            System.out.println("cww relation group");
        } else {
            // Anything else, including the drawer toggle's home item, goes to the superclass;
            // handled items return true.
            return super.onOptionsItemSelected(menuItem);
        }
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        Y2.b_2.b(this);
        // Reloading on every resume picks up DATETIMEINT changes made when a map was opened, so
        // the list order updates.
        loadMaps();
        try {
            // getExtras() is null when the intent carries no extras; the resulting exception is
            // caught below and only printed.
            String url = getIntent().getExtras().getString("url");
            if (url != null) {
                openWebView(url);
                // Removing the extra after opening it stops a later resume from opening the same
                // page again.
                getIntent().removeExtra("url");
            }
        } catch (Exception unused) {
            System.out.println("cww error");
        }
    }

    public final void openWebView(String link) {
        Intent intent = new Intent(getApplicationContext(), GenericWebView.class);
        // GenericWebView receives the address under WEBURL together with the type value 1.
        intent.putExtra("WEBURL", link);
        intent.putExtra("WEBURLTYPE", 1);
        startActivity(intent);
    }

    public final void initAds() {
        // getAndSet returns the previous value, so only the first call sees false and proceeds;
        // every later call returns at once.
        if (this.isMobileAdsInitialized.getAndSet(true)) {
            return;
        }
        MobileAds.a(this, new InitializationListener());
        l.n_2 adRequestBuilder = new l.n_2();
        s1.e_2 adRequest = new s1.e_2(adRequestBuilder);
        this.adView.a(adRequest);
    }

    public final void loadMaps() {
        // Clearing first makes each call a full rebuild rather than an append, so rows never
        // appear twice.
        this.mapItems.clear();
        DatabaseHelper databaseHelper = new DatabaseHelper(this);
        SQLiteDatabase database = null;
        try {
            database = databaseHelper.getWritableDatabase();
        } catch (SQLException e) {
            e.printStackTrace();
            // A failed open leaves the list empty.
            this.recyclerView.setAdapter(this.mapAdapter);
            return;
        }
        // Sorted by DATETIMEINT descending; MapViewActivity stamps that column with the current
        // time in seconds when a map opens, so the most recently opened map comes first.
        Cursor query = database.query("maintable", new String[]{"_id", "FILE_NAME", "TITLE", "MAPICON", "COLORID"}, null, null, null, null, "DATETIMEINT DESC");
        while (query.moveToNext()) {
            int id = query.getInt(query.getColumnIndex("_id"));
            query.getString(query.getColumnIndex("FILE_NAME"));
            String title = query.getString(query.getColumnIndex("TITLE"));
            String mapIcon = query.getString(query.getColumnIndex("MAPICON"));
            // A missing or empty MAPICON falls back to a default image name.
            if (mapIcon == null || mapIcon.isEmpty()) {
                mapIcon = "atraveldata.jpg";
            }
            // Math.random() is below 1, so this yields 0 to 16777214, a random 24-bit RGB value.
            int random = (int) (Math.random() * 1.6777215E7d);
            MapItem mapItem = new MapItem();
            mapItem.id = id;
            mapItem.title = title;
            mapItem.mapIcon = mapIcon;
            // ORing with 0xFF000000 forces full opacity; for example random 0x00FF00 gives
            // 0xFF00FF00, opaque green. A new colour is drawn on every reload.
            mapItem.color = -16777216 | random;
            this.mapItems.add(mapItem);
        }
        query.close();
        // Setting the adapter again redraws the list even when no rows were read.
        this.recyclerView.setAdapter(this.mapAdapter);
        try {
            databaseHelper.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
