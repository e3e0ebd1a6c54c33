/*
 * Shows favorite QR code entries in a swipeable RecyclerView list, with a header above the first
 * row of each group. onBindViewHolder fills a row from the shared favorites list, then groups
 * either by creation day or by QR type. Each grouping compares a row only with the row before it,
 * so the list must already be ordered by that key for each group's header to appear once.
 * Un-favoriting, deleting and opening details go out through FavoritesCallback, while the
 * inherited mItemManger tracks which swipe layouts are open.
 */
package com.tortetor.qrcode.smartqrcode.ui.favorites.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.tortetor.qrcode.smartqrcode.R;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QRCodeEntity;
import com.tortetor.qrcode.smartqrcode.e.parser.QrResultParser;
import com.tortetor.qrcode.smartqrcode.ui.favorites.FavoritesCallback;
import com.tortetor.qrcode.smartqrcode.util.AppHelper;

import java.util.List;

public class FavoritesAdapter extends RecyclerSwipeAdapter<FavoritesAdapter.FavoritesHolder> {

    private Context context;
    /**
     * This is the caller's list instance, kept as is. Un-favoriting removes items from it
     * directly, and getItemCount reads its live size.
     */
    private List<QRCodeEntity> favorites;
    /**
     * May be null. Every use in this class checks it before calling.
     */
    private FavoritesCallback listener;
    // true groups items by creation day, false groups them by QR type
    private boolean groupByDate;

    public FavoritesAdapter(Context context, List<QRCodeEntity> favorites, FavoritesCallback listener, boolean groupByDate) {
        this.context = context;
        this.favorites = favorites;
        this.listener = listener;
        this.groupByDate = groupByDate;
    }

    /**
     * Switches the grouping mode. Open swipe rows are closed and the whole list is rebound, since
     * any header may change.
     */
    public void setGroupByDate(boolean groupByDate) {
        this.groupByDate = groupByDate;
        mItemManger.closeAllItems();
        notifyDataSetChanged();
    }

    @Override
    public FavoritesHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_qr_code_favorites_list, parent, false);
        return new FavoritesHolder(view);
    }

    @Override
    public void onBindViewHolder(FavoritesHolder holder, int position) {
        QRCodeEntity item = favorites.get(position);
        // A recycled holder may still show views from its previous item, so these are reset to
        // hidden first. The ads container is never made visible in this class.
        holder.tvGroupFavorites.setVisibility(View.GONE);
        holder.viewLineFavorites.setVisibility(View.GONE);
        holder.llContainerAds.setVisibility(View.GONE);

        holder.tvTitleItem.setText(QrResultParser.getInstance().getSummary(item));
        holder.tvDateTimeFavorites.setText(AppHelper.formatDateTime(context, item.getCreated()));
        holder.ivThumbnailFavorites.setImageResource(QrResultParser.getInstance().getListIcon(item.getType()));

        if (groupByDate) {
            bindDateGroup(holder, item, position);
        } else {
            bindTypeGroup(holder, item, position);
        }

        holder.ivFavorites.setImageResource(R.drawable.ic_fav);
        // Un-favoriting removes the item at the position captured at bind time and notifies the
        // removal. It then notifies the rows from that position on, so they rebind with their new
        // positions and headers. Finally the callback gets the item id with false.
        holder.ivFavorites.setOnClickListener(view -> {
            favorites.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, favorites.size());
            // The removed row's swipe layout is dropped from the manager's shown set and all rows
            // are closed, so no row stays swiped open after the list shifts.
            mItemManger.removeShownLayouts(holder.swipeLayoutFavorites);
            mItemManger.closeAllItems();
            if (listener != null) {
                listener.onFavoriteChanged(item.getId(), false);
            }
        });

        // Delete asks for confirmation first. This adapter does not remove the row from its list
        // on delete.
        holder.ivDeleteFavorites.setOnClickListener(view -> showDeleteDialog(position, holder.swipeLayoutFavorites));
        holder.llDetailsItem.setOnClickListener(view -> {
            if (listener != null) {
                listener.onOpenDetails(item);
            }
        });

        // Lets the swipe manager put this position's open or closed state onto the recycled row.
        mItemManger.bindView(holder.itemView, position);
    }

    /**
     * Shows a header when the item's type differs from the previous item's type, so position 0
     * always gets one. Example: types A, A, B give headers at positions 0 and 2 and none at 1.
     */
    private void bindTypeGroup(FavoritesHolder holder, QRCodeEntity item, int position) {
        boolean groupDisplaying = true;
        if (position != 0) {
            QRCodeEntity previousItem = favorites.get(position - 1);
            // getType() of the current item must not be null here, since equals is called on it.
            groupDisplaying = !item.getType().equals(previousItem.getType());
        }

        if (groupDisplaying) {
            holder.tvGroupFavorites.setVisibility(View.VISIBLE);
            holder.viewLineFavorites.setVisibility(View.VISIBLE);
            holder.tvGroupFavorites.setText(QrResultParser.getInstance().getTypeLabel(context, favorites.get(position).getType()));
        } else {
            holder.tvGroupFavorites.setVisibility(View.GONE);
            holder.viewLineFavorites.setVisibility(View.GONE);
        }
    }

    private void bindDateGroup(FavoritesHolder holder, QRCodeEntity item, int position) {
        // Uses the same rule as bindTypeGroup, but the key is the relative day label of the
        // creation time. Example: labels X, X, Y give headers at positions 0 and 2, even if the
        // two X items have different times.
        String group = AppHelper.getRelativeDayLabel(context, item.getCreated());
        boolean groupDisplaying = true;
        if (position != 0) {
            QRCodeEntity previousItem = favorites.get(position - 1);
            String previousGroup = AppHelper.getRelativeDayLabel(context, previousItem.getCreated());
            groupDisplaying = !group.equals(previousGroup);
        }

        if (groupDisplaying) {
            holder.tvGroupFavorites.setVisibility(View.VISIBLE);
            holder.viewLineFavorites.setVisibility(View.VISIBLE);
            holder.tvGroupFavorites.setText(group);
        } else {
            holder.tvGroupFavorites.setVisibility(View.GONE);
            holder.viewLineFavorites.setVisibility(View.GONE);
        }
    }

    /**
     * The item is looked up again by position only when the positive button is pressed, and that
     * item is passed to the callback.
     */
    private void showDeleteDialog(final int position, final SwipeLayout swipeLayout) {
        final AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle(R.string.lbl_delete_qr_code);
        dialog.setMessage(R.string.lbl_question_qr_code);
        dialog.setPositiveButton(R.string.lbl_delete, (dialogInterface, i) -> {
            if (listener != null) {
                listener.onDeleteItem(favorites.get(position));
            }
            // Open swipe rows are closed even when no listener is set.
            mItemManger.removeShownLayouts(swipeLayout);
            mItemManger.closeAllItems();
        });

        // With a null listener the cancel button only dismisses the dialog.
        dialog.setNegativeButton(R.string.lbl_cancel, null);
        dialog.show();
    }

    @Override
    public int getItemCount() {
        return favorites.size();
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same swipe layout id, matching the one the holder binds.
        return R.id.swipe_item;
    }

    static class FavoritesHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.swipe_item) SwipeLayout swipeLayoutFavorites;
        @BindView(R.id.iv_thumbnail_item) ImageView ivThumbnailFavorites;
        @BindView(R.id.tv_group_item) TextView tvGroupFavorites;
        @BindView(R.id.tv_date_time_item) TextView tvDateTimeFavorites;
        @BindView(R.id.tv_title_item) TextView tvTitleItem;
        @BindView(R.id.iv_favorite_item) ImageView ivFavorites;
        @BindView(R.id.iv_delete_item) ImageView ivDeleteFavorites;
        @BindView(R.id.view_line_item) View viewLineFavorites;
        @BindView(R.id.ll_details_item) ViewGroup llDetailsItem;
        @BindView(R.id.view_group_details_item) ViewGroup viewGroupDetailsItem;
        @BindView(R.id.ll_ads_container_item) ViewGroup llContainerAds;

        FavoritesHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
