/*
 * Shows a content cell from cell_default_content with a kicker, a title, an image, a premium mark
 * and a metadata icon placed over the image. The three-argument constructor reads a
 * metadataGravity attribute, with CENTER as the default, and passes it to setMetadataGravity. That
 * method rewrites the icon's ConstraintLayout constraints to pin it to one corner or the centre of
 * image_view. setImageUrl and setMetadata both change the icon's visibility, so whichever of them
 * runs last decides whether it shows.
 */
package com.meltenex.ui.cell;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.meltenex.ui.R;
import com.meltenex.ui.support.MetadataGravity;
import com.meltenex.ui.support.RoundedTransformation;
import com.squareup.picasso.Picasso;

public class DefaultContentCellView extends FrameLayout {

    private static final int LAYOUT_ID = R.layout.cell_default_content;

    private TextView kickerTextView;
    private TextView titleTextView;
    private ImageView imageView;
    private View premiumView;
    private ImageView metadataImageView;

    /**
     * Calls super directly rather than chaining, so this path never reads metadataGravity. The
     * icon keeps whatever constraints the layout file gives it.
     */
    public DefaultContentCellView(@NonNull Context context) {
        super(context, null);
        
        initView();
    }

    public DefaultContentCellView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultContentCellView(@NonNull Context context,
                                  @Nullable AttributeSet attrs,
                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        
        initView();

        // Reads the attribute only after initView, because setMetadataGravity needs
        // metadataImageView. When the attribute is absent, the int of CENTER is what gets
        // converted back into a MetadataGravity.
        final TypedArray typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.DefaultContentCellView, 0, 0);

        try {
            setMetadataGravity(MetadataGravity.valueOf(typedArray.getInt(
                    R.styleable.DefaultContentCellView_metadataGravity,
                    MetadataGravity.CENTER.getValue())));
        } finally {
            // Recycling in finally releases the TypedArray even if the conversion or the
            // constraint update throws.
            typedArray.recycle();
        }
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(LAYOUT_ID, this, true);
        findViews();
    }

    private void findViews() {
        imageView = findViewById(R.id.image_view);
        metadataImageView = findViewById(R.id.image_metadata);
        kickerTextView = findViewById(R.id.kicker_text_view);
        titleTextView = findViewById(R.id.title_text_view);
        premiumView = findViewById(R.id.premium_view);
    }



    /**
     * Set the title of the default content.
     * @param title Title of the default content.
     */
    public void setTitle(String title) {
        titleTextView.setText(title);
    }

    /**
     * Set the kicker of the default content.
     * @param kicker Kicker of the default content.
     */
    public void setKicker(String kicker) {
        kickerTextView.setText(kicker);
    }

    /**
     * Set the url of the default content image.
     * @param url URL of the default content image.
     */
    public void setImageUrl(String url) {
        // A null URL hides both the image and the metadata icon and returns before Picasso is
        // called. Any non-null URL shows both, so the icon reappears even if an earlier
        // setMetadata(0) had hidden it.
        imageView.setVisibility(null == url ? GONE : VISIBLE);
        metadataImageView.setVisibility(null == url ? View.GONE : VISIBLE);
        if (null == url) {
            return;
        }

        // Picasso fits the image to the view, center-crops it and applies a RoundedTransformation
        // built from 8 and 0.
        Picasso.get()
                .load(url)
                .transform(new RoundedTransformation(8, 0))
                .centerCrop()
                .fit()
                .into(imageView);
    }

    /**
     * Set the the premium content mark.
     * @param isPremium True if the content is premium, false otherwise.
     */
    public void isPremium(boolean isPremium) {
        premiumView.setVisibility(isPremium ? VISIBLE : GONE);
    }

    /**
     * Set the metadata resource. This is usually a mark for the content.
     * @param metadataId The metadata resource identifier.
     */
    public void setMetadata(@DrawableRes int metadataId) {
        // A resource id of 0 hides the icon, and any other id shows it. Because setImageUrl also
        // changes this visibility, the order of the two calls matters.
        metadataImageView.setVisibility(metadataId == 0 ? View.GONE : VISIBLE);
        metadataImageView.setImageResource(metadataId);
    }
    
    /**
     * Moves the metadata icon relative to image_view. A null argument makes the switch throw a
     * NullPointerException.
     */
    public void setMetadataGravity(MetadataGravity metadataGravity) {
        // The cast requires metadataImageView to sit directly inside a ConstraintLayout in the
        // inflated layout, otherwise it throws a ClassCastException.
        final ConstraintLayout.LayoutParams layoutParams =
                (ConstraintLayout.LayoutParams)metadataImageView.getLayoutParams();

        // Clears all six edge constraints first so an earlier gravity leaves no stale anchors. For
        // example, going from START_TOP to END_BOTTOM would otherwise keep left, start and top
        // tied to the image as well.
        layoutParams.rightToRight =
                layoutParams.leftToLeft =
                        layoutParams.endToEnd =
                                layoutParams.startToStart =
                                        layoutParams.topToTop =
                                                layoutParams.bottomToBottom =
                                                        ConstraintLayout.LayoutParams.UNSET;

        // Each corner case ties one horizontal pair (left with start, or right with end) and one
        // vertical edge to image_view. CENTER ties all six, and ConstraintLayout resolves opposing
        // constraints by centring the icon between them.
        switch (metadataGravity) {

            case START_TOP: {
                layoutParams.leftToLeft =
                        layoutParams.startToStart =
                                layoutParams.topToTop =
                                        R.id.image_view;
            }
            break;

            case START_BOTTOM: {
                layoutParams.leftToLeft =
                        layoutParams.startToStart =
                                layoutParams.bottomToBottom =
                                        R.id.image_view;
            }
            break;

            case END_TOP: {
                layoutParams.rightToRight =
                        layoutParams.endToEnd =
                                layoutParams.topToTop =
                                            R.id.image_view;
            }
            break;

            case END_BOTTOM: {
                layoutParams.rightToRight =
                        layoutParams.endToEnd =
                                layoutParams.bottomToBottom =
                                        R.id.image_view;
            }
            break;

            case CENTER: {
                layoutParams.rightToRight =
                        layoutParams.leftToLeft =
                                layoutParams.endToEnd =
                                        layoutParams.startToStart =
                                                layoutParams.topToTop =
                                                        layoutParams.bottomToBottom =
                                                                R.id.image_view;
            }
            break;
        }

        // Setting the edited params back on the view makes it request a new layout, so the
        // constraint changes take effect.
        metadataImageView.setLayoutParams(layoutParams);
    }
}
