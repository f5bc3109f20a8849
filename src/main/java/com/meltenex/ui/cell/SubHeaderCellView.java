/*
 * A one-line sub-header cell that inflates its layout and takes its starting text from the
 * styleable text attribute. The constructors chain to the three-argument one, which inflates and
 * hides the text view and then applies the attribute through setText.
 */
package com.meltenex.ui.cell;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meltenex.ui.R;

public class SubHeaderCellView extends FrameLayout {

    private static final int LAYOUT_ID = R.layout.cell_subheader;

    private TextView textView;

    public SubHeaderCellView(Context context) {
        this(context, null);
    }

    public SubHeaderCellView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubHeaderCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This must run before the attributes are read, because setText uses the text view that
        // init looks up.
        init(context);


        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SubHeaderCellView, 0, 0);
        try {
            // setText is called even when the attribute is absent, so the text view ends up
            // visible after construction, overriding the GONE set in init.
            this.setText(a.getString(R.styleable.SubHeaderCellView_text));
        } finally {
            // Recycling in finally returns the TypedArray even if setText throws.
            a.recycle();
        }
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(LAYOUT_ID, this, true);
        textView = this.findViewById(R.id.text_subhead);
        textView.setVisibility(GONE);
    }

    public void setText(String text) {
        textView.setVisibility(VISIBLE);
        textView.setText(text);
    }
}
