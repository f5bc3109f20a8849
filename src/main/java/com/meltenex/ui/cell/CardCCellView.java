/*
 * Builds a card from cell_card_c with one image and four text fields, all hidden at construction.
 * Each setter reveals only its own view, so a card shows just the parts a caller filled in.
 * Construction must inflate, then find the views, then hide them, because each step uses what the
 * step before it produced. Images are loaded asynchronously through Picasso into the cached image
 * view.
 */
package com.meltenex.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltenex.ui.R;
import com.meltenex.ui.support.RoundedTransformation;
import com.squareup.picasso.Picasso;

public class CardCCellView extends RelativeLayout {


    private static final int LAYOUT_ID = R.layout.cell_card_c;

    private ImageView imageView;
    private TextView movieTitleView;
    private TextView directorNameView;
    private TextView descriptionView;
    private TextView hoursView;



    public CardCCellView(Context context) {
        this(context, null);
    }

    public CardCCellView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardCCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    /**
     * The order is required: findViews needs the inflated children, and initViewsState needs the
     * fields that findViews fills.
     */
    private void init(Context context) {

        LayoutInflater.from(context).inflate(LAYOUT_ID, this, true);

        findViews();

        initViewsState();

    }

    private void findViews() {
        imageView = findViewById(R.id.image_card_c);
        movieTitleView = findViewById(R.id.movie_title_card_c);
        directorNameView = findViewById(R.id.director_name_card_c);
        descriptionView = findViewById(R.id.description_card_c);
        hoursView = findViewById(R.id.hours_card_c);
    }

    /**
     * Starts every sub-view GONE so that fields a caller never sets take no space in the card.
     */
    private void initViewsState() {
        imageView.setVisibility(View.GONE);
        movieTitleView.setVisibility(View.GONE);
        directorNameView.setVisibility(View.GONE);
        descriptionView.setVisibility(View.GONE);
        hoursView.setVisibility(View.GONE);
    }

    /**
     * A null URL hides the image again. Any non-null URL, even an empty one, shows the view and
     * passes it to Picasso, which fits the image to the view's size, center-crops it and applies a
     * RoundedTransformation built from 16 and 0.
     */
    public void setImageUrl(String imageUrl) {
        if (imageUrl == null) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);

            Picasso.get()
                    .load(imageUrl)
                    .transform(new RoundedTransformation(16, 0))
                    .centerCrop()
                    .fit()
                    .into(imageView);
        }
    }

    /**
     * The text setters show their view unconditionally, even for null text, and they never hide
     * it.
     */
    public void setMovieTitle(String movieTitle) {
        movieTitleView.setVisibility(View.VISIBLE);
        movieTitleView.setText(movieTitle);
    }

    public void setDirector(String director) {
        directorNameView.setVisibility(View.VISIBLE);
        directorNameView.setText(director);
    }

    public void setDescription(String description) {
        descriptionView.setVisibility(View.VISIBLE);
        descriptionView.setText(description);
    }

    public void setHours(String hours) {
        hoursView.setVisibility(View.VISIBLE);
        hoursView.setText(hours);
    }
}
