/*
 * Larger premium card with a kicker, a title and an image, built the same way as the default
 * premium cell but with its image left unrounded. All three views start as GONE after inflation.
 * setKicker, setTitle and setImageUrl each reveal and fill their view for a non-null value and
 * return without change on null.
 */
package com.meltenex.epinews.application.common.cells;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.meltenex.epinews.R;
import com.squareup.picasso.Picasso;

public class PremiumHighlightCellView extends ConstraintLayout {

    /*
    Static
     */

    private static final int LAYOUT_ID = R.layout.cell_premium_highlight;

    /*
    Injections
    */

    private ImageView imageView;
    private TextView kickerView;
    private TextView titleView;

    /*
    Constructors
    */

    public PremiumHighlightCellView(Context context) {
        this(context, null);
    }

    public PremiumHighlightCellView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PremiumHighlightCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /*
    Methods
     */

    private void init(Context context) {
        LayoutInflater.from(context).inflate(LAYOUT_ID, this, true);
        findViews();
        initViewsState();
    }

    private void findViews(){
        kickerView = findViewById(R.id.kicker_premium_highlight);
        titleView = findViewById(R.id.title_premium_highlight);
        imageView = findViewById(R.id.image_premium_highlight);
    }

    /**
     * Hidden up front so a card without an image or kicker collapses those rows.
     */
    private void initViewsState(){
        kickerView.setVisibility(GONE);
        titleView.setVisibility(GONE);
        imageView.setVisibility(GONE);
    }

    /*
    Setters
     */

    public void setKicker(String kicker){
        // Null keeps any earlier kicker, since the view is neither cleared nor hidden again.
        if (kicker == null) return;
        kickerView.setVisibility(VISIBLE);
        kickerView.setText(kicker);
    }

    public void setTitle(String title){
        if (title == null) return;
        titleView.setVisibility(VISIBLE);
        titleView.setText(title);
    }

    public void setImageUrl(String imageUrl){
        if (imageUrl == null) return;
        imageView.setVisibility(VISIBLE);
        // Picasso fits the image to the measured view and center-crops it, showing the premium
        // color while the download is pending.
        Picasso.get().load(imageUrl).fit().centerCrop()
                .placeholder(R.color.colorPremium)
                .into(imageView);
    }

}
