/*
 * Shows the available services in a two-column grid. It has its presenter injected from the
 * application's component and binds it, so the loaded list flows into the adapter. A tapped cell
 * arrives with its ServiceItem and is routed by type: live, cinema list, leisure list for events
 * or business, TV guide, or traffic. The presenter is unbound in onDestroy.
 */
package com.meltenex.epinews.application.services;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltenex.epinews.R;
import com.meltenex.epinews.application.services.leisure.list.LeisureListActivity;
import com.meltenex.epinews.application.services.leisure.list.LeisureListFragment;
import com.meltenex.epinews.application.services.live.LiveActivity;
import com.meltenex.epinews.application.services.moviebillboard.cinemas.CinemaListActivity;
import com.meltenex.epinews.application.services.traffic.TrafficActivity;
import com.meltenex.epinews.application.services.tvguide.TVGuideActivity;
import com.meltenex.epinews.support.Bootstrap;

import java.util.List;

import javax.inject.Inject;

public class ServicesFragment extends Fragment implements ServicesScreen, ServicesAdapter.OnCellClickListener {

    @Inject
    ServicesPresenter presenter;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private ServicesAdapter servicesAdapter;

    public ServicesFragment() {
    }

    /**
     * The factory takes no arguments, so the fragment needs no arguments bundle.
     */
    public static Fragment newInstance() {
        return new ServicesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_services, container, false);
        ButterKnife.bind(this, view);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        servicesAdapter = new ServicesAdapter();
        servicesAdapter.setOnCellClickListener(this);
        recyclerView.setAdapter(servicesAdapter);
        ((Bootstrap) getActivity().getApplication()).getComponent().inject(this);
        presenter.bind(this);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.unbind();
    }

    @Override
    public void showServices(List<ServiceItem> services) {
        // This screen has no progress or error view, so only the adapter is updated.
        servicesAdapter.loadServices(services);
    }

    @Override
    public void onClick(View view, ServiceItem item, int position) {
        // A type with no case here, such as WEATHER, makes the tap do nothing.
        switch (item.getType()) {
            case IN_LIVE:
                LiveActivity.navigate(getActivity());
                break;
            case BILLBOARD:
                CinemaListActivity.navigate(getActivity());
                break;
            case EVENTS:
                // Events and business share one list activity and differ only in the
                // LeisureListFragment.Type passed to it.
                LeisureListActivity.navigate(getActivity(), LeisureListFragment.Type.EVENTS);
                break;
            case BUSINESS:
                LeisureListActivity.navigate(getActivity(), LeisureListFragment.Type.BUSINESS);
                break;
            case GUIDE_TV:
                TVGuideActivity.navigate(getActivity());
                break;
            case TRAFFIC:
                TrafficActivity.navigate(getActivity());
                break;
        }
    }
}
