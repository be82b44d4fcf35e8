package listeners;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velbevan.appp.singapore.MapViewActivity;

/**
 * Pages open in the map's web view rather than in a browser.
 */
public final class MapWebViewClient extends WebViewClient {
    public final int action;
    public final MapViewActivity activity;

    public MapWebViewClient(MapViewActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // false lets the WebView load the link itself, so pages stay in the map view.
        return false;
    }
}
