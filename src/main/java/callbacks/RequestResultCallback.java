/*
 * Only logs. A permission result is printed with its action code, and a failed consent update is
 * printed with its error text; no state changes.
 */
package callbacks;

import androidx.activity.result.ActivityResultCallback;

import k2.K_2;

/**
 * Codes 8 and 10: the notification permission result; 9: a failed consent update.
 */
public final class RequestResultCallback implements ActivityResultCallback<Boolean>, K_2.FailureListener {
    /**
     * The code given by the caller, which shows up only in the log lines.
     */
    public final int action;

    public RequestResultCallback(int action) {
        this.action = action;
    }

    @Override
    public final void onActivityResult(Boolean granted) {
        System.out.println("cww notification permission " + this.action + " " + granted);
    }

    @Override
    public final void onConsentInfoUpdateFailure(String error) {
        System.out.println("cww consent " + this.action + " " + error);
    }
}
