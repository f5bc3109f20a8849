/*
 * RecyclerView adapter that shows each TrafficItem in a CardBCellView and sends taps to the shared
 * TrafficCellWasClicked bus. appendItems installs the list and redraws all rows. onBindViewHolder
 * hands the item to TrafficHolder, which copies description, date, direction and location into the
 * cell.
 */
package com.meltenex.epinews.application.services.traffic;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meltenex.ui.cell.CardBCellView;

import java.util.ArrayList;
import java.util.List;

public class TrafficAdapter extends RecyclerView.Adapter<TrafficAdapter.TrafficHolder> {

    private List<TrafficItem> items;

    public TrafficAdapter() {
        items = new ArrayList<>();
    }

    public void appendItems(List<TrafficItem> items) {
        // Replaces the held list with the caller's list instead of adding to it, and keeps the
        // reference rather than a copy.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public TrafficHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CardBCellView cardBCellView = new CardBCellView(parent.getContext());
        TrafficHolder holder = new TrafficHolder(cardBCellView);
        // Rows fill the list's width and size their height to content.
        cardBCellView.setLayoutParams(
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        return holder;
    }

    @Override
    public void onBindViewHolder(TrafficHolder holder, int position) {
        TrafficItem item = items.get(position);
        // The listener captures the item bound here, so each tap sends the item the row shows now.
        holder.itemView.setOnClickListener(view -> TrafficCellWasClicked.getInstance().sendEvent(item));
        holder.setViewModel(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class TrafficHolder extends RecyclerView.ViewHolder {

        TrafficHolder(View itemView) {
            super(itemView);
        }

        void setViewModel(TrafficItem viewModel) {
            CardBCellView cellView = (CardBCellView) itemView;
            cellView.setPlace(viewModel.getDescription());
            cellView.setDate(viewModel.getDate());
            cellView.setDirection(viewModel.getDirection());
            cellView.setRoad(viewModel.getLocation());
        }
    }

}
