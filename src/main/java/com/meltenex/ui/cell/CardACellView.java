package com.meltenex.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.meltenex.ui.R;
import com.meltenex.ui.support.RoundedTransformation;
import com.squareup.picasso.Picasso;

/**
 * Only the image starts hidden; the text views keep whatever visibility the layout gives them.
 */
public class CardACellView extends ConstraintLayout {

    private static final int LAYOUT_ID = R.layout.cell_card_a;

    private TextView nameView;
    private TextView addressView;
    private TextView phoneNumberView;
    private TextView distanceView;
    private ImageView imageView;

    public CardACellView(@NonNull Context context) {
        this(context, null);
    }

    public CardACellView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardACellView(@NonNull Context context,
                         @Nullable AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    /**
     * Views must be found before their state is set, since initViewsState uses the fields
     * findViews assigns.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(LAYOUT_ID, this, true);

        // Finding views
        findViews();
        // Init the sub-views visibility
        initViewsState();
    }

    private void findViews() {
        imageView = findViewById(R.id.image_card_a);
        nameView = findViewById(R.id.name_card_a);
        addressView = findViewById(R.id.address_card_a);
        phoneNumberView = findViewById(R.id.telephone_card_a);
        distanceView = findViewById(R.id.distance_card_a);
    }

    private void initViewsState() {
        imageView.setVisibility(View.GONE);
    }

    /**
     * Set the name of the place.
     * @param name Name of the place.
     */
    public void setName(String name) {
        nameView.setText(name);
    }

    /**
     * Set the address of the place.
     * @param address Address of the place.
     */
    public void setAddress(String address) {
        addressView.setText(address);
    }

    /**
     * Set the phone number of the place.
     * @param phoneNumber Phone number of the place.
     */
    public void setPhoneNumber(String phoneNumber) {
        phoneNumberView.setText(phoneNumber);
    }

    /**
     * Set the distance between the user and the place.
     * @param distance Distance between the user and the place.
     */
    public void setDistance(String distance) {
        distanceView.setText(distance);
    }

    /**
     * Set the place image.
     * @param url URl of the image.
     */
    public void setImageUrl(String url) {
        // The view is shown before the request starts so the placeholder colour fills it while
        // loading. Picasso cancels any earlier request for the same ImageView, so the latest URL
        // wins.
        imageView.setVisibility(View.VISIBLE);

        // fit() waits until the view has a measured size, and centerCrop fills that size before
        // the rounding transformation runs.
        Picasso.get()
                .load(url)
                .transform(new RoundedTransformation(16, 0))
                .fit()
                .centerCrop()
                .placeholder(R.color.colorCorporate)
                .into(imageView);
    }
}
