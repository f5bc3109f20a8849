/*
 * A sub-head cell that inflates its layout and holds one text view. The text view starts hidden
 * and appears on the first setText call.
 */
package com.meltenex.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meltenex.ui.R;

public class SubheadCellView extends FrameLayout {

    private static final int LAYOUT_ID = R.layout.cell_subhead;

    private TextView textView;

    public SubheadCellView(Context context) {
        this(context, null);
    }

    public SubheadCellView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubheadCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(LAYOUT_ID, this, true);
        textView = this.findViewById(R.id.text_subhead);
        // It is hidden so an empty cell takes no space before any text is set.
        textView.setVisibility(GONE);
    }

    /**
     * The view is shown on every call, and no method here hides it again.
     */
    public void setText(String text) {
        textView.setVisibility(VISIBLE);
        textView.setText(text);
    }
}
