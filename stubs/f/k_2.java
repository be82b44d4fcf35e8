// Stand-in name for androidx AppCompatActivity, the base of both activities; hands on to it.
package f;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.atomic.AtomicInteger;

public class k_2 extends AppCompatActivity {
    /** Counter for the keys of result launchers. */
    public final AtomicInteger G = new AtomicInteger();

    /** The activity result registry, as the activities call it. */
    public final k_2 H = this;

    public final androidx.activity.result.c_2 c(String key, LifecycleOwner owner, ActivityResultContract contract, ActivityResultCallback callback) {
        return new androidx.activity.result.c_2(getActivityResultRegistry().register(key, owner, contract, callback));
    }

    /** The support action bar, or null when the theme has none. */
    public final c2.a_2 k() {
        return getSupportActionBar() == null ? null : new c2.a_2(getSupportActionBar());
    }
}
