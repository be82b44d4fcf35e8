package com.velbevan.appp.singapore;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.DownloadConfirmListener;

/**
 * A page where maps are offered; each download is confirmed by DownloadConfirmListener.
 */
public class AddNewMap extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_web_view);
        WebView webView = findViewById(R.id.webview);
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setDownloadListener(new DownloadConfirmListener(this));
        webView.loadUrl(getString(R.string.add_map_url));
    }
}
