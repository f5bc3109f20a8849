/*
 * Premium list card with a kicker, a title and a rounded image. init inflates the layout, looks up
 * the three views and hides them all. Each setter reveals its view only when given a non-null
 * value, so fields the content lacks stay hidden. A null argument leaves the view unchanged,
 * including any value set earlier.
 */
package com.meltenex.epinews.application.common.cells;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.meltenex.epinews.R;
import com.meltenex.ui.support.RoundedTransformation;
import com.squareup.picasso.Picasso;

public class PremiumDefaultCellView extends ConstraintLayout {

    /*
    Static
     */

    private static final int LAYOUT_ID = R.layout.cell_premium_default;

    /*
    Injections
    */

    private ImageView imageView;
    private TextView kickerView;
    private TextView titleView;

    /*
    Constructors
    */

    public PremiumDefaultCellView(Context context) {
        this(context, null);
    }

    public PremiumDefaultCellView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PremiumDefaultCellView(Context context, AttributeSet attrs, int defStyleAttr) {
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
        kickerView = findViewById(R.id.kicker_content_default);
        titleView = findViewById(R.id.headline_content_default);
        imageView = findViewById(R.id.image_content_default);
    }

    /**
     * Starting hidden is what lets absent fields take no space, since GONE views are not laid out.
     */
    private void initViewsState(){
        titleView.setVisibility(GONE);
        kickerView.setVisibility(GONE);
        imageView.setVisibility(GONE);
    }

    /*
    Setters
     */

    public void setKicker(String kicker){
        if (kicker == null) return;
        kickerView.setVisibility(VISIBLE);
        kickerView.setText(kicker);
    }

    public void setTitle(String title){
        if (title == null) return;
        titleView.setVisibility(VISIBLE);
        titleView.setText(title);
    }

    /**
     * The image passes through RoundedTransformation before scaling.
     */
    public void setImageUrl(String imageUrl){
        if (imageUrl == null) return;
        imageView.setVisibility(VISIBLE);
        // Loading is asynchronous: the premium color shows as a placeholder, and fit defers the
        // request until the view has been measured, so centerCrop fills its exact size.
        Picasso.get().load(imageUrl)
                .transform(new RoundedTransformation(8, 0))
                .fit().centerCrop()
                .placeholder(R.color.colorPremium)
                .into(imageView);
    }

}
