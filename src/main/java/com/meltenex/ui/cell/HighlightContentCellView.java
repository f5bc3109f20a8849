/*
 * Shows a highlighted content cell from cell_highlight_content with a title, an optional subtitle,
 * an image, a premium mark and a metadata icon placed over the image. Every constructor chains to
 * the three-argument one, which inflates the views and then applies the metadataGravity attribute,
 * CENTER by default, through setMetadataGravity. That method rebuilds the icon's ConstraintLayout
 * constraints against image_view. setImageUrl and setMetadata both set the icon's visibility, so
 * the later call decides whether it shows.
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
import com.squareup.picasso.Picasso;

public class HighlightContentCellView extends FrameLayout {

    private static final int LAYOUT_ID = R.layout.cell_highlight_content;

    private TextView titleTextView;
    private TextView subtitleTextView;
    private ImageView imageView;
    private View premiumView;
    private ImageView metadataImageView;

    /**
     * Chains to the three-argument constructor, so every instance gets a metadata gravity applied,
     * including instances built in code.
     */
    public HighlightContentCellView(@NonNull Context context) {
        this(context, null);
    }

    public HighlightContentCellView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HighlightContentCellView(@NonNull Context context,
                                    @Nullable AttributeSet attrs,
                                    int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();

        // Runs after initView because setMetadataGravity needs the cached metadataImageView. An
        // absent attribute yields the int of CENTER.
        final TypedArray typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.HighlightContentCellView, 0, 0);

        try {
            setMetadataGravity(MetadataGravity.valueOf(typedArray.getInt(
                    R.styleable.HighlightContentCellView_metadataGravity,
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
        titleTextView = findViewById(R.id.title_text_view);
        subtitleTextView = findViewById(R.id.subtitle_text_view);
        premiumView = findViewById(R.id.premium_view);
    }

    /**
     * Set the title of the Highlight content.
     * @param title Title of the Highlight content.
     */
    public void setTitle(String title) {
        titleTextView.setText(title);
    }

    /**
     * Set the subtitle of the Highlight content.
     * @param subtitle Subtitle of the Highlight content.
     */
    public void setSubtitle(String subtitle) {
        // Hides the subtitle for null or empty text, so "" gives GONE and any non-empty string
        // gives VISIBLE. The text itself is set in both cases.
        subtitleTextView.setVisibility((null != subtitle) && !subtitle.isEmpty() ? View.VISIBLE : View.GONE);
        subtitleTextView.setText(subtitle);
    }

    /**
     * Set the url of the Highlight content image.
     * @param url URL of the Highlight content image.
     */
    public void setImageUrl(String url) {
        // A null URL hides both the image and the icon and skips loading. A non-null URL shows
        // both, undoing an earlier setMetadata(0).
        imageView.setVisibility(null == url ? GONE : VISIBLE);
        metadataImageView.setVisibility(null != url ? View.VISIBLE : View.GONE);

        if (null == url) {
            return;
        }

        // Loads without any RoundedTransformation, then fits the image to the view's size and
        // center-crops it.
        Picasso.get()
                .load(url)
                .centerCrop()
                .fit()
                .into(imageView);
    }

    /**
     * Set the the premium content mark.
     * @param isPremium True if the content is premium, false otherwise.
     */
    public void isPremium(boolean isPremium) {
        premiumView.setVisibility(isPremium ? View.VISIBLE : View.GONE);
    }

    /**
     * Set the metadata resource. This is usually a mark for the content.
     * @param metadataId The metadata resource identifier.
     */
    public void setMetadata(@DrawableRes int metadataId) {
        // An id of 0 hides the icon and any other id shows it. A later setImageUrl can override
        // this visibility.
        metadataImageView.setVisibility(metadataId == 0 ? View.GONE : VISIBLE);
        metadataImageView.setImageResource(metadataId);
    }

    /**
     * A null gravity makes the switch throw a NullPointerException.
     */
    public void setMetadataGravity(MetadataGravity metadataGravity) {
        // The cast requires the icon's parent in the layout to be a ConstraintLayout, otherwise a
        // ClassCastException is thrown.
        final ConstraintLayout.LayoutParams layoutParams =
                (ConstraintLayout.LayoutParams) metadataImageView.getLayoutParams();

        // Resets all six anchors so constraints from a previous gravity cannot combine with the
        // new ones.
        layoutParams.rightToRight =
                layoutParams.leftToLeft =
                        layoutParams.endToEnd =
                                layoutParams.startToStart =
                                        layoutParams.topToTop =
                                                layoutParams.bottomToBottom =
                                                        ConstraintLayout.LayoutParams.UNSET;

        // Corner cases anchor one horizontal pair and one vertical edge to image_view. CENTER
        // anchors all six, and ConstraintLayout centres the icon between the opposing pairs.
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

        // Reassigning the params makes the view request a new layout with the new anchors.
        metadataImageView.setLayoutParams(layoutParams);
    }
}
