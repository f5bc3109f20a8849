/*
 * Connects the banner cell's subtitle field and login button to the views under a given root, and
 * undoes that in unbind. The click goes through a debouncing listener to
 * onSubscriptionBannerLoginButton. unbind nulls the field, removes the listener and may run only
 * once.
 */
package com.meltenex.epinews.application.common.cells;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.epinews.R;

public class SubscriptionBannerCellView_ViewBinding implements Unbinder {
  private SubscriptionBannerCellView target;

  private View view7f0a021a;

  public SubscriptionBannerCellView_ViewBinding(SubscriptionBannerCellView target) {
    // The cell serves as its own root for the lookups.
    this(target, target);
  }

  public SubscriptionBannerCellView_ViewBinding(final SubscriptionBannerCellView target,
      View source) {
    this.target = target;

    View view;
    // Both lookups are required and fail with an error naming the field or method if the id is
    // absent.
    target.subtitleLabel = Utils.findRequiredViewAsType(source, R.id.subscription_banner_subtitle, "field 'subtitleLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.subscription_banner_login_button, "method 'onSubscriptionBannerLoginButton'");
    view7f0a021a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubscriptionBannerLoginButton();
      }
    });
  }

  @Override
  public void unbind() {
    SubscriptionBannerCellView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subtitleLabel = null;

    view7f0a021a.setOnClickListener(null);
    view7f0a021a = null;
  }
}
