/*
 * Feeds CinemaItems into CardACellView rows and reports taps through a PublishSubject that the
 * fragment subscribes to. Binding a row first shows the item's own fields, then fetches the full
 * cinema from ApiService on an io thread and overwrites phone and address on the main thread. Each
 * holder keeps its current request disposable, which is disposed when the holder is rebound or
 * detached from the window.
 */
package com.meltenex.epinews.application.services.moviebillboard.cinemas;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meltenex.epinews.api.ApiService;
import com.meltenex.epinews.api.domain.moviebillboard.Cinema;
import com.meltenex.epinews.api.domain.moviebillboard.CinemaId;
import com.meltenex.ui.cell.CardACellView;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

class CinemasAdapter extends RecyclerView.Adapter<CinemasAdapter.CinemaItemViewHolder> {

    private List<CinemaItem> cinemas;
    /**
     * Emits the item of a tapped row; a PublishSubject reaches only the subscribers present at tap
     * time.
     */
    private PublishSubject<CinemaItem> cinemaClickObservable;

    public CinemasAdapter() {
        cinemas = new ArrayList<>();
        cinemaClickObservable = PublishSubject.create();
    }

    @Override
    public CinemasAdapter.CinemaItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CardACellView view = new CardACellView(parent.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new CinemaItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CinemasAdapter.CinemaItemViewHolder holder, int position) {
        CardACellView itemView = (CardACellView) holder.itemView;
        itemView.setName(cinemas.get(position).getName());
        itemView.setAddress(cinemas.get(position).getAddress());
        itemView.setPhoneNumber(cinemas.get(position).getTelephoneNumber());
        itemView.setDistance(cinemas.get(position).getDistanceFormat());
        // Fetch the full cinema details to fill in the phone number and address
        holder.setDisposable(getCinema(cinemas.get(position).getCinemaId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .map(this::mapToViewModel)
                .subscribe(cinema -> {
                    // The fetched item has no distance, so only phone and address are replaced and
                    // the list's distance text stays as bound.
                    itemView.setPhoneNumber(cinema.getTelephoneNumber());
                    itemView.setAddress(cinema.getAddress());
                }, throwable -> {
                    // A failed request leaves the cached fields shown.
                })
        );
        // Tapping publishes the item at the position this holder was bound with.
        holder.itemView.setOnClickListener((v) ->
                cinemaClickObservable.onNext(cinemas.get(position)));
    }

    private CinemaItem mapToViewModel(Cinema cinema) {
        // Parses with no location, so the result carries distance Integer.MAX_VALUE and no
        // distance text.
        return new CinemaParser().parse(cinema);
    }

    private Single<Cinema> getCinema(CinemaItem.CinemaId dto) {
        // findCinemaBy runs inside the subscribe call, so it runs on the io thread chosen in
        // onBindViewHolder, and an exception it throws becomes the Single's error.
        return Single.create(emitter -> {
            CinemaId cinemaId = new CinemaId(dto.getId());
            emitter.onSuccess(ApiService.getInstance().movieBillBoard().findCinemaBy(cinemaId));
        });
    }

    @Override
    public void onViewDetachedFromWindow(CinemaItemViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops a pending fetch so a row that has left the window is not updated later.
        holder.dispose();
    }

    @Override
    public int getItemCount() {
        return cinemas.size();
    }

    public void appendCinemas(List<CinemaItem> cinemas) {
        // Swaps in the given list as is and redraws every row; an empty list shows no rows.
        this.cinemas = cinemas;
        notifyDataSetChanged();
    }

    public PublishSubject<CinemaItem> getCinemaClickObservable() {
        return cinemaClickObservable;
    }

    public class CinemaItemViewHolder extends RecyclerView.ViewHolder {

        private Disposable disposable;

        public CinemaItemViewHolder(View itemView) {
            super(itemView);
        }

        public void dispose() {
            disposable.dispose();
        }

        /**
         * Disposes the request of the cinema bound before, whose late reply would overwrite the
         * phone and address of this one.
         */
        public void setDisposable(Disposable disposable) {
            if (this.disposable != null) {
                this.disposable.dispose();
            }
            this.disposable = disposable;
        }
    }
}
