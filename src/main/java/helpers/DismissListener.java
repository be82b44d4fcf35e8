/*
 * Closes the dialog whose button was pressed and does nothing more.
 */
package helpers;

import android.content.DialogInterface;

/**
 * A dialog's "Cancel": only dismisses.
 */
public final class DismissListener implements DialogInterface.OnClickListener {
    public final int action;

    public DismissListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
