/*
 * RecyclerView adapter that shows each MovieListItem in a CardCCellView and reports taps through a
 * PublishSubject supplied by the activity. load swaps in the whole list and redraws every row.
 * onBindViewHolder copies an item's fields into the recycled cell and sets a click listener that
 * emits the item at that position.
 */
package com.meltenex.epinews.application.services.moviebillboard.movies;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meltenex.ui.cell.CardCCellView;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

class MoviesAdapter extends RecyclerView.Adapter<MoviesAdapter.MovieViewHolder> {

    class MovieViewHolder extends RecyclerView.ViewHolder {
        public MovieViewHolder(View itemView) {
            super(itemView);
        }
    }
    private PublishSubject<MovieListItem> movieItemClickPublishSubject;
    /**
     * Starts empty, so getItemCount is zero before the first load.
     */
    private List<MovieListItem> movieListItems = new ArrayList<>();

    public MoviesAdapter(PublishSubject<MovieListItem> movieItemClickPublishSubject) {
        this.movieItemClickPublishSubject = movieItemClickPublishSubject;
    }

    @Override
    public MovieViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Cells are built in code rather than inflated; they fill the list's width and size their
        // height to content.
        CardCCellView cardCellView = new CardCCellView(parent.getContext());
        cardCellView.setLayoutParams(
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));

        return new MovieViewHolder(cardCellView);
    }

    @Override
    public int getItemCount() {
        return movieListItems.size();
    }

    @Override
    public void onBindViewHolder(MovieViewHolder holder, int position) {
        MovieListItem item = movieListItems.get(position);
        CardCCellView cardCellView = (CardCCellView) holder.itemView;
        cardCellView.setMovieTitle(item.getTitle());
        cardCellView.setImageUrl(item.getImageUrl());
        cardCellView.setDescription(item.getDescription());
        // The director label is set only for a non-empty name. An empty or null name clears the
        // director text that a recycled cell may hold from another film.
        if (item.getDirectorName() != null && !item.getDirectorName().equals("")) {
            cardCellView.setDirector("Director: " + item.getDirectorName());
        } else {
            cardCellView.setDirector("");
        }
        cardCellView.setHours(item.getSessions());

        // The listener is replaced on every bind, so a recycled cell emits the item it currently
        // shows; the list is read at tap time.
        holder.itemView.setOnClickListener((View v) ->
                movieItemClickPublishSubject.onNext(movieListItems.get(position)));
    }

    public void load(List<MovieListItem> movieListItems) {
        // Keeps the caller's list reference rather than a copy, then redraws every row.
        this.movieListItems = movieListItems;
        notifyDataSetChanged();

    }
}
