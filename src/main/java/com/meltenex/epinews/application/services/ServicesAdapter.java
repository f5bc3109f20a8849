/*
 * Supplies a grid of service cells inflated from cell_service_item, each showing the item's
 * drawable and name. Taps go to a single listener together with the tapped item and its position.
 * The list starts empty, and loadServices replaces it as a whole and redraws.
 */
package com.meltenex.epinews.application.services;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltenex.epinews.R;

import java.util.ArrayList;
import java.util.List;

class ServicesAdapter extends RecyclerView.Adapter<ServicesAdapter.ServiceItemViewHolder> {

    private List<ServiceItem> services = new ArrayList<>();

    private OnCellClickListener onClickListener;

    public ServicesAdapter() {
    }

    public void setOnCellClickListener(OnCellClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public ServiceItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Passing parent with attachToRoot false applies the cell layout's params without adding
        // the view; RecyclerView attaches it itself.
        View view = inflater.inflate(R.layout.cell_service_item, parent, false);
        return new ServiceItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ServiceItemViewHolder serviceItemViewHolder, int i) {
        // The item is captured when the row is bound, so the listener receives the item shown at
        // that moment rather than looking it up on tap.
        ServiceItem item = services.get(i);
        serviceItemViewHolder.itemView.setOnClickListener(view -> onClickListener.onClick(view, item, i));
        serviceItemViewHolder.setViewModel(services.get(i));
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    public void loadServices(List<ServiceItem> services) {
        this.services = services;
        notifyDataSetChanged();
    }

    class ServiceItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.service_item_image)
        ImageView imageView;

        @BindView(R.id.service_item_title)
        TextView textView;

        ServiceItemViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor fills imageView and textView once per holder, before any
            // setViewModel call.
            ButterKnife.bind(this, itemView);
        }

        void setViewModel(ServiceItem serviceItem) {
            imageView.setImageResource(serviceItem.getImage());
            textView.setText(serviceItem.getName());
        }
    }

    public interface OnCellClickListener {
        void onClick(View view, ServiceItem item, int position);
    }
}
