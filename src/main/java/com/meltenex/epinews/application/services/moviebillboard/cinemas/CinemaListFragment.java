/*
 * Shows nearby cinemas in a RecyclerView and opens a movie list for a tapped cinema. On view
 * creation it binds views, injects and binds the presenter, wires the adapter, then asks for
 * coarse location; the presenter loads cinemas once the permission is held, after it is granted,
 * or after it is denied. Loaded items come back through showCinemas, and the click subscription
 * lives from onCreateView to onDestroyView.
 */
package com.meltenex.epinews.application.services.moviebillboard.cinemas;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltenex.epinews.R;
import com.meltenex.epinews.application.services.moviebillboard.movies.MovieListActivity;
import com.meltenex.epinews.support.Bootstrap;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

public class CinemaListFragment extends Fragment implements CinemaListScreen,
        EasyPermissions.PermissionCallbacks {

    @Inject
    CinemaListPresenter presenter;

    /**
     * Request code tying the permission request to the EasyPermissions callbacks and to the
     * AfterPermissionGranted annotation below.
     */
    private static final int RC_LOCATION = 111;
    @BindView(R.id.cinemas_list)
    RecyclerView cinemasList;

    private CinemasAdapter cinemasAdapter;

    private Disposable disposableItemClick;

    public static CinemaListFragment newInstance() {
        return new CinemaListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_movie_billboard, container, false);
        // Views must be bound before cinemasList is used, and the presenter must be injected and
        // bound to this screen before any load starts, since loadCinemas delivers its result to
        // the bound screen.
        ButterKnife.bind(this, view);
        ((Bootstrap) getActivity().getApplication()).getComponent().inject(this);
        presenter.bind(this);
        cinemasList.setLayoutManager(new LinearLayoutManager(getContext()));
        cinemasAdapter = new CinemasAdapter();
        cinemasList.setAdapter(cinemasAdapter);
        cinemasList.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        // Each click passes the cinema's id string and name to MovieListActivity; this
        // subscription is disposed in onDestroyView.
        disposableItemClick = cinemasAdapter.getCinemaClickObservable()
                .subscribe(cinema -> MovieListActivity.navigate(getActivity(), cinema.getCinemaId().getId(), cinema.getName()));
        // Runs last so that, when the permission is already held, the load starts with the adapter
        // already in place.
        requiresPermissionLocation();
        return view;
    }

    @Override
    public void showCinemas(List<CinemaItem> cinemas) {
        // Replaces the adapter's list rather than adding to it, so each load shows only its own
        // result.
        cinemasAdapter.appendCinemas(cinemas);
    }

    @Override
    public void onDestroyView() {
        disposableItemClick.dispose();
        super.onDestroyView();
    }

    /**
     * Without the permission this only shows the request, with a rationale and custom button
     * texts; loading then waits for the callbacks.
     */
    @AfterPermissionGranted(RC_LOCATION)
    private void requiresPermissionLocation() {
        String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION};
        if (!EasyPermissions.hasPermissions(getContext(), perms)) {
            EasyPermissions.requestPermissions(new PermissionRequest.Builder(this, RC_LOCATION, perms)
                    .setRationale(R.string.location_permission_message)
                    .setPositiveButtonText(R.string.location_permission_ask_ok)
                    .setNegativeButtonText(R.string.location_permission_ask_cancel)
                    .build());
        } else {
            presenter.loadCinemas();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so EasyPermissions can call onPermissionsGranted or
        // onPermissionsDenied and rerun the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // EasyPermissions runs requiresPermissionLocation again after a grant, and it loads.
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
        // This will display a dialog directing them to enable the permission in app settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle(null)
                    .setRationale(R.string.location_permission_no_ask)
                    .setPositiveButton(R.string.go_to_settings)
                    .setNegativeButton(R.string.location_permission_ask_cancel)
                    .build()
                    .show();
        }
        // Loads even when denied; if the current location lookup fails, GetCinemas falls back to
        // the default location and the items get no distance.
        presenter.loadCinemas();
    }
}
