/*
 * Stand-in for LoopingViewPager (com.github.kenilt:LoopingViewPager, not served by the registry): a
 * plain ViewPager (the real one also wraps from the last page to the first).
 */
package com.kenilt.loopingviewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.viewpager.widget.ViewPager;

public class LoopingViewPager extends ViewPager {
    public LoopingViewPager(Context context) {
        super(context);
    }

    public LoopingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
