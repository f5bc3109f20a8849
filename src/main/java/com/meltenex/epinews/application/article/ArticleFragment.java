/*
 * Shows one article as a vertical list of cells built from the items the presenter delivers.
 * newInstance stores the origin and article ids as arguments, and onCreate reads them back.
 * onCreateView injects dependencies, finds the views and binds the presenter with a ContentId
 * built from both ids. Each showArticle call rebuilds the container, mapping every item type to
 * its own cell view; AD items become ad views through DfpAdsManager. The presenter is unbound when
 * the view is destroyed.
 */
package com.meltenex.epinews.application.article;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.meltenex.epinews.R;
import com.meltenex.epinews.api.domain.content.ContentId;
import com.meltenex.epinews.application.common.cells.LaLigaVideoCellView;
import com.meltenex.epinews.application.common.cells.SubscriptionBannerCellView;
import com.meltenex.epinews.application.common.cells.VideoPlayerCellView;
import com.meltenex.epinews.application.socialshare.ShareInfo;
import com.meltenex.epinews.application.socialshare.ShareSocialNetwork;
import com.meltenex.epinews.application.socialshare.SocialShareType;
import com.meltenex.epinews.application.user.login.LoginActivity;
import com.meltenex.epinews.support.Bootstrap;
import com.meltenex.epinews.support.ads.DfpAdsManager;
import com.meltenex.epinews.support.ads.NotAvailableAdException;
import com.meltenex.epinews.support.config.Configuration;
import com.meltenex.ui.cell.BodyParagraphCellView;
import com.meltenex.ui.cell.BylineCellView;
import com.meltenex.ui.cell.FullWidthImageCellView;
import com.meltenex.ui.cell.HeadlineCellView;
import com.meltenex.ui.cell.KickerSimpleCellView;
import com.meltenex.ui.cell.SubheadCellView;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import javax.inject.Inject;

/**
 * One page of ArticleActivity: the article's items, one cell each, in the order the presenter
 * gives them.
 */
public class ArticleFragment extends Fragment implements ArticleFragmentScreen {
    /**
     * Argument keys; the ids travel in the fragment arguments so they survive the fragment being
     * recreated.
     */
    private static final String ARG_ORIGIN_ID = "originId";
    private static final String ARG_ARTICLE_ID = "articleId";

    @Inject
    ArticleFragmentPresenter presenter;

    @Inject
    ShareSocialNetwork shareSocialNetwork;

    @Inject
    Configuration configuration;

    private LinearLayout container;
    private TextView errorMessage;
    private ProgressBar progressBar;
    private DfpAdsManager adsManager;
    /**
     * Id of the section list the article came from; it goes into the ContentId and into every ad
     * request.
     */
    private int originId;
    private int articleId;

    /**
     * The system needs a public no-argument constructor to recreate the fragment; newInstance is
     * the way to supply the ids.
     */
    public ArticleFragment() {}

    public static ArticleFragment newInstance(int originId, int articleId) {
        ArticleFragment fragment = new ArticleFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_ORIGIN_ID, originId);
        args.putInt(ARG_ARTICLE_ID, articleId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both ids stay 0.
        if (getArguments() != null) {
            originId = getArguments().getInt(ARG_ORIGIN_ID);
            articleId = getArguments().getInt(ARG_ARTICLE_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to parent
        // itself.
        View view = inflater.inflate(R.layout.fragment_article, parent, false);
        ((Bootstrap) getActivity().getApplication()).getComponent().inject(this);
        container = view.findViewById(R.id.article_container);
        errorMessage = view.findViewById(R.id.article_error_message);
        progressBar = view.findViewById(R.id.article_progressbar);
        // The presenter field is read when the button is clicked, after the injection in this
        // method has set it.
        view.findViewById(R.id.article_share_button).setOnClickListener(click -> presenter.onShareClick());
        adsManager = new DfpAdsManager(getContext());

        // Bound last, after every view is found, because from then on the presenter may call
        // showArticle or showDataError on this screen.
        presenter.bind(this, new ContentId(articleId, originId));
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unbinding first disposes the presenter's subscriptions, so no result reaches the views
        // being torn down.
        presenter.unbind();
        super.onDestroyView();
    }

    @Override
    public void showArticle(Article article) {
        // showArticle runs again after each user status change; clearing first stops the old cells
        // from staying alongside the new ones.
        container.removeAllViews();
        for (ArticleItem item : article.getItems()) {
            View cell = createCell(item);
            // A null cell is left out of the page.
            if (cell != null) {
                container.addView(cell);
            }
        }
        errorMessage.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Returns null for an ad that the section does not carry.
     */
    private View createCell(ArticleItem item) {
        switch (item.getType()) {
            case KICKER:
                KickerSimpleCellView kicker = new KickerSimpleCellView(getContext());
                kicker.setText(item.getValue());
                return kicker;
            case TITLE:
                HeadlineCellView headline = new HeadlineCellView(getContext());
                headline.setText(item.getValue());
                headline.isPremium(item.isPremium());
                return headline;
            case SUBTITLE:
                SubheadCellView subhead = new SubheadCellView(getContext());
                subhead.setText(item.getValue());
                return subhead;
            case IMAGE:
                FullWidthImageCellView image = new FullWidthImageCellView(getContext());
                image.setImageUrl(item.getValue());
                return image;
            case VIDEO:
                VideoPlayerCellView video = new VideoPlayerCellView(getContext());
                video.loadVideo(Uri.parse(item.getValue()));
                return video;
            case VIDEO_LIGA:
                LaLigaVideoCellView laLigaVideo = new LaLigaVideoCellView(getContext());
                laLigaVideo.setUrl(item.getValue());
                return laLigaVideo;
            case BYLINE:
                BylineCellView byline = new BylineCellView(getContext());
                byline.setText(item.getValue());
                return byline;
            case SUBSCRIPTION_BANNER:
                SubscriptionBannerCellView banner = new SubscriptionBannerCellView(getContext());
                // The banner opens the login screen; if the user status then changes, the
                // presenter reloads the article.
                banner.setOnButtonClickListener(() -> LoginActivity.navigate(getActivity()));
                return banner;
            case BODY_PARAGRAPH:
                BodyParagraphCellView paragraph = new BodyParagraphCellView(getContext());
                paragraph.setText(item.getValue());
                return paragraph;
            case AD:
                return createAdView(item.getValue());
            default:
                return null;
        }
    }

    /**
     * The item holds the Position name ("CPM_M"); DfpAdsManager takes its value ("cpm_m").
     */
    private View createAdView(String positionName) {
        try {
            // The ad is requested for the origin section, the position's value and the NEWS screen
            // type.
            PublisherAdView adView = adsManager.getAdView(originId,
                    DfpAdsManager.Position.valueOf(positionName).getValue(), DfpAdsManager.ScreenType.NEWS);
            adsManager.loadAd(adView);
            return adView;
        } catch (NotAvailableAdException e) {
            // With no ad for this position the item gets no cell.
            return null;
        }
    }

    @Override
    public void showDataError() {
        // The cells already shown are kept, so a failed reload leaves the previous article under
        // the error message.
        errorMessage.setVisibility(View.VISIBLE);
        errorMessage.setText(R.string.DATA_ERROR_MESSAGE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void share(ShareInfo shareInfo) {
        // ShareSocialNetwork builds the intent with the DEFAULT share type, and this fragment
        // starts it.
        startActivity(shareSocialNetwork.share(SocialShareType.DEFAULT, shareInfo));
    }
}
