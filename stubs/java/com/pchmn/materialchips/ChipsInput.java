/*
 * Stand-in for MaterialChipsInput's ChipsInput (com.github.pchmn:MaterialChipsInput, not served by
 * the registry): a horizontal scroll of chips followed by a text field, which takes the row's free
 * width and shows the layout's android:hint. Listeners hear chips added and removed, text typed,
 * and the keyboard's done action.
 */
package com.pchmn.materialchips;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import com.pchmn.materialchips.model.Chip;
import com.pchmn.materialchips.model.ChipInterface;
import java.util.ArrayList;
import java.util.List;

/**
 * Chips sit on one horizontally scrolling line in this stub, while the library wraps them onto
 * rows and can offer a filterable suggestion list.
 */
public class ChipsInput extends HorizontalScrollView {
    private final LinearLayout row;
    private final EditText editText;
    private final List<ChipInterface> chips = new ArrayList<>();
    private final List<ChipsListener> listeners = new ArrayList<>();

    public interface ChipsListener {
        void onChipAdded(ChipInterface chip, int newSize);

        void onChipRemoved(ChipInterface chip, int newSize);

        void onTextChanged(CharSequence text);

        void onActionDone(CharSequence text);
    }

    public ChipsInput(Context context) {
        this(context, null);
    }

    public ChipsInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row);
        editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.setBackground(null);
        TypedArray hint = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.hint});
        editText.setHint(hint.getText(0));
        hint.recycle();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                for (ChipsListener listener : new ArrayList<>(listeners)) listener.onTextChanged(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_DONE) return false;
            for (ChipsListener listener : new ArrayList<>(listeners)) listener.onActionDone(editText.getText());
            return true;
        });
        row.addView(editText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
    }

    public EditText getEditText() {
        return editText;
    }

    public void addChipsListener(ChipsListener listener) {
        listeners.add(listener);
    }

    public List<? extends ChipInterface> getSelectedChipList() {
        return new ArrayList<>(chips);
    }

    public void addChip(String label, String info) {
        Chip chip = new Chip(label, info);
        ChipView view = new ChipView(getContext());
        view.setLabel(label);
        chips.add(chip);
        row.addView(view, chips.size() - 1);
        editText.setText("");
        for (ChipsListener listener : new ArrayList<>(listeners)) listener.onChipAdded(chip, chips.size());
    }

    public void removeChipByLabel(String label) {
        for (int i = chips.size() - 1; i >= 0; i--) {
            if (chips.get(i).getLabel().equals(label)) removeChipAt(i);
        }
    }

    public void removeChipByInfo(String info) {
        for (int i = chips.size() - 1; i >= 0; i--) {
            if (String.valueOf(chips.get(i).getInfo()).equals(info)) removeChipAt(i);
        }
    }

    private void removeChipAt(int index) {
        ChipInterface chip = chips.remove(index);
        row.removeViewAt(index);
        for (ChipsListener listener : new ArrayList<>(listeners)) listener.onChipRemoved(chip, chips.size());
    }
}
