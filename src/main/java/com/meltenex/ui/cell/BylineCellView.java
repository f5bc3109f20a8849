/*
 * Shows a byline in a cell inflated from cell_byline, with its text view hidden until text is set.
 * Each constructor chains to the three-argument one, so init runs once for each instance.
 */
package com.meltenex.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meltenex.ui.R;

public class BylineCellView extends FrameLayout {

    public static final int LAYOUT_ID = R.layout.cell_byline;

    private TextView textView;

    public BylineCellView(@NonNull Context context) {
        this(context, null);
    }

    public BylineCellView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BylineCellView(@NonNull Context context,
                          @Nullable AttributeSet attrs,
                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    /**
     * Inflates first so that findViewById can find text_byline, then caches that view for setText.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(LAYOUT_ID, this, true);

        textView = findViewById(R.id.text_byline);
        // Text not set by default
        textView.setVisibility(View.GONE);
    }

    /**
     * Shows the view on every call, whatever the text, and nothing here sets it back to GONE.
     */
    public void setText(String text) {
        textView.setVisibility(View.VISIBLE);
        textView.setText(text);
    }
}
