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

/**
 * Both the text and the premium mark start GONE; setText reveals the text, and only isPremium
 * controls the mark.
 */
public class HeadlineCellView extends FrameLayout {

    private static final int LAYOUT_ID = R.layout.cell_headline;

    private TextView textView;
    private View premiumMarkView;

    public HeadlineCellView(@NonNull Context context) {
        this(context, null);
    }

    public HeadlineCellView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeadlineCellView(@NonNull Context context,
                            @Nullable AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(LAYOUT_ID, this, true);

        // Finding views
        findViews();
        // Init the sub-views visibility
        initViewsState();
    }

    private void findViews() {
        textView = findViewById(R.id.text_headline);
        premiumMarkView = findViewById(R.id.premium_mark_headline);
    }

    private void initViewsState() {
        textView.setVisibility(View.GONE);
        premiumMarkView.setVisibility(View.GONE);
    }

    /**
     * Set the text of the headline cell. This text is usually the title of an article.
     * @param text Text of the headline cell.
     */
    public void setText(String text) {
        textView.setVisibility(View.VISIBLE);
        textView.setText(text);
    }

    /**
     * Set the visibility of the premium mark. This is useful when a premium icon need to be drawn
     * next to the text.
     * @param isPremium True if premium mark should be visible, false if its not.
     */
    public void isPremium(boolean isPremium) {
        // Unlike setText, this can hide the mark again, so the same cell can switch back to
        // non-premium.
        premiumMarkView.setVisibility(isPremium ? View.VISIBLE : View.GONE);
    }
}
