/*
 * Copies each page title the WebView reports into mapWebTitleBar, so the bar follows navigation
 * inside the map's web view.
 */
package listeners;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.velbevan.appp.singapore.MapViewActivity;

/**
 * The title bar shows the page's title.
 */
public final class MapWebChromeClient extends WebChromeClient {
    public final int action;
    public final MapViewActivity activity;

    public MapWebChromeClient(MapViewActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        // Called again for each page that loads, so the bar holds the latest page's title.
        this.activity.mapWebTitleBar.setText(title);
    }
}
