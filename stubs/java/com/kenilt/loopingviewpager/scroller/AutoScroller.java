/*
 * Stand-in for LoopingViewPager's AutoScroller (com.github.kenilt:LoopingViewPager, not served by
 * the registry): while auto-scroll is on, moves the pager to the next page every `duration` ms,
 * back to the first after the last.
 */
package com.kenilt.loopingviewpager.scroller;

import android.os.Handler;
import android.os.Looper;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class AutoScroller {
    private final ViewPager viewPager;
    private final long duration;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean autoScroll;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % adapter.getCount(), true);
            }
            handler.postDelayed(this, duration);
        }
    };

    public AutoScroller(ViewPager viewPager, Lifecycle lifecycle, long duration) {
        this.viewPager = viewPager;
        this.duration = duration;
    }

    public boolean isAutoScroll() {
        return autoScroll;
    }

    public void setAutoScroll(boolean autoScroll) {
        if (this.autoScroll == autoScroll) return;
        this.autoScroll = autoScroll;
        handler.removeCallbacks(next);
        if (autoScroll) handler.postDelayed(next, duration);
    }
}
