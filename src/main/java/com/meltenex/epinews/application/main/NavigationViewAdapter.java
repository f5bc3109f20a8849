/*
 * Flattens drawer groups into one list of rows: each group becomes a header row with its title,
 * followed by one row per item. Header and item rows use different layouts, picked by view type.
 * Only item rows report taps, by pushing their DrawerItem into the subject passed in.
 */
package com.meltenex.epinews.application.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meltenex.epinews.R;

import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;

public class NavigationViewAdapter extends RecyclerView.Adapter<NavigationItemHolder> {
  private BehaviorSubject<DrawerItem> itemClickListener;

  /**
   * A row entry: HEADER entries carry just a title, while ITEM entries also carry the DrawerItem
   * whose title they show.
   */
  private static class NavigationViewItem {
    enum Type {
      HEADER(0),
      ITEM(1);

      /**
       * Returned as the view type, so HEADER is 0 and ITEM is 1.
       */
      private final int value;
      Type(final int value) {
        this.value = value;
      }
    }

    private Type type;
    private String title;
    private DrawerItem drawerItem;

    public static NavigationViewItem makeFrom(String title) {
      NavigationViewItem item = new NavigationViewItem();
      item.type = Type.HEADER;
      item.title = title;

      return item;
    }

    public static NavigationViewItem makeFrom(DrawerItem drawerItem) {
      NavigationViewItem item = new NavigationViewItem();
      item.type = Type.ITEM;
      item.title = drawerItem.getTitle();
      item.drawerItem = drawerItem;

      return item;
    }

    public DrawerItem getDrawerItem() {
      return drawerItem;
    }

    public String getTitle() {
      return title;
    }

    public NavigationViewItem.Type getType() {
      return type;
    }
  }

  private List<NavigationViewItem> items = new ArrayList<>();

  public NavigationViewAdapter(BehaviorSubject<DrawerItem> itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  /**
   * Appends without clearing, so calling it twice with the same group lists it twice. For example,
   * a group with two items added to an empty list gives a header at 0, items at 1 and 2, and a
   * count of 3.
   */
  public void appendItems(DrawerItemsGroup sectionGroup) {

    items.add(NavigationViewItem.makeFrom(sectionGroup.getTitle()));

    for (DrawerItem drawerItem : sectionGroup.getItems()) {
      items.add(NavigationViewItem.makeFrom(drawerItem));
    }

    notifyDataSetChanged();
  }

  @NonNull
  @Override
  public NavigationItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    int layoutId = R.layout.cell_menu_item;

    if (viewType == NavigationViewItem.Type.HEADER.value) {
      layoutId = R.layout.cell_menu_kicker;
    }

    View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);

    return new NavigationItemHolder(view);
  }

  @Override
  public int getItemViewType(int position) {
    return items.get(position).type.value;
  }

  @Override
  public void onBindViewHolder(@NonNull NavigationItemHolder holder, int position) {

    NavigationViewItem item = items.get(position);

    holder.textView.setText(item.title);

    // Headers get no click listener. Because they have their own view type, they never receive a
    // recycled item view that still has one.
    if (item.type.equals(NavigationViewItem.Type.ITEM)) {
      holder.itemView.setOnClickListener(view -> itemClickListener.onNext(item.getDrawerItem()));
    }
  }

  @Override
  public int getItemCount() {
    return items.size();
  }
}
