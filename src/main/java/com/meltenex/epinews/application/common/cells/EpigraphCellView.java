/*
 * Compound cell that inflates the epigraph layout into itself and shows a single title line. The
 * constructors chain down to the three-argument one, so inflation and view lookup run exactly
 * once, and setTitle may be called only after that.
 */
package com.meltenex.epinews.application.common.cells;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.meltenex.epinews.R;

public class EpigraphCellView extends ConstraintLayout {

    /*
        Static
         */

    private static final int LAYOUT_ID = R.layout.cell_epigraph;

    /*
    Injections
     */

    private TextView titleView;

    /*
    Constructors
     */

    public EpigraphCellView(Context context) {
        this(context, null);
    }

    public EpigraphCellView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EpigraphCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /*
    Methods
    */

    private void init(Context context){
        LayoutInflater.from(context).inflate(LAYOUT_ID, this, true);
        findViews();
    }

    private void findViews() {
        titleView = findViewById(R.id.epigraph_title);
    }

    /*
    Setters
     */

    public void setTitle(String title){
        // Visibility is forced on at each call, whatever the layout's initial state.
        titleView.setVisibility(VISIBLE);
        titleView.setText(title);
    }

}
