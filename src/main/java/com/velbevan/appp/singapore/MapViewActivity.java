/*
 * Shows one map record, selected by the "_id" intent extra. onCreate stamps the record's
 * DATETIMEINT with the current time, reads its FILE_NAME and chooses a viewer by extension. PDFs
 * render in the PDFView, from the app's assets or from a package-named folder in Downloads, with a
 * delete offer when the file is in neither. Any other name goes to loadWebPage's WebView. onCreate
 * then requests a banner ad, asks for notification permission on newer Android, listens on the
 * remote messagingInAppPermission value, wires the share button and bottom sheet, and fills the
 * note field from the NOTE column. All SQL goes through the SQLiteDatabase held in the database
 * field's y member after N() is called on it.
 */
package com.velbevan.appp.singapore;

import helpers.PermissionHelper;
import helpers.DismissListener;

import callbacks.RequestResultCallback;

import events.ValueListener;

import app.listeners.DeleteNoteDialogListener;
import listeners.MapViewClickListener;
import listeners.MapWebChromeClient;
import listeners.MapWebViewClient;
import app.listeners.NoteTextWatcher;
import listeners.SheetStateCallback;

import Y2.b_2;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.github.barteksc.pdfviewer.source.AssetSource;
import com.github.barteksc.pdfviewer.source.FileSource;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.internal.measurement.L1_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import h3.c_2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import l.n_2;

public class MapViewActivity extends AppCompatActivity implements OnPageChangeListener, OnLoadCompleteListener, OnPageErrorListener {
    /**
     * Record id used when the intent carries no "_id" extra.
     */
    public static final int DEFAULT_ID = 0;

    public PDFView pdfView;

    public int mapId;
    public TextView mapWebTitleBar;
    public MaterialTextView fileNameTextView;

    public BottomSheetBehavior bottomSheetBehavior;

    public LinearLayout bottomSheet;

    public TextInputLayout noteInput;
    public c_2 databaseReference;

    public CardView inAppPermissionCard;

    public TextView inAppPermissionText;

    /**
     * Page the PDF viewer opens on, the first page.
     */
    public final Integer defaultPage = 0;

    public L1_2 database;

    public ImageView toggleIcon;
    public boolean isDeleted = false;

    public final ActivityResultLauncher<String> notificationPermissionLauncher;

    /**
     * Offers to delete the record when its PDF is in neither assets nor the Downloads subfolder;
     * mapId is the record id.
     */
    public final void showMissingFileDialog(int mapId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Your file not exist");
        builder.setMessage("File in download folder was deleted. We'll remove this record?");
        // Confirming hands the record id to DeleteNoteDialogListener.
        builder.setPositiveButton("Yes", new DeleteNoteDialogListener(this, mapId));
        builder.setNegativeButton("Cancel", new DismissListener(4));
        builder.create().show();
    }

    public MapViewActivity() {
        ActivityResultContracts.RequestPermission contract = new ActivityResultContracts.RequestPermission();
        RequestResultCallback callback = new RequestResultCallback(10);
        // Registered in the constructor because result launchers must be registered before the
        // activity is started.
        this.notificationPermissionLauncher = registerForActivityResult(contract, callback);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        String fileName;
        String extension;
        super.onCreate(bundle);
        setContentView(R.layout.activity_map_view);
        this.mapId = getIntent().getIntExtra("_id", DEFAULT_ID);
        (this.database = new L1_2(this, 8)).N();
        L1_2 databaseHelper = this.database;
        int id = this.mapId;
        // The update stores the current time in whole seconds, e.g. 12,345 ms becomes 12, and
        // MainActivity sorts its list by this column.
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("DATETIMEINT", Long.valueOf(System.currentTimeMillis() / 1000));
            ((SQLiteDatabase) databaseHelper.y).update("maintable", contentValues, "_id=" + id, null);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        L1_2 dbHelper = this.database;
        int id2 = this.mapId;
        String[] projection = {"FILE_NAME"};
        SQLiteDatabase sqLiteDatabase = (SQLiteDatabase) dbHelper.y;
        Cursor query = sqLiteDatabase.query(
                "maintable",
                projection,
                "_id=" + id2,
                null,
                null,
                null,
                null
        );
        // The name is used only when exactly one row matches; otherwise it stays empty, so the
        // extension is empty and the non-PDF branch runs with an empty address.
        if (query.getCount() == 1) {
            query.moveToFirst();
            fileName = query.getString(query.getColumnIndexOrThrow("FILE_NAME"));
        } else {
            fileName = "";
        }
        query.close();
        // A dot at index 0 or no dot gives no extension, so "a.pdf" yields "pdf" but
        // ".pdf" does not.
        int lastIndexOf = fileName.lastIndexOf('.');
        if (lastIndexOf > 0) {
            extension = fileName.substring(lastIndexOf + 1);
            System.out.println(extension + "tran");
        } else {
            extension = "";
        }
        // Compared ignoring case, so "MAP.PDF" also opens in the PDF viewer.
        if (extension.equalsIgnoreCase("pdf")) {
            this.pdfView = findViewById(R.id.idPDFView);
            ((LinearLayout.LayoutParams) this.pdfView.getLayoutParams()).weight = 1.0f;
            // The file is looked for in a subfolder of the public Downloads directory named after
            // MainActivity.packageName.
            File externalFilesDir =
                    Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DOWNLOADS
                    );
            File file =
                    new File(externalFilesDir, MainActivity.packageName + "/" + fileName);
            // -1 means nothing to load, 0 means assets, 1 means the Downloads file. An IOException
            // from listing assets leaves -1, so nothing loads and no dialog appears.
            long location = -1;
            try {
                // list("") returns only top-level asset names, and assets are checked first, so an
                // asset wins over a downloaded file of the same name.
                if (Arrays.asList(getResources().getAssets().list(""))
                        .contains(fileName)
                ) {
                    location = 0;
                } else if (file.exists()) {
                    location = 1;
                } else {
                    showMissingFileDialog(this.mapId);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            Integer page = this.defaultPage;
            // Both branches configure the viewer the same way and differ only in the source: open
            // on defaultPage, render annotations, space pages by 100, and report page changes,
            // load and page errors to this activity.
            if (location == 0) {
                PDFView view = this.pdfView;
                view.setBackgroundColor(Color.WHITE);
                PDFView.Configurator configurator = view.fromSource(new AssetSource(fileName));
                configurator.defaultPage(page);
                configurator.onPageChange(this);
                configurator.enableAnnotationRendering(true);
                configurator.onLoad(this);
                configurator.scrollHandle(new DefaultScrollHandle(this));
                configurator.spacing(100);
                configurator.onPageError(this);
                configurator.load();
            } else if (location == 1) {
                PDFView view = this.pdfView;
                view.setBackgroundColor(Color.WHITE);
                FileSource source = new FileSource(file);
                PDFView.Configurator configurator = view.fromSource(source);
                configurator.defaultPage(page);
                configurator.onPageChange(this);
                configurator.enableAnnotationRendering(true);
                configurator.onLoad(this);
                configurator.scrollHandle(new DefaultScrollHandle(this));
                configurator.spacing(100);
                configurator.onPageError(this);
                configurator.load();
            }
        } else {
            // Non-PDF names, including the empty name from a missing record, are shown in the
            // WebView.
            try {
                loadWebPage(fileName);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        AdView mAdView = findViewById(R.id.ad_view);
        // A banner request is made each time this screen is created.
        n_2 adRequestBuilder = new n_2();
        mAdView.a(new s1.e_2(adRequestBuilder));
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        this.databaseReference = h3.e_2.a().b();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                if (PermissionHelper.shouldShowNotificationRationale(this)) {
                    this.notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                } else {
                    this.notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                }
            }
        }
        this.inAppPermissionCard = findViewById(R.id.in_app_permission_info_card);
        this.inAppPermissionText = findViewById(R.id.in_app_permission_info_card_text_message);
        findViewById(R.id.in_app_permission_info_card_close_btn).setOnClickListener(new MapViewClickListener(this, 0));
        getResources().getString(R.string.noti_message_1);
        // Listens on the same child path MainActivity uses, through ValueListener with mode 15.
        this.databaseReference
                .b("variable")
                .b("messagingInAppPermission")
                .a(new ValueListener(this, 15));
        // The shared click listener's modes 0, 1 and 2 handle the permission card close button,
        // the share button and taps on the bottom sheet.
        findViewById(R.id.share_map_button).setOnClickListener(new MapViewClickListener(this, 1));
        this.bottomSheet = findViewById(R.id.banner_container);
        // The behaviour is taken from the banner_container layout, and SheetStateCallback is
        // notified of its state changes.
        this.bottomSheetBehavior = BottomSheetBehavior.from(this.bottomSheet);
        this.toggleIcon = findViewById(R.id.toggleIcon);
        this.bottomSheet.setOnClickListener(new MapViewClickListener(this, 2));
        BottomSheetBehavior behavior = this.bottomSheetBehavior;
        SheetStateCallback sheetCallback = new SheetStateCallback(this, 1);
        behavior.addBottomSheetCallback(sheetCallback);
        this.fileNameTextView = findViewById(R.id.file_name_text_view);
        this.noteInput = findViewById(R.id.note_title);
        EditText editText = this.noteInput.getEditText();
        L1_2 dbHelper2 = this.database;
        int id3 = this.mapId;
        String[] projection2 = {"NOTE"};
        // Stays empty when the record is not found, so the field then starts blank.
        String note = "";
        Cursor query2 = ((SQLiteDatabase) dbHelper2.y).query(
                "maintable",
                projection2,
                "_id=" + id3,
                null,
                null,
                null,
                null
        );
        if (query2.getCount() == 1) {
            query2.moveToFirst();
            note = query2.getString(
                    query2.getColumnIndexOrThrow("NOTE")
            );
        }
        query2.close();
        // The text is set before the watcher is attached, so loading the stored note does not
        // trigger NoteTextWatcher.
        editText.setText(note);
        this.noteInput.getEditText().addTextChangedListener(new NoteTextWatcher(this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        b_2.b(this);
    }

    public final void loadWebPage(String address) throws IOException {
        // The asset URL is used only when the name is a top-level asset; otherwise the stored
        // string is passed to loadUrl unchanged.
        String assetUrl = "file:///android_asset/" + address;
        WebView webViewMapReader = findViewById(R.id.webview_map);
        if (Arrays.asList(getResources().getAssets().list("")).contains(address)) {
            address = assetUrl;
        }
        this.mapWebTitleBar = findViewById(R.id.map_web_title_bar);
        webViewMapReader.setWebViewClient(new MapWebViewClient(this, 1));
        webViewMapReader.setWebChromeClient(new MapWebChromeClient(this, 1));
        ((LinearLayout.LayoutParams) webViewMapReader.getLayoutParams()).weight = 1.0f;
        webViewMapReader.getSettings().setLoadsImagesAutomatically(true);
        // JavaScript and DOM storage are enabled; built-in zoom allows pinch zoom while the
        // on-screen zoom buttons stay hidden.
        webViewMapReader.getSettings().setJavaScriptEnabled(true);
        webViewMapReader.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webViewMapReader.getSettings().setBuiltInZoomControls(true);
        webViewMapReader.getSettings().setDisplayZoomControls(false);
        webViewMapReader.getSettings().setDomStorageEnabled(true);
        webViewMapReader.loadUrl(address);
    }

    /**
     * Required by OnPageChangeListener and registered in the configurator, but does nothing.
     */
    @Override
    public final void onPageChanged(int page, int pageCount) {
    }

    @Override
    public final void loadComplete(int pageCount) {
    }

    @Override
    public final void onPageError(int page, Throwable t) {
        // A page that fails to render is only logged here.
        t.printStackTrace();
    }
}
