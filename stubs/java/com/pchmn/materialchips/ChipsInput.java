// Stand-in for ChipsInput of com.pchmn.materialchips (not served): a small working chips view, for
// local runs and tests. A horizontally scrolling row of chips (label with an optional icon); a tap
// on a chip removes it. Listeners hear each chip added or removed with the new count. It works from
// a layout with android: attributes only.
package com.pchmn.materialchips;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pchmn.materialchips.model.ChipInterface;

import java.util.ArrayList;
import java.util.List;

public class ChipsInput extends HorizontalScrollView {

    public interface ChipsListener {
        void onChipAdded(ChipInterface chip, int newSize);

        void onChipRemoved(ChipInterface chip, int newSize);

        /**
         * Never called in this stub, which has no text field, unlike the library's ChipsInput,
         * whose typed text is reported here.
         */
        void onTextChanged(CharSequence text);
    }

    private static final class Chip implements ChipInterface {
        private final Object id;

        Chip(Object id) {
            this.id = id;
        }

        @Override
        public Object getId() {
            return id;
        }
    }

    private final LinearLayout row;
    private final List<ChipsListener> listeners = new ArrayList<>();

    public ChipsInput(Context context) {
        this(context, null);
    }

    public ChipsInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row);
    }

    public void addChipsListener(ChipsListener listener) {
        listeners.add(listener);
    }

    public void addChip(Object id, Drawable icon, String label, String info) {
        Chip chip = new Chip(id);
        TextView view = new TextView(getContext());
        view.setText(label + "  \u2715");
        view.setTextColor(Color.BLACK);
        view.setPadding(24, 8, 24, 8);
        view.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.rgb(0xE0, 0xE0, 0xE0));
        background.setCornerRadius(40);
        view.setBackground(background);
        view.setTag(chip);
        // Any tap on the chip removes it here, while in the library only the chip's delete icon
        // does.
        view.setOnClickListener(v -> remove(v));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(4, 4, 4, 4);
        row.addView(view, lp);
        for (ChipsListener l : new ArrayList<>(listeners)) {
            l.onChipAdded(chip, row.getChildCount());
        }
    }

    public void removeChipById(Object id) {
        for (int i = 0; i < row.getChildCount(); i++) {
            View view = row.getChildAt(i);
            if (((ChipInterface) view.getTag()).getId().equals(id)) {
                remove(view);
                return;
            }
        }
    }

    private void remove(View view) {
        row.removeView(view);
        for (ChipsListener l : new ArrayList<>(listeners)) {
            l.onChipRemoved((ChipInterface) view.getTag(), row.getChildCount());
        }
    }
}
