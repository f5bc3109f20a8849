/*
 * A cell view that inflates a layout into itself and shows an optional kicker line, an optional
 * title and a premium marker. The constructors all lead to init, which inflates the layout, looks
 * up the child views and hides the two text views. Callers then reveal each text view by setting
 * its text, and toggle the marker with isPremium.
 */
package com.meltenex.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.meltenex.ui.R;

public class NoImageHighlightCellView extends ConstraintLayout {


    private static final int LAYOUT_ID = R.layout.cell_noimage_highlight;

    private TextView kickerView;
    private TextView titleView;
    private View premiumView;

    public NoImageHighlightCellView(Context context) {
        this(context, null);
    }

    public NoImageHighlightCellView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoImageHighlightCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        // Passing true attaches the inflated layout directly to this ConstraintLayout, so the
        // child lookups below search this view.
        LayoutInflater.from(context).inflate(LAYOUT_ID, this, true);
        findViews();
        initViewsState();

    }

    private void findViews() {
        kickerView = this.findViewById(R.id.kicker_text_view);
        titleView = this.findViewById(R.id.title_text_view);
        premiumView = this.findViewById(R.id.premium_view);
    }

    /**
     * The premium view is not touched here, so it keeps the visibility given in the layout until
     * isPremium is called.
     */
    private void initViewsState() {
        kickerView.setVisibility(GONE);
        titleView.setVisibility(GONE);
    }

    /**
     * Any call makes the kicker visible, whatever the string is; no method in this class hides it
     * again.
     */
    public void setKicker(String kicker) {
        kickerView.setVisibility(VISIBLE);
        kickerView.setText(kicker);
    }

    public void setTitle(String title) {
        titleView.setVisibility(VISIBLE);
        titleView.setText(title);
    }

    /**
     * Unlike the text setters, this one can hide as well as show, mapping false to GONE so the
     * marker takes no space.
     */
    public void isPremium(boolean isPremium) {
        premiumView.setVisibility(isPremium ? VISIBLE : GONE);

    }
}
