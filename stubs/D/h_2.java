// Stand-in name for androidx ContextCompat; hands on to it.
package D;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class h_2 {
    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
