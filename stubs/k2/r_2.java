// Stand-in for the consent SDK's executor: runs each task on the main looper.
package k2;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class r_2 implements Executor {
    @Override
    public final void execute(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
