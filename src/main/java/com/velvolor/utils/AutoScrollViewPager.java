/*
 * Pages a ViewPager forward on a timer. A runnable re-posts itself on the view's message queue,
 * and the start, stop and detach calls add it to or remove it from that queue.
 */
package com.velvolor.utils;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager that moves to the next page by itself every 3 seconds (from the last page back to the
 * first) between startAutoScroll() and stopAutoScroll().
 */
public class AutoScrollViewPager extends ViewPager {
    private static final long INTERVAL = 3000;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                // Wraps with modulo: with 3 pages, page 2 goes to (2+1)%3 = 0. With no adapter or
                // only one page it just waits for the next tick.
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
            }
            postDelayed(this, INTERVAL);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        // Removing first keeps only one tick pending, so repeated calls do not speed it up.
        removeCallbacks(next);
        postDelayed(next, INTERVAL);
    }

    public void stopAutoScroll() {
        removeCallbacks(next);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
