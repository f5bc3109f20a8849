/*
 * Feeds a RecyclerView one BasicCellView per SectionItem, with the item's name as the cell title,
 * and reports taps by adapter position to one registered listener. The list starts empty and is
 * replaced as a whole by loadSections, which redraws every row.
 */
package com.meltenex.epinews.application.sections;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meltenex.ui.cell.BasicCellView;

import java.util.ArrayList;
import java.util.List;

class SectionsAdapter extends RecyclerView.Adapter<SectionsAdapter.SectionItemViewHolder> {

    private List<SectionItem> sections = new ArrayList<>();

    private OnCellClickListener onClickListener;

    public SectionsAdapter() {
    }

    public void setOnCellClickListener(OnCellClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public SectionItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BasicCellView cellView = new BasicCellView(parent.getContext());
        cellView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new SectionItemViewHolder(cellView);
    }

    @Override
    public void onBindViewHolder(SectionItemViewHolder sectionItemViewHolder, int i) {
        // The listener gets the position captured at bind time. setOnCellClickListener must have
        // been called before any tap, because the listener field is only read when the click
        // happens.
        sectionItemViewHolder.itemView.setOnClickListener(view -> onClickListener.onClick(view, i));
        sectionItemViewHolder.setViewModel(sections.get(i));
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    public void loadSections(List<SectionItem> sections) {
        // The list is kept by reference rather than copied, and notifyDataSetChanged makes every
        // visible row rebind from it.
        this.sections = sections;
        notifyDataSetChanged();
    }

    class SectionItemViewHolder extends RecyclerView.ViewHolder {

        SectionItemViewHolder(View itemView) {
            super(itemView);
        }

        void setViewModel(SectionItem section) {
            ((BasicCellView)itemView).setTitle(section.getName());
        }
    }

    public interface OnCellClickListener {
        void onClick(View view, int position);
    }
}
