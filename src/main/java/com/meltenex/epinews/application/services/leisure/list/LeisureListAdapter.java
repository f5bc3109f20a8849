/*
 * Shows leisure items as card cells in a RecyclerView and reports cell clicks to one listener. The
 * fragment supplies a whole new list through loadLeisure, and each row is filled from its item
 * when bound.
 */
package com.meltenex.epinews.application.services.leisure.list;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meltenex.ui.cell.CardACellView;

import java.util.ArrayList;
import java.util.List;

class LeisureListAdapter extends RecyclerView.Adapter<LeisureListAdapter.LeisureViewHolder> {

    /**
     * Starts empty, so getItemCount is 0 before the first load.
     */
    private List<LeisureItem> leisureItems = new ArrayList<>();
    private LeisureListAdapter.OnCellClickListener onClickListener;

    public void setOnCellClickListener(LeisureListAdapter.OnCellClickListener listener) {
        this.onClickListener = listener;
    }

    public void loadLeisure(List<LeisureItem> leisureItems) {
        // The given list itself is kept, not copied. notifyDataSetChanged then redraws every row.
        this.leisureItems = leisureItems;
        notifyDataSetChanged();
    }

    @Override
    public LeisureListAdapter.LeisureViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        CardACellView view = new CardACellView(parent.getContext());
        LeisureListAdapter.LeisureViewHolder vh = new LeisureListAdapter.LeisureViewHolder(view);
        // Cells fill the parent's width and size their height to their content.
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return vh;
    }

    @Override
    public void onBindViewHolder(LeisureViewHolder holder, final int position) {
        final LeisureItem item = leisureItems.get(position);

        // The listener is read at click time and must be set before any cell is clicked. The item
        // and position passed are the ones bound here.
        holder.itemView.setOnClickListener((view) -> onClickListener.onClick(view, item, position));
        holder.setViewModel(item);
    }

    @Override
    public int getItemCount() {
        return leisureItems.size();
    }

    class LeisureViewHolder extends RecyclerView.ViewHolder {

        LeisureViewHolder(View v) {
            super(v);
        }

        void setViewModel(LeisureItem item) {
            CardACellView v = (CardACellView)itemView;
            v.setName(item.getName());
            v.setAddress(item.getAddress());
            // The distance text is null for items whose distance is unknown.
            v.setDistance(item.getDistanceFormat());
            v.setPhoneNumber(item.getTelephoneNumber());
            v.setImageUrl(item.getImageUrl());
        }
    }

    public interface OnCellClickListener {
        void onClick(View view, LeisureItem item, int position);
    }
}
