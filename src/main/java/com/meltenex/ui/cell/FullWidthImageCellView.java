/*
 * Shows one image across the cell from cell_fullwidth_image, keeping the image view GONE until a
 * URL is given. Each constructor chains to the three-argument one, which inflates the layout and
 * caches the view once.
 */
package com.meltenex.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meltenex.ui.R;
import com.squareup.picasso.Picasso;

public class FullWidthImageCellView extends FrameLayout {

    private static final int LAYOUT_ID = R.layout.cell_fullwidth_image;

    private ImageView imageView;

    public FullWidthImageCellView(@NonNull Context context) {
        this(context, null);
    }

    public FullWidthImageCellView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FullWidthImageCellView(@NonNull Context context,
                                  @Nullable AttributeSet attrs,
                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    /**
     * Inflates before looking up image_fullwidth_image, and the cached view is what setImageUrl
     * shows and loads into.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(LAYOUT_ID, this, true);

        imageView = findViewById(R.id.image_fullwidth_image);
        // Not visible by default
        imageView.setVisibility(View.GONE);
    }

    /**
     * Set the url of the image.
     * @param imageUrl URL of the image.
     */
    public void setImageUrl(String imageUrl) {
        // Shows the view whatever the URL, including null, before handing the load to Picasso,
        // which fits the image to the view's size and center-crops it. No rounding is applied
        // here.
        imageView.setVisibility(View.VISIBLE);

        Picasso.get()
                .load(imageUrl)
                .centerCrop()
                .fit()
                .into(imageView);
    }
}
