/*
 * Layout manager for the reels that changes only the speed of smooth scrolls started by
 * smoothScrollToPosition. Each such call builds a fresh LinearSmoothScroller aimed at the
 * requested position.
 */
package com.ixtevex.rounded.other;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

/**
 * Smooth scrolls at MILLISECONDS_PER_INCH, faster than the default 25, so that a spin over
 * hundreds of symbols ends within a second or two.
 */
public class SpeedyLinearLayoutManager extends LinearLayoutManager {

    private static final float MILLISECONDS_PER_INCH = 10f;

    public SpeedyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel. At 480 dpi this is 10 / 480, about 0.021 ms, so a 10,000
                // pixel spin takes about 208 ms. RecyclerView.smoothScrollBy uses RecyclerView's
                // own scroller and does not come through here.
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
