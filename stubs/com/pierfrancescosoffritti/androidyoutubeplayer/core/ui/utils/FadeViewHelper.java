// Stand-in for the YouTube player's controls fade helper as ClickDispatcher reaches it: fadeTo sets
// the opacity of the player's controls; at 0 they are hidden, and isVisible is false.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.utils;

import android.view.View;

public class FadeViewHelper {
    public boolean isVisible = true;
    private final View target;

    public FadeViewHelper(View target) {
        this.target = target;
    }

    public void fadeTo(float alpha) {
        isVisible = alpha > 0f;
        target.setAlpha(alpha);
        target.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }
}
