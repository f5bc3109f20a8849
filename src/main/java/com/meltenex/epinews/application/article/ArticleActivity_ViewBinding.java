/*
 * Looks up the article ViewPager in the activity's view tree, assigns it to the activity's field,
 * and clears that field again on unbind.
 */
package com.meltenex.epinews.application.article;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltenex.epinews.R;

public class ArticleActivity_ViewBinding implements Unbinder {
  private ArticleActivity target;

  public ArticleActivity_ViewBinding(ArticleActivity target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ArticleActivity_ViewBinding(ArticleActivity target, View source) {
    this.target = target;

    target.articleViewPager = Utils.findRequiredViewAsType(source, R.id.article_view_pager, "field 'articleViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ArticleActivity target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.articleViewPager = null;
  }
}
