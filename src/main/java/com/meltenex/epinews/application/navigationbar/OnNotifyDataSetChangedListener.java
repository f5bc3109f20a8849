/*
 * Callback the adapter fires after its item list is replaced.
 */
package com.meltenex.epinews.application.navigationbar;

public interface OnNotifyDataSetChangedListener {
  void notifyDataSetChanged();
}
