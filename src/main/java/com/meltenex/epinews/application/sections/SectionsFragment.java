/*
 * Shows the section list screen. It inflates the layout, wires a vertical list to a
 * SectionsAdapter, has its presenter injected from the application's component and binds to it,
 * which starts the load. The presenter calls back through the SectionsScreen methods to fill the
 * list or show an error. A tap goes from the adapter to this fragment, then to
 * presenter.clickItem, and back to navigateToNewsList, which opens the news activity with the
 * section's id and name. The presenter is unbound in onDestroy.
 */
package com.meltenex.epinews.application.sections;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltenex.epinews.R;
import com.meltenex.epinews.application.news.NewsActivity;
import com.meltenex.epinews.support.Bootstrap;

import java.util.List;

import javax.inject.Inject;

public class SectionsFragment extends Fragment implements SectionsScreen, SectionsAdapter.OnCellClickListener {

    @Inject
    SectionsPresenter presenter;
    @BindView(R.id.section_list)
    RecyclerView sectionList;
    @BindView(R.id.sections_error_message)
    TextView errorMessage;
    @BindView(R.id.sections_progressbar)
    ProgressBar progressBar;

    private SectionsAdapter sectionsAdapter;

    public SectionsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sections, container, false);
        ButterKnife.bind(this, view);
        // The error text starts hidden, and only showError makes it visible.
        errorMessage.setVisibility(View.GONE);
        sectionList.setLayoutManager(new LinearLayoutManager(getContext()));
        sectionsAdapter = new SectionsAdapter();
        sectionsAdapter.setOnCellClickListener(this);
        sectionList.setAdapter(sectionsAdapter);
        ((Bootstrap)getActivity().getApplication()).getComponent().inject(this);
        presenter.bind(this);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.unbind();
    }

    @Override
    public void showSections(List<SectionItem> sections) {
        sectionsAdapter.loadSections(sections);
        // The progress bar is hidden both when data arrives and when an error is shown, so it
        // never outlives the load.
        progressBar.setVisibility(View.GONE);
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
    public void navigateToNewsList(SectionItem sectionItem) {
        NewsActivity.navigate(getActivity(), sectionItem.getId(), sectionItem.getName());
    }

    private void showError(int message) {
        errorMessage.setVisibility(View.VISIBLE);
        errorMessage.setText(message);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view, int position) {
        presenter.clickItem(position);
    }

}
