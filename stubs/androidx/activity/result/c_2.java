// Stand-in name for androidx ActivityResultLauncher; hands on to it.
package androidx.activity.result;

public final class c_2 {
    public final ActivityResultLauncher launcher;

    public c_2(ActivityResultLauncher launcher) {
        this.launcher = launcher;
    }

    public final void s0(Object input) {
        launcher.launch(input);
    }
}
