/*
 * Slides a bottom navigation bar out of view when content scrolls down and back in when it scrolls
 * up, as a CoordinatorLayout behavior. The coordinator first calls onStartNestedScroll, which
 * accepts vertical scrolls only, then passes each pre-scroll step's dy to animateTranslation.
 */
package com.evronia.ui.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class BottomNavigationBehavior extends CoordinatorLayout.Behavior<BottomNavigationView> {
    public BottomNavigationBehavior() {
    }

    public boolean isFrameLayout(View dependency) {
        return dependency instanceof FrameLayout;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, BottomNavigationView child, View dependency) {
        // Every FrameLayout sibling counts as a dependency, so the coordinator lays this bar out
        // after it.
        return isFrameLayout(dependency);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, BottomNavigationView child, View target, int dx, int dy, int[] consumed) {
        // consumed is left unchanged, so the scrolling view still receives the full distance.
        animateTranslation(child, dy);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, BottomNavigationView child, View directTargetChild, View target, int axes) {
        // An exact equality test, so a scroll reporting both axes together is declined.
        return isVerticalScroll(axes);
    }

    public BottomNavigationBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * A dy of zero does nothing; downward scrolling moves the bar its full height below its
     * laid-out place, e.g. a 56-pixel bar goes to translationY 56.
     */
    public void animateTranslation(BottomNavigationView bottomNavigationView, int dy) {
        if (dy < 0) { // Scrolling up
            bottomNavigationView.animate().translationY(0);
        } else if (dy > 0) { // scrolling down
            bottomNavigationView.animate().translationY(bottomNavigationView.getHeight());
        }
    }

    public boolean isVerticalScroll(int axes) {
        return axes == View.SCROLL_AXIS_VERTICAL;
    }
}
