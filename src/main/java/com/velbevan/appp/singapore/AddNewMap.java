package com.velbevan.appp.singapore;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.velbevan.appp.singapore.Util.GenericWebView;

import app.listeners.DownloadConfirmListener;

/**
 * A page where maps are offered; each download is confirmed by DownloadConfirmListener.
 */
public class AddNewMap extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The page comes from the add_map_url string, and each download from it is confirmed
        // before saving.
        GenericWebView.show(this, getString(R.string.add_map_url)).setDownloadListener(new DownloadConfirmListener(this));
    }
}
