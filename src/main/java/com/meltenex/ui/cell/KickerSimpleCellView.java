/*
 * Shows a single kicker line from cell_kicker_simple, filled either from the XML text attribute or
 * from setText. Each constructor chains to the three-argument one, which inflates and caches the
 * text view and then applies the attribute.
 */
package com.meltenex.ui.cell;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meltenex.ui.R;

public class KickerSimpleCellView extends FrameLayout {

    private static final int LAYOUT_ID = R.layout.cell_kicker_simple;

    private TextView textView;

    public KickerSimpleCellView(@NonNull Context context) {
        this(context, null);
    }

    public KickerSimpleCellView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KickerSimpleCellView(@NonNull Context context,
                                @Nullable AttributeSet attrs,
                                int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Must run before the attributes are read, because setText uses the textView that init
        // caches.
        init(context);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.KickerSimpleCellView,
                0, 0);

        try {
            // getString returns null when the attribute is absent. setText still makes the view
            // visible, so after construction the view is VISIBLE whether or not any text was
            // given, and the GONE set by init does not last.
            final String kicker = typedArray.getString(R.styleable.KickerSimpleCellView_text);
            setText(kicker);

        } finally {
            // Recycling in finally releases the TypedArray even if setText throws.
            typedArray.recycle();
        }
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(LAYOUT_ID, this, true);

        textView = findViewById(R.id.text_kicker_simple);
        // Text not set by default
        textView.setVisibility(View.GONE);
    }

    public void setText(String text) {
        textView.setVisibility(View.VISIBLE);
        textView.setText(text);
    }
}
