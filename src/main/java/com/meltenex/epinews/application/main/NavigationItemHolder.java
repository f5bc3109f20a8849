/*
 * Holds one drawer row, header or item alike. Both row layouts must contain a menu_item_title text
 * view, which ButterKnife binds in the constructor.
 */
package com.meltenex.epinews.application.main;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltenex.epinews.R;

class NavigationItemHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.menu_item_title)
  TextView textView;

  public NavigationItemHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }
}
