// Stand-in for the ads SDK's banner view (no ad network here): loading a request only marks the
// view as loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class AdView extends View {
    public s1.e_2 loadedRequest;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void a(s1.e_2 request) {
        loadedRequest = request;
    }
}
