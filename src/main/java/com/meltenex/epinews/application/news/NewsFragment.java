/*
 * Shows one section's news list and is the view that NewsPresenter drives. onCreateView injects
 * the presenter and UserManager, binds the layout views, and wires pull-to-refresh and both click
 * subjects to the presenter. It creates the adapter and binds the presenter with the section id
 * last, so the adapter exists before any presenter callback arrives. The presenter pushes rows
 * through appendNews and appendEpigraph, errors through showDataError and showNetworkError, and
 * navigation through navigateToContent and navigateList. onDestroyView unbinds the presenter,
 * disposes the click subscriptions and clears the view binding.
 */
package com.meltenex.epinews.application.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meltenex.epinews.R;
import com.meltenex.epinews.api.domain.content.ContentId;
import com.meltenex.epinews.application.article.ArticleActivity;
import com.meltenex.epinews.application.news.cell.ContentNewsItem;
import com.meltenex.epinews.application.news.cell.EpigraphNewsItem;
import com.meltenex.epinews.application.news.cell.NewsItem;
import com.meltenex.epinews.support.Bootstrap;
import com.meltenex.epinews.support.user.UserManager;
import com.google.android.gms.ads.MobileAds;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

import javax.inject.Inject;

public class NewsFragment extends Fragment implements NewsScreen {
    private static final String ARG_SECTION_ID = "sectionId";
    @BindView(R.id.news_list)
    RecyclerView sectionList;
    @BindView(R.id.news_error_message)
    TextView errorMessage;
    @BindView(R.id.news_progressbar)
    ProgressBar progressBar;
    @BindView(R.id.news_swipe)
    SwipeRefreshLayout swipeRefreshLayout;
    @Inject
    NewsPresenter presenter;
    private NewsAdapter newsAdapter;
    private int sectionId;
    /**
     * The subjects live as long as the fragment, while their subscriptions last only as long as
     * one view.
     */
    private PublishSubject<ContentNewsItem> newsItemClick = PublishSubject.create();
    private PublishSubject<EpigraphNewsItem> epigraphItemClick = PublishSubject.create();
    private Disposable disposableNewsClick;
    private Disposable disposableEpigraphClick;
    private String debugBanner = null;
    private Unbinder unbinder;

    @Inject
    UserManager userManager;

    public NewsFragment() {}

    public static NewsFragment newInstance(int sectionId) {
        NewsFragment fragment = new NewsFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_ID, sectionId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments sectionId stays 0.
            sectionId = getArguments().getInt(ARG_SECTION_ID);
        }

        if (debugBanner != null) {
            MobileAds.initialize(getActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        ((Bootstrap) getActivity().getApplication()).getComponent().inject(this);
        unbinder = ButterKnife.bind(this, view);
        errorMessage.setVisibility(View.GONE);
        // A pull hides any earlier error and asks the presenter to reload; the spinner stops when
        // appendNews gets the next batch.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            errorMessage.setVisibility(View.GONE);
            presenter.refresh();
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        sectionList.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(sectionList.getContext(), linearLayoutManager.getOrientation());
        sectionList.addItemDecoration(dividerItemDecoration);
        // Each tap reaches the presenter through these subscriptions, which onDestroyView
        // disposes.
        disposableNewsClick = newsItemClick.subscribe(presenter::onNewsClick);
        disposableEpigraphClick = epigraphItemClick.subscribe(presenter::onEpigraphClick);
        newsAdapter = new NewsAdapter(newsItemClick, epigraphItemClick, userManager);
        sectionList.setAdapter(newsAdapter);
        // Comes after the adapter is attached, because the presenter's callbacks write into it.
        presenter.bind(this, sectionId);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Presenter, click subscriptions and view bindings end with the view, while the fragment
        // itself can outlive it.
        presenter.unbind();
        disposableNewsClick.dispose();
        disposableEpigraphClick.dispose();
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void appendNews(List<NewsItem> items) {
        newsAdapter.loadNews(items);
        // The first batch hides the initial progress bar; every batch ends a running
        // pull-to-refresh.
        progressBar.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void appendEpigraph(EpigraphNewsItem epigraphNewsItem) {
        // Adds one row and leaves the progress bar and the refresh state as they are.
        newsAdapter.appendEpigraph(epigraphNewsItem);
    }

    @Override
    public void navigateToContent(ContentId contentId) {

        if (debugBanner != null) {
            MobileAds.openDebugMenu(getActivity(), "/00000000/example-ad-unit");

        } else {
            // The activity title holds the section name that NewsActivity set from its Intent.
            String sectionName = getActivity().getTitle().toString();
            ArticleActivity.navigate(getActivity(), contentId, sectionName);
        }

    }

    @Override
    public void navigateList(int sectionId, String sectionName) {
        // Opens a new NewsActivity on top of this one for the given section.
        NewsActivity.navigate(getActivity(), sectionId, sectionName);
    }

    @Override
    public void showDataError() {
        showError(R.string.DATA_ERROR_MESSAGE);
    }

    @Override
    public void showNetworkError() {
        showError(R.string.NETWORK_ERROR_MESSAGE);
    }

    @Override
    public void clearList() {
        newsAdapter.clearList();
    }

    /**
     * The list stays as it is; only the message shows and the progress bar hides.
     */
    private void showError(int message) {
        errorMessage.setVisibility(View.VISIBLE);
        errorMessage.setText(message);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
