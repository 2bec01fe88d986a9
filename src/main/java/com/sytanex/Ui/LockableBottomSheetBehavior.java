/*
 * Lets a bottom sheet be frozen in place. While the locked flag is set, the touch-intercept, touch
 * and nested-scroll-start hooks return false without consulting the base behavior, so the sheet
 * neither takes a gesture nor starts a drag. When unlocked, each hook defers to
 * BottomSheetBehavior unchanged.
 */
package com.sytanex.Ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A BottomSheetBehavior that, once locked, ignores drags and nested scrolls. Used from layout XML
 * as app:layout_behavior.
 */
public class LockableBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    /**
     * Starts unlocked, so a freshly inflated sheet acts like a plain BottomSheetBehavior until
     * setLocked(true) is called.
     */
    private boolean locked = false;

    public LockableBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull MotionEvent event) {
        // The short-circuit means the super call runs only when unlocked, so a locked sheet never
        // lets the base class see the event.
        return !locked && super.onInterceptTouchEvent(parent, child, event);
    }

    @Override
    public boolean onTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull MotionEvent event) {
        return !locked && super.onTouchEvent(parent, child, event);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        return !locked && super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type);
    }
}
