/*
 * Connects the views of one favorites list row to the fields of a
 * FavoritesAdapter.FavoritesHolder, and later detaches them. The constructor looks up each view by
 * id inside the row and assigns it to the holder. unbind clears the same fields and may run only
 * once: a second call finds target already null and throws IllegalStateException.
 */
package com.tortetor.qrcode.smartqrcode.ui.favorites.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.tortetor.qrcode.smartqrcode.R;

public class FavoritesAdapter$FavoritesHolder_ViewBinding implements Unbinder {

  /**
   * Holder whose fields are filled. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private FavoritesAdapter.FavoritesHolder target;

  public FavoritesAdapter$FavoritesHolder_ViewBinding(FavoritesAdapter.FavoritesHolder target,
      View source) {
    this.target = target;

    // Each lookup is required. Utils.findRequiredViewAsType throws if the id is absent from source
    // or the view is not of the given class, and the quoted field name goes into that error
    // message.
    target.swipeLayoutFavorites = Utils.findRequiredViewAsType(source, R.id.swipe_item, "field 'swipeLayoutFavorites'", SwipeLayout.class);
    target.ivThumbnailFavorites = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail_item, "field 'ivThumbnailFavorites'", ImageView.class);
    target.tvGroupFavorites = Utils.findRequiredViewAsType(source, R.id.tv_group_item, "field 'tvGroupFavorites'", TextView.class);
    target.tvDateTimeFavorites = Utils.findRequiredViewAsType(source, R.id.tv_date_time_item, "field 'tvDateTimeFavorites'", TextView.class);
    target.tvTitleItem = Utils.findRequiredViewAsType(source, R.id.tv_title_item, "field 'tvTitleItem'", TextView.class);
    target.ivFavorites = Utils.findRequiredViewAsType(source, R.id.iv_favorite_item, "field 'ivFavorites'", ImageView.class);
    target.ivDeleteFavorites = Utils.findRequiredViewAsType(source, R.id.iv_delete_item, "field 'ivDeleteFavorites'", ImageView.class);
    // The divider is the one view looked up as a plain View, so no class check applies to it.
    target.viewLineFavorites = Utils.findRequiredView(source, R.id.view_line_item, "field 'viewLineFavorites'");
    target.llDetailsItem = Utils.findRequiredViewAsType(source, R.id.ll_details_item, "field 'llDetailsItem'", ViewGroup.class);
    target.viewGroupDetailsItem = Utils.findRequiredViewAsType(source, R.id.view_group_details_item, "field 'viewGroupDetailsItem'", ViewGroup.class);
    target.llContainerAds = Utils.findRequiredViewAsType(source, R.id.ll_ads_container_item, "field 'llContainerAds'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    FavoritesAdapter.FavoritesHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call fails fast instead of nulling
    // the fields again.
    this.target = null;

    target.swipeLayoutFavorites = null;
    target.ivThumbnailFavorites = null;
    target.tvGroupFavorites = null;
    target.tvDateTimeFavorites = null;
    target.tvTitleItem = null;
    target.ivFavorites = null;
    target.ivDeleteFavorites = null;
    target.viewLineFavorites = null;
    target.llDetailsItem = null;
    target.viewGroupDetailsItem = null;
    target.llContainerAds = null;
  }
}
