// Stand-in name for androidx DefaultItemAnimator.
package o0;

import androidx.recyclerview.widget.DefaultItemAnimator;

public final class h_2 extends DefaultItemAnimator {
}
