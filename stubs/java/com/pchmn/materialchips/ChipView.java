/*
 * Stand-in for MaterialChipsInput's ChipView (com.github.pchmn:MaterialChipsInput, not served by the
 * registry): a rounded label; its text view has the id "label", as in the library's layout.
 */
package com.pchmn.materialchips;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Only a label here, with no avatar or delete button as in the library's chip.
 */
public class ChipView extends FrameLayout {
    private final TextView label;
    private final GradientDrawable background = new GradientDrawable();

    public ChipView(Context context) {
        this(context, null);
    }

    public ChipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        background.setCornerRadius(16 * density);
        background.setColor(0xFFE0E0E0);
        setBackground(background);
        label = new TextView(context);
        label.setId(com.norlanor.norvovia.R.id.label);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        label.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (12 * density);
        label.setPadding(padding, 0, padding, 0);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, (int) (32 * density)));
    }

    public String getLabel() {
        return label.getText().toString();
    }

    public void setLabel(String text) {
        label.setText(text);
    }

    public void setLabelColor(int color) {
        label.setTextColor(color);
    }

    public void setChipBackgroundColor(int color) {
        background.setColor(color);
    }

    public void setOnChipClicked(View.OnClickListener onClickListener) {
        setOnClickListener(onClickListener);
    }
}
