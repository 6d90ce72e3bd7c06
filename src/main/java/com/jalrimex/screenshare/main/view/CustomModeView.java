package com.jalrimex.screenshare.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A mode option. The layout gives its children: the title first, then the hint. */
public class CustomModeView extends LinearLayout {
    private static final int OPEN_COLOR = 0xFFBBDEFB;
    private static final int CLOSED_COLOR = 0xFFEEEEEE;

    public CustomModeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows this mode as the chosen one, with its hint, or as a plain closed option. */
    public void setOpen(boolean open) {
        setSelected(open);
        setBackgroundColor(open ? OPEN_COLOR : CLOSED_COLOR);
        getChildAt(1).setVisibility(open ? VISIBLE : GONE);
    }
}
