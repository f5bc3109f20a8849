/*
 * Shows one paragraph of text in a cell inflated from cell_body_paragraph, with the text view
 * hidden until text is set. The one- and two-argument constructors chain to the three-argument
 * one, so init runs exactly once for each instance.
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

public class BodyParagraphCellView extends FrameLayout {

    private static final int LAYOUT_ID = R.layout.cell_body_paragraph;

    private TextView textView;

    public BodyParagraphCellView(@NonNull Context context) {
        this(context, null);
    }

    public BodyParagraphCellView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BodyParagraphCellView(@NonNull Context context,
                                 @Nullable AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    /**
     * Inflation must come before the lookup, and setText depends on the cached textView this
     * leaves behind.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(LAYOUT_ID, this, true);

        textView = findViewById(R.id.text_body_paragraph);
        // Text not set by default
        textView.setVisibility(View.GONE);
    }

    /**
     * Makes the view visible on every call, even for null or empty text, and no method in this
     * class hides it again.
     */
    public void setText(String text) {
        textView.setVisibility(View.VISIBLE);
        textView.setText(text);
    }
}
