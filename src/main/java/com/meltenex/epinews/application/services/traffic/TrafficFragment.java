/*
 * Traffic incident list that opens a map app on the tapped incident's location. onViewCreated sets
 * up the adapter, injects and binds the presenter, which feeds rows through appendItems, and
 * subscribes to the tap bus so each tap goes to the presenter. The presenter in turn can call
 * navigateTo or showError. onDetach drops the tap subscription and unbinds the presenter.
 */
package com.meltenex.epinews.application.services.traffic;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltenex.epinews.R;
import com.meltenex.epinews.support.Bootstrap;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class TrafficFragment extends Fragment implements TrafficScreen {

    private static final int LAYOUT_ID = R.layout.fragment_traffic;
    private Disposable disposable;
    private TrafficAdapter adapter;
    @Inject
    TrafficFragmentPresenter presenter;
    @BindView(R.id.recycler_traffic)
    RecyclerView recyclerView;
    @BindView(R.id.container_traffic)
    ConstraintLayout parentView;

    public static TrafficFragment newInstance() {
        return new TrafficFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LAYOUT_ID, container, false);
        // Fills the annotated recycler and container fields from the inflated view before
        // onViewCreated uses them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adapter = new TrafficAdapter();
        // Fixed size tells the RecyclerView that item changes don't resize it, which saves layout
        // passes.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        setupPresenter();

        // This subscription lives until onDetach, where it is disposed.
        disposable = TrafficCellWasClicked.getInstance().getEvents()
                .subscribe(item -> presenter.trafficItemWasClicked(item));
    }

    private void setupPresenter() {
        // Without an attached activity there is no application to get the component from, so the
        // presenter is neither injected nor bound and a toast is shown instead.
        if (getActivity() != null) {
            ((Bootstrap) getActivity().getApplication()).getComponent().inject(this);
            presenter.bind(this);
        } else {
            showError("No estamos asociados a ninguna actividad");
        }
    }

    @Override
    public void appendItems(List<TrafficItem> trafficItemList) {
        adapter.appendItems(trafficItemList);
    }

    @Override
    public void showError(String error) {
        Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void navigateTo(TrafficItem trafficItem) {
        try {
            // getGeoLocation can throw the checked NoGeolocationAvailableException, which leads to
            // the dialog below.
            TrafficItem.GeoLocation location = trafficItem.getGeoLocation();

            // Locale.ENGLISH forces a dot as the decimal sign so the URI parses. Latitude 1.5 and
            // longitude -2.25 give "geo:1.500000,-2.250000?q=1.500000,-2.250000", and the q part
            // asks the map to mark that point.
            String geoIntentCommand = String.format(Locale.ENGLISH, "geo:%f,%f?q=%f,%f", location.getLatitude(), location.getLongitude(), location.getLatitude(), location.getLongitude());
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(geoIntentCommand));

            // Only start the map while the fragment is still attached
            if (getActivity() != null && !isDetached()) {
                getActivity().startActivity(intent);
            }
        } catch (NoGeolocationAvailableException exception) {
            showAlertDialog();
        } catch (ActivityNotFoundException exception) {
            // No app on the device opens geo links.
            showError("Ha ocurrido un error");
        }
    }

    private void showAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // parentView supplies layout parameters for the dialog view without attaching it.
        View view = getLayoutInflater().inflate(R.layout.dialog_traffic, parentView, false);
        builder.setView(view);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

        Button button = view.findViewById(R.id.button_traffic);
        // The dialog's own button closes it.
        button.setOnClickListener(v -> {
            alertDialog.cancel();
        });
    }

    @Override
    public void onDetach() {
        // Disposing here stops taps from reaching the presenter after the fragment leaves its
        // activity.
        disposable.dispose();
        presenter.unbind();
        super.onDetach();
    }
}
