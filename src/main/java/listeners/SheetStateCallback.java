/*
 * Keeps the toggle icon in step with the bottom sheet. Registered on the sheet's behaviour, it
 * turns the icon 180 degrees when the sheet is expanded and back to 0 for every other state.
 */
package listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.velbevan.appp.singapore.MapViewActivity;

/**
 * The toggle icon points down while the sheet is open and up otherwise.
 */
public final class SheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final int action;
    public final MapViewActivity activity;

    public SheetStateCallback(MapViewActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onStateChanged(View bottomSheet, int newState) {
        // Between states, such as while dragging, the rotation is 0, so the icon flips only once
        // the sheet is fully open.
        this.activity.toggleIcon.setRotation(newState == BottomSheetBehavior.STATE_EXPANDED ? 180f : 0f);
    }

    /**
     * Slide progress is not used; the icon changes only on state changes.
     */
    @Override
    public final void onSlide(View bottomSheet, float slideOffset) {
    }
}
