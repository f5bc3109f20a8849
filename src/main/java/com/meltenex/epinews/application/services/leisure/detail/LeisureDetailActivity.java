/*
 * Screen that shows one leisure item, either a business or an event, and implements
 * LeisureDetailScreen for the presenter. navigate packs the title, type, subtype and id into
 * intent extras. onCreate reads them back and asks the presenter to load. The presenter then calls
 * back into showLeisure or one of the error methods. It also calls openBrowser or openPhoneDialog
 * when the maps button or the fab is tapped.
 */
package com.meltenex.epinews.application.services.leisure.detail;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltenex.epinews.R;
import com.meltenex.epinews.application.services.leisure.list.LeisureListFragment;
import com.meltenex.epinews.support.Bootstrap;
import com.meltenex.epinews.support.ads.DfpAdsManager;
import com.meltenex.epinews.support.user.UserManager;
import com.meltenex.epinews.support.user.UserStatus;
import com.meltenex.ui.cell.BodyParagraphCellView;
import com.meltenex.ui.cell.HeadlineCellView;
import com.meltenex.ui.cell.KickerSimpleCellView;
import com.meltenex.ui.cell.SubHeaderCellView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import javax.inject.Inject;

public class LeisureDetailActivity  extends AppCompatActivity implements LeisureDetailScreen {
    private final static String ARG_LEISURE_TITLE = "ARG_LEISURE_TITLE";
    private final static String ARG_LEISURE_TYPE = "ARG_LEISURE_TYPE";
    private final static String ARG_LEISURE_SUBTYPE = "ARG_LEISURE_SUBTYPE";
    private final static String ARG_LEISURE_ID = "ARG_LEISURE_ID";

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.error_message)
    TextView errorMessage;

    @BindView(R.id.maps_button)
    View mapsButton;

    @BindView(R.id.title)
    HeadlineCellView titleCell;

    @BindView(R.id.place_name)
    KickerSimpleCellView placeName;

    @BindView(R.id.address)
    KickerSimpleCellView addressCell;

    @BindView(R.id.price)
    KickerSimpleCellView price;

    @BindView(R.id.description)
    BodyParagraphCellView descriptionCell;

    @BindView(R.id.distance)
    SubHeaderCellView distanceCell;

    @BindView(R.id.fab)
    FloatingActionButton fab;

    @Inject
    UserManager userManager;

    @Inject
    LeisureDetailPresenter presenter;

    /**
     * The type is stored as a Serializable extra and read back with getSerializableExtra in
     * onCreate. The keys must match the ARG_ constants used there.
     */
    public static void navigate(Activity activity, String title, LeisureListFragment.Type type, int subtype, String id) {
        Intent intent = new Intent(activity, LeisureDetailActivity.class);
        intent.putExtra(ARG_LEISURE_TITLE, title);
        intent.putExtra(ARG_LEISURE_TYPE, type);
        intent.putExtra(ARG_LEISURE_SUBTYPE, subtype);
        intent.putExtra(ARG_LEISURE_ID, id);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up every bound view in it.
        // Injection must precede presenter.bind, because the presenter field is filled by the
        // component.
        setContentView(R.layout.activity_leisure_detail);

        setTitle(getIntent().getStringExtra(ARG_LEISURE_TITLE));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        ((Bootstrap) getApplication()).getComponent().inject(this);
        ButterKnife.bind(this);

        // The screen is bound before loadLeisure so the presenter's success or error callbacks
        // have a target.
        presenter.bind(this);

        DfpAdsManager adsManager = new DfpAdsManager(this);
        // An interstitial is shown when the user is not logged in, or is logged in without
        // premium; premium users skip it.
        UserStatus currentUserStatus = userManager.getCurrentStatus().getValue();
        if (!currentUserStatus.isLogged() || !currentUserStatus.getCurrentUser().isPremium()) {
            adsManager.displayInterstitial(0, DfpAdsManager.ScreenType.NEWS);
        }

        LeisureListFragment.Type type = (LeisureListFragment.Type) getIntent().getSerializableExtra(ARG_LEISURE_TYPE);
        // A missing subtype extra falls back to 0, and it is passed to the loader as the service
        // category.
        int subtype = getIntent().getIntExtra(ARG_LEISURE_SUBTYPE, 0);
        String id = getIntent().getStringExtra(ARG_LEISURE_ID);
        presenter.loadLeisure(type, subtype, id);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void showLeisure(LeisureDetailItem item) {
        progressBar.setVisibility(View.GONE);

        if (item.getMapsUrl() != null) {
            mapsButton.setOnClickListener(v -> presenter.clickMap(item.getMapsUrl()));
            mapsButton.setVisibility(View.VISIBLE);
        }

        titleCell.setText(item.getName());
        addressCell.setText(item.getAddress());
        descriptionCell.setText(item.getDescription());
        distanceCell.setText(item.getDistance());

        if (item.getPlaceName() != null) {
            placeName.setVisibility(View.VISIBLE);
            placeName.setText(item.getPlaceName());
        }

        if (item.getTelephoneNumber() != null) {
            fab.setVisibility(View.VISIBLE);
        }

        if (item.getPrice() != null) {
            price.setText(item.getPrice());
            price.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void openBrowser(String url) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW );
        browserIntent.setData(Uri.parse(url));
        startActivity(browserIntent);
    }

    @Override
    public void openPhoneDialog(String telephoneNumber) {
        // ACTION_DIAL opens the dialer pre-filled with the number, for example "tel:912345678",
        // without placing the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + telephoneNumber));
        startActivity(intent);
    }

    /**
     * The presenter reads the phone number from the item it cached on success, not from this
     * screen.
     */
    @OnClick(R.id.fab)
    void onFabClick() {
        presenter.clickPhoneIcon();
    }

    @Override
    public void showDataError() {
        progressBar.setVisibility(View.GONE);
        errorMessage.setVisibility(View.VISIBLE);
        errorMessage.setText(R.string.DATA_ERROR_MESSAGE);
    }

    @Override
    public void showNetworkError() {
        progressBar.setVisibility(View.GONE);
        errorMessage.setVisibility(View.VISIBLE);
        errorMessage.setText(R.string.NETWORK_ERROR_MESSAGE);
    }
}
