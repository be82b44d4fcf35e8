package com.velbevan.appp.singapore.Util;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.velbevan.appp.singapore.R;

/**
 * Shows the address given in extra WEBURL.
 */
public class GenericWebView extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The address comes from the starting intent, such as the relation page link.
        show(this, getIntent().getStringExtra("WEBURL"));
    }

    /** Shows the address in the activity's WebView, where the pages it links to open too. */
    public static WebView show(AppCompatActivity activity, String url) {
        // setContentView must come first, because the WebView is looked up in the layout it sets.
        activity.setContentView(R.layout.activity_web_view);
        WebView webView = activity.findViewById(R.id.webview);
        // Without a WebViewClient, links would be handed to a browser app instead of opening here.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
        return webView;
    }
}
