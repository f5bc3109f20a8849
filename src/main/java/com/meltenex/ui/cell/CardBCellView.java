package com.meltenex.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltenex.ui.R;

/**
 * Every field starts GONE and only its setter reveals it, so fields never set take no space in the
 * linear layout.
 */
public class CardBCellView extends LinearLayout {

    private static final int LAYOUT_ID = R.layout.cell_card_b;

    private TextView placeView;
    private TextView roadView;
    private TextView directionView;
    private TextView dateView;

    public CardBCellView(Context context) {
        this(context, null);
    }

    public CardBCellView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardBCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {

        LayoutInflater.from(context).inflate(LAYOUT_ID, this, true);

        // findViews must run before initViewsState, which dereferences the fields it fills.
        findViews(); // Finding views and storing in member fields.

        initViewsState(); // Init the sub-views visibility
    }

    private void initViewsState() {
        placeView.setVisibility(View.GONE);
        roadView.setVisibility(View.GONE);
        directionView.setVisibility(View.GONE);
        dateView.setVisibility(View.GONE);
    }

    private void findViews() {
        placeView = findViewById(R.id.place_cell_b);
        roadView = findViewById(R.id.road_cell_b);
        directionView = findViewById(R.id.direction_cell_b);
        dateView = findViewById(R.id.date_cell_b);
    }

    /**
     * Set the place of the card.
     * @param place Name of the place.
     */
    public void setPlace(String place) {
        // Visibility is switched on for any value, including null or empty text.
        placeView.setVisibility(View.VISIBLE);
        placeView.setText(place);
    }

    /**
     * Set the road of the card.
     * @param road Name of the road.
     */
    public void setRoad(String road) {
        roadView.setVisibility(View.VISIBLE);
        roadView.setText(road);
    }

    /**
     * Set the direction of the card.
     * @param direction The direction of the card.
     */
    public void setDirection(String direction) {
        directionView.setVisibility(View.VISIBLE);
        directionView.setText(direction);
    }

    /**
     * Set the date of the card.
     * @param date Date of the card.
     */
    public void setDate(String date) {
        dateView.setVisibility(View.VISIBLE);
        dateView.setText(date);
    }

}
