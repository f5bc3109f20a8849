/*
 * Shows one tab's list of leisure items, handing loading and clicks to a presenter and drawing
 * whatever the presenter reports through the screen methods. Arguments set by newInstance carry
 * the title, type and position, and onCreate reads them. onCreateView then injects the presenter,
 * builds the list, binds the presenter and starts the load. A progress bar shows until items or an
 * error arrive, and the presenter is unbound when the view is destroyed.
 */
package com.meltenex.epinews.application.services.leisure.list;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltenex.epinews.R;
import com.meltenex.epinews.application.services.leisure.detail.LeisureDetailActivity;
import com.meltenex.epinews.support.Bootstrap;

import java.util.List;

import javax.inject.Inject;

public class LeisureListFragment extends Fragment implements LeisureListScreen {

    public static final String ARG_LEISURE_TITLE = "ARG_LEISURE_TITLE";
    public static final String ARG_LEISURE_TYPE = "ARG_LEISURE_TYPE";
    public static final String ARG_LEISURE_POSITION = "ARG_LEISURE_POSITION";

    /**
     * The kind of leisure a tab lists. It is passed between the activity, this fragment and the
     * detail screen.
     */
    public enum Type {
        EVENTS, BUSINESS
    }

    /**
     * Values go into the arguments bundle so they are restored when the fragment is recreated.
     */
    public static Fragment newInstance(String title, LeisureListFragment.Type type, int position) {
        LeisureListFragment fragment = new LeisureListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_LEISURE_TITLE, title);
        args.putSerializable(ARG_LEISURE_TYPE, type);
        args.putInt(ARG_LEISURE_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Inject
    LeisureListPresenter presenter;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.error_message)
    TextView errorMessage;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;

    private LeisureListAdapter adapter;

    private String title;
    private Type type;
    /**
     * One-based tab position, as set by the pager adapter.
     */
    private int position;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, title and type stay null and position stays 0.
        if (getArguments() != null) {
            title = getArguments().getString(ARG_LEISURE_TITLE);
            type = (Type)getArguments().getSerializable(ARG_LEISURE_TYPE);
            position = getArguments().getInt(ARG_LEISURE_POSITION);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedState) {
        View view = inflater.inflate(R.layout.fragment_leisure_list, container, false);

        Bootstrap app = (Bootstrap) getActivity().getApplication();
        // Injection runs on every view creation, before the presenter is used below.
        app.getComponent().inject(this);
        ButterKnife.bind(this, view);

        // The error text stays hidden unless showError runs.
        errorMessage.setVisibility(View.GONE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);

        adapter = new LeisureListAdapter();
        // Cell clicks are passed to the presenter together with the clicked item.
        adapter.setOnCellClickListener((v, item, pos) -> presenter.clickInItem(item));
        recyclerView.setAdapter(adapter);

        // The presenter is bound before the load starts, so it has a screen to report to.
        presenter.bind(this);
        presenter.loadLeisureList(type, position);

        return view;
    }

    @Override
    public void onDestroyView() {
        // Detaches the presenter from this screen before the views are released.
        presenter.unbind();
        super.onDestroyView();
    }

    @Override
    public void showLeisure(List<LeisureItem> items) {
        adapter.loadLeisure(items);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void navigateToLeisureDetail(LeisureItem leisureItem) {
        // The detail screen receives this tab's title, type and position together with the item's
        // id.
        LeisureDetailActivity.navigate(getActivity(), title, type, position, leisureItem.getId());
    }

    @Override
    public void showDataError() {
        showError(R.string.DATA_ERROR_MESSAGE);
    }

    @Override
    public void showNetworkError() {
        showError(R.string.NETWORK_ERROR_MESSAGE);
    }

    /**
     * Both error kinds hide the progress bar and show their message, and leave the list as it was.
     */
    private void showError(int message) {
        errorMessage.setVisibility(View.VISIBLE);
        errorMessage.setText(message);
        progressBar.setVisibility(View.GONE);
    }
}
