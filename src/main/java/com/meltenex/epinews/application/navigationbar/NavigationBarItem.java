/*
 * Value for one navigation bar entry, filled only through `Builder`, which writes the private
 * fields directly and validates them in `build`. Defaults mark "unset": an id of
 * `Integer.MIN_VALUE`, a resource of 0 and a null URL or title. The type defaults to FIXED.
 */
package com.meltenex.epinews.application.navigationbar;

import androidx.annotation.DrawableRes;
import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class NavigationBarItem {
  /**
   * `MIN_VALUE` is the "no id" marker, so it can never be a real id; `build` rejects it.
   */
  private int id = Integer.MIN_VALUE;
  private String imageUrl;
  /**
   * 0 means "no drawable" both in `Builder` and in `NavigationBarItemView`.
   */
  private @DrawableRes
  int resId = 0;
  private String title;
  private @NavItemType.NavItemTypeDef int navItemType = NavItemType.FIXED;
  private boolean isSubscriber = false;

  public int getId() {
    return id;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public String getTitle() {
    return title;
  }

  public int getNavItemType() {
    return navItemType;
  }

  public int getResId() {
    return resId;
  }

  public boolean isSubscriber() {
    return isSubscriber;
  }

  public static class BuilderArgumentException extends Exception {
    public BuilderArgumentException(String message) {
      super(message);
    }
  }

  public static class NavItemType {
    public static final int FIXED = 0;
    public static final int FREEFORM = 1;

    /**
     * SOURCE retention means this annotation is only a lint check; `setNavItemType` accepts any
     * int at run time.
     */
    @IntDef({FIXED, FREEFORM})
    @Retention(RetentionPolicy.SOURCE)
    public @interface NavItemTypeDef {
    }
  }

  public static class Builder {
    /**
     * A single item is mutated and `build` returns that same instance, so setters called after
     * `build` still change the returned item.
     */
    private NavigationBarItem item;

    public Builder() {
      this.item = new NavigationBarItem();
    }

    public Builder setId(int id) {
      item.id = id;
      return this;
    }

    public Builder setImage(String url) {
      item.imageUrl = url;
      return this;
    }

    public Builder setImageRes(int res) {
      item.resId = res;
      return this;
    }

    public Builder setTitle(String title) {
      item.title = title;
      return this;
    }

    public Builder setNavItemType(int type) {
      item.navItemType = type;
      return this;
    }

    public Builder setSubscriber(boolean isSubscriber) {
      item.isSubscriber = isSubscriber;
      return this;
    }

    /**
     * Example: `setId(0).setImageRes(R.drawable.ic_plus)` passes, since the resource is non-zero.
     * An item with an id but an empty URL, no resource and an empty title throws, because empty
     * strings count as missing.
     */
    public NavigationBarItem build() throws BuilderArgumentException {
      if (item.id == Integer.MIN_VALUE)
        throw new BuilderArgumentException("The navigation bar item must have an id");

      if (isImageAvailable() || isResourceAvailable() || isTitleAvailable()) {
        return item;
      } else {
        throw new BuilderArgumentException("The item has neither an image nor a title and must have" +
                " at least one of them.");
      }
    }

    private boolean isImageAvailable() {
      return item.imageUrl != null && !item.imageUrl.isEmpty();
    }

    private boolean isResourceAvailable() {
      return item.resId != 0;
    }

    private boolean isTitleAvailable() {
      return item.title != null && !item.title.isEmpty();
    }
  }
}
