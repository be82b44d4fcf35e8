// Stand-in name for a string helper of the ads SDK: the text followed by the number.
package com.google.android.gms.internal.ads;

public final class Sr {
    public static String f(int number, String text) {
        return text + number;
    }
}
