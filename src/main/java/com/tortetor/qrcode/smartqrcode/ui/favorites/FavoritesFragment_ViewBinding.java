/*
 * Assigns FavoritesFragment's annotated view fields and click handlers from the inflated layout,
 * and removes them in unbind. Each required view lookup throws if its id is missing or has the
 * wrong type. The two clickable views are kept in fields so their listeners can be detached later.
 */
package com.tortetor.qrcode.smartqrcode.ui.favorites;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortetor.qrcode.smartqrcode.R;

public class FavoritesFragment_ViewBinding implements Unbinder {
    private FavoritesFragment target;

    private View sortFavoriteView;
    private View groupFavoriteView;

    public FavoritesFragment_ViewBinding(final FavoritesFragment target, View source) {
        this.target = target;

        View view;
        target.rvFavorites = Utils.findRequiredViewAsType(source, R.id.rv_list_favorite, "field 'rvFavorites'", RecyclerView.class);
        target.frQRDetails = Utils.findRequiredViewAsType(source, R.id.fr_qr_details_favorite, "field 'frQRDetails'", FrameLayout.class);
        // The sort icon is looked up once and serves both as the ivSortFavorites field and as the
        // source of sortFavoriteQRCode clicks.
        view = Utils.findRequiredView(source, R.id.iv_sort_list_favorite, "field 'ivSortFavorites' and method 'sortFavoriteQRCode'");
        target.ivSortFavorites = Utils.castView(view, R.id.iv_sort_list_favorite, "field 'ivSortFavorites'", ImageView.class);
        sortFavoriteView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so one tap triggers a single sort
        // toggle.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sortFavoriteQRCode();
            }
        });
        target.rlEmptyView = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmptyView'", RelativeLayout.class);
        target.frContainerAds = Utils.findRequiredViewAsType(source, R.id.fr_container_ads, "field 'frContainerAds'", FrameLayout.class);
        // This view gets only a click handler; no field refers to it.
        view = Utils.findRequiredView(source, R.id.view_group_favorite, "method 'templeClick'");
        groupFavoriteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.templeClick();
            }
        });
    }

    @Override
    public void unbind() {
        FavoritesFragment target = this.target;
        // A second unbind throws, because the target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvFavorites = null;
        target.frQRDetails = null;
        target.ivSortFavorites = null;
        target.rlEmptyView = null;
        target.frContainerAds = null;

        // Listeners are removed so the views no longer hold the fragment through the click
        // handlers.
        sortFavoriteView.setOnClickListener(null);
        sortFavoriteView = null;
        groupFavoriteView.setOnClickListener(null);
        groupFavoriteView = null;
    }
}
