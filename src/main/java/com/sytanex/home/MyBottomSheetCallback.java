/*
 * Locks a bottom sheet once it reaches the expanded state, but only when its behavior is a
 * LockableBottomSheetBehavior. Other behaviors and other states are ignored, and slide offsets are
 * not used.
 */
package com.sytanex.home;

import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.view.View;

import com.sytanex.Ui.LockableBottomSheetBehavior;

public class MyBottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    BottomSheetBehavior arrivedBottomSheetBehavior;

    public MyBottomSheetCallback(BottomSheetBehavior arrivedBottomSheetBehavior) {
        this.arrivedBottomSheetBehavior = arrivedBottomSheetBehavior;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        // The lock is only ever turned on here; this callback never unlocks it when the sheet
        // leaves the expanded state.
        if (newState == BottomSheetBehavior.STATE_EXPANDED && arrivedBottomSheetBehavior instanceof LockableBottomSheetBehavior) {
            ((LockableBottomSheetBehavior) arrivedBottomSheetBehavior).setLocked(true);
        }
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {

    }
}
