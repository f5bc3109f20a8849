/*
 * One cell of the navigation bar. It inflates its layout, binds the child views, and shows the
 * title and image of the item given to `append`. At construction it subscribes to the shared click
 * bus. Whenever any item view is clicked, the clicked item's id is compared with this view's item:
 * a match turns this view selected, and anything else turns it unselected. `append` must run
 * before any bus event arrives, since the handler reads `item`.
 */
package com.meltenex.epinews.application.navigationbar;

import static com.meltenex.epinews.application.navigationbar.NavigationBarItem.NavItemType.FREEFORM;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltenex.epinews.R;
import com.squareup.picasso.Picasso;

import io.reactivex.disposables.Disposable;

public class NavigationBarItemView extends ConstraintLayout {
  private static final int LAYOUT_ID = R.layout.navigation_item_view;
  private static final String TAG = "tag:navitemview";

  @BindView(R.id.image_nav_item)
  ImageView imageView;

  @BindView(R.id.icon_name)
  TextView titleView;

  @BindView(R.id.root_view)
  ConstraintLayout rootView;

  private boolean selected;
  private NavigationBarItem item;
  private Disposable disposable;
  private OnNavigationItemClick listener;

  public NavigationBarItemView(Context context) {
    this(context, null);
  }

  public NavigationBarItemView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * If inflation fails, `init` stops before subscribing, so the view has no children and no bus
   * subscription.
   */
  public NavigationBarItemView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    try {
      init(context);
    } catch (InflateException e) {
      e.printStackTrace();
    }
  }

  private void init(Context context) throws InflateException {
    inflateView(context);
    subscribeToViewClickEvents();
  }

  private void inflateView(Context context) throws InflateException {
    LayoutInflater inflater = (LayoutInflater) context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    if (inflater == null) {
      Log.d(TAG, "NavigationItemView couldn't been inflated because Inflater is null");
      throw new InflateException();
    } else {
      // Inflated without attaching, then added as a child, so the bindings resolve inside that
      // inflated layout.
      View view = inflater.inflate(LAYOUT_ID, this, false);
      addView(view);
      ButterKnife.bind(this, view);
    }
  }

  private void subscribeToViewClickEvents() {
    disposable =
            NavBarItemViewWasClicked.getInstance().getEvents()
                    .subscribe(
                            navItem -> {
                              // Example: tapping services (id 2) selects that view and unselects
                              // home (0) and latest (4). Two items with the same id would both
                              // light up.
                              if (navItem.getId() == item.getId()) {
                                setSelected();
                              } else {
                                setUnselected();
                              }
                            }
                    );
  }

  /**
   * Redraws the drawable resource in the selected theme, when the image shows one. The title uses
   * the premium colour for subscriber items and the corporate colour otherwise.
   */
  public void setSelected() {
    // Only resource icons are recoloured, matching `setupImageView`, which prefers the URL. Images
    // loaded from a URL keep their look.
    if (!isImageUrlAvailable(item) && isResourceIdAvailable(item))
      changeIconColor(imageView, item.getResId(), R.style.bottomBarButtonSceneSelected);
    selected = !selected;
    if(item.isSubscriber()){
      titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPremium));
    } else {
      titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorCorporate));
    }

  }

  public void setUnselected() {
    if (!isImageUrlAvailable(item) && isResourceIdAvailable(item))
      changeIconColor(imageView, item.getResId(), R.style.bottomBarButtonSceneUnselected);
    // Unselected titles always use the disabled colour, for subscriber items too.
    titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorDisable));
    selected = !selected;
  }

  /**
   * Resolving the drawable through a theme wrapper lets the drawable's theme attributes take the
   * style's colours. A new drawable is set on each call.
   */
  private void changeIconColor(ImageView view, int source, int theme) {
    // Crea el wrapper con el tema personalizado.
    Context wrapper = new ContextThemeWrapper(getContext(), theme);
    // Define el recurso con el wrapper y el id de la imagen (source).
    view.setImageDrawable(AppCompatResources.getDrawable(wrapper, source));
  }

  /**
   * The click-bus subscription is released when this view leaves the window, e.g. when the bar
   * removes it.
   */
  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    disposable.dispose();
  }

  /**
   * `item` is stored first because `setupResource` calls `setUnselected`, which reads it.
   */
  public void append(NavigationBarItem item, int index) {
    this.item = item;
    // Define the title
    setupTitleView(item);
    // Define the image. if both image and title are available
    // show both of them, else just show the available.
    setupImageView(item);
    // Emit click callback.
    listenUserInteractions(item, index);
  }

  /**
   * Precedence is URL, then resource, else the image is hidden. An item with both a URL and a
   * resource shows the URL.
   */
  private void setupImageView(NavigationBarItem item) {
    if (isImageUrlAvailable(item))
      setupImageUrl(item);
    else if (isResourceIdAvailable(item))
      setupResource(item);
    else
      imageView.setVisibility(GONE);
  }

  private void setupTitleView(NavigationBarItem item) {
    // An empty title is treated as missing, matching the builder's check.
    if (isTitleAvailable(item)) {
      titleView.setVisibility(VISIBLE);
      titleView.setText(item.getTitle());
    } else {
      titleView.setVisibility(GONE);
    }
  }

  private boolean isTitleAvailable(NavigationBarItem item) {
    return item.getTitle() != null && !item.getTitle().isEmpty();
  }

  private boolean isImageUrlAvailable(NavigationBarItem item) {
    return item.getImageUrl() != null && !item.getImageUrl().isEmpty();
  }

  private boolean isResourceIdAvailable(NavigationBarItem item) {
    return item.getResId() != 0;
  }

  private void setupImageUrl(NavigationBarItem item) {
    // FREEFORM images are only fitted to the view's bounds. FIXED images also use `centerInside`,
    // which keeps the aspect ratio within those bounds.
    if (item.getNavItemType() == FREEFORM) {
      imageView.setVisibility(VISIBLE);
      Picasso.get()
              .load(item.getImageUrl())
              .fit()
              .into(imageView);
    } else {
      imageView.setVisibility(VISIBLE);
      Picasso.get()
              .load(item.getImageUrl())
              .fit()
              .centerInside()
              .into(imageView);
    }
  }

  private void setupResource(NavigationBarItem item) {
    if (item.getNavItemType() == FREEFORM) {
      // FREEFORM resource icons get 8dp top and bottom margins and no side margins. The cast needs
      // the image's parent to be a ConstraintLayout.
      ConstraintLayout.LayoutParams params =
              (LayoutParams) imageView.getLayoutParams();
      params.topMargin = toPx(8);
      params.leftMargin = 0;
      params.rightMargin = 0;
      params.bottomMargin = toPx(8);
      imageView.setLayoutParams(params);
    }
    imageView.setVisibility(VISIBLE);
    // Gives the initial unselected look. `NavigationBarView` then selects index 0 after `append`.
    setUnselected();
  }

  private int toPx(int dp) {
    // Converts using the physical horizontal dpi over 160, not the logical density. Example: with
    // an xdpi of 320, 8dp becomes round(8 × 2) = 16px.
    float dpi = getResources().getDisplayMetrics().xdpi;
    return Math.round(dp * (dpi / DisplayMetrics.DENSITY_DEFAULT));
  }

  private void listenUserInteractions(NavigationBarItem item, int index) {
    // Calls the direct listener (the adapter) first, then posts to the bus. The bus post also
    // reaches this view's own subscription, which selects it.
    setOnClickListener(
            view -> {
              if (listener != null)
                listener.onNavigationItemClick(item, index);

              // Emite el evento indicando cual item fue seleccionado
              NavBarItemViewWasClicked.getInstance().sendEvent(item);
            }
    );
  }

  public void setOnNavigationItemClick(OnNavigationItemClick listener) {
    this.listener = listener;
  }

  public interface OnNavigationItemClick {
    void onNavigationItemClick(NavigationBarItem item, int index);
  }
}
