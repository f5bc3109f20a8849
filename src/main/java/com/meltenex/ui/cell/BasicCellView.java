/*
 * Inflates the cell_basic layout into itself from each constructor and lets callers set the text
 * of its title view.
 */
package com.meltenex.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meltenex.ui.R;

public class BasicCellView extends FrameLayout {

    public BasicCellView(Context context) {
        super(context);
        initView();
    }

    public BasicCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BasicCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Passing this with true attaches the inflated views as children of the cell, so the
        // findViewById in setTitle can reach them.
        LayoutInflater.from(getContext()).inflate(R.layout.cell_basic, this, true);
    }

    /**
     * Looks up the title view on each call instead of caching it, so it depends on the layout
     * holding title_text_view.
     */
    public void setTitle(String title) {
        TextView titleTextView = findViewById(R.id.title_text_view);
        titleTextView.setText(title);
    }
}
