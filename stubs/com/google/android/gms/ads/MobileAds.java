// Stand-in for the ads SDK's start (no ad network here): counts the starts and reports completion.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    public static int starts;

    public static void a(Context context, OnInitializationCompleteListener listener) {
        starts++;
        listener.onInitializationComplete();
    }
}
