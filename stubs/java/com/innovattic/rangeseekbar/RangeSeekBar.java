/*
 * Stand-in for RangeSeekBar (com.innovattic:range-seek-bar, not served by the registry): holds a
 * minimum and a maximum thumb on 0..max, at least minRange apart; the listener hears each change.
 * No drawing or dragging.
 */
package com.innovattic.rangeseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Setters clamp: with max 100, minRange 1 and the max thumb at 60, setMinThumbValue(80) gives 59;
 * onStartedSeeking and onStoppedSeeking are never called here.
 */
public class RangeSeekBar extends View {
    private int max = 100;
    private int minRange = 1;
    private int minThumbValue = 0;
    private int maxThumbValue = 100;
    private SeekBarChangeListener seekBarChangeListener;

    public interface SeekBarChangeListener {
        void onStartedSeeking();

        void onStoppedSeeking();

        void onValueChanged(int minThumbValue, int maxThumbValue);
    }

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
        maxThumbValue = Math.min(maxThumbValue, max);
        minThumbValue = Math.min(minThumbValue, maxThumbValue);
    }

    public void setMinRange(int minRange) {
        this.minRange = minRange;
    }

    public void setSeekBarChangeListener(SeekBarChangeListener listener) {
        this.seekBarChangeListener = listener;
    }

    public int getMinThumbValue() {
        return minThumbValue;
    }

    public void setMinThumbValue(int value) {
        minThumbValue = Math.max(0, Math.min(value, maxThumbValue - minRange));
        changed();
    }

    public int getMaxThumbValue() {
        return maxThumbValue;
    }

    public void setMaxThumbValue(int value) {
        maxThumbValue = Math.min(max, Math.max(value, minThumbValue + minRange));
        changed();
    }

    private void changed() {
        if (seekBarChangeListener != null) seekBarChangeListener.onValueChanged(minThumbValue, maxThumbValue);
    }
}
