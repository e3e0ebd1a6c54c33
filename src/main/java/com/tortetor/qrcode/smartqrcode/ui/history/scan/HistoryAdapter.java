/*
 * Shows saved QR code entries as swipeable list rows, with a group label above the first row of
 * each group, grouped either by relative day or by code type. The adapter keeps the caller's
 * entity list by reference and only reads it, so the owner refills that list and triggers a
 * rebind. Row taps, favorite taps and confirmed deletes go to a HistoryItemListener. In selection
 * mode, a tap on a row's details area toggles that entity's id in selectedIds instead of opening
 * it, and getSelectedEntities maps those ids back to entities. The inherited mItemManger tracks
 * which rows are swiped open.
 */
package com.tortetor.qrcode.smartqrcode.ui.history.scan;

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
import com.tortetor.qrcode.smartqrcode.util.AppHelper;
import com.tortetor.qrcode.smartqrcode.e.parser.QrResultParser;

import java.util.ArrayList;
import java.util.List;

public class HistoryAdapter extends RecyclerSwipeAdapter<HistoryAdapter.HistoryHolder> {

    /**
     * Shared with the caller, not copied; headers compare each row with the one before it, so each
     * group gets a single header only when its entries sit next to each other in this order.
     */
    private List<QRCodeEntity> entities;
    private Context context;
    private HistoryItemListener listener;
    /**
     * True groups rows by relative day label of the creation time, false groups them by QR type.
     */
    private boolean groupByDate;
    private boolean selectionMode = false;

    /**
     * Ids are stored as String.valueOf(entity.getId()), so id 42 is kept as "42"; toggleSelection
     * removes an id that is present instead of adding it again, so no id appears twice.
     */
    private List<String> selectedIds = new ArrayList<>();

    HistoryAdapter(Context context, List<QRCodeEntity> entities, boolean groupByDate, HistoryItemListener historyItemListener) {
        this.context = context;
        this.entities = entities;
        this.groupByDate = groupByDate;
        this.listener = historyItemListener;
    }

    /**
     * Leaving selection mode drops every selected id, so entering it again starts empty; all rows
     * are rebound so check marks appear or vanish.
     */
    void setSelectionMode(boolean enabled) {
        selectionMode = enabled;
        if (!selectionMode) {
            selectedIds.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public void closeAllItems() {
        // Closes every swiped-open row and rebinds all rows so the closed state shows.
        mItemManger.closeAllItems();
        notifyDataSetChanged();
    }

    /**
     * Walks entities in list order and keeps those whose id string is selected, so the result
     * follows display order, not tap order; selected ids no longer in the list are skipped.
     */
    List<QRCodeEntity> getSelectedEntities() {
        if (selectedIds.isEmpty()) {
            return new ArrayList<>();
        }

        List<QRCodeEntity> listSelectedMultiple = new ArrayList<>();
        for (QRCodeEntity entity : entities) {
            if (selectedIds.contains(String.valueOf(entity.getId()))) {
                listSelectedMultiple.add(entity);
            }
        }
        return listSelectedMultiple;
    }

    /**
     * Rows are not rebound here, so the caller must notify the adapter for check marks to
     * disappear.
     */
    void clearSelection() {
        selectedIds.clear();
    }

    void setGroupByDate(boolean groupByDate) {
        this.groupByDate = groupByDate;
        // Open rows are closed because headers and row contents change under the new grouping.
        mItemManger.closeAllItems();

        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(final HistoryHolder holder, final int pos) {
        final QRCodeEntity entity = entities.get(pos);
        // Holders are recycled, so the header, line, ad container and check mark are hidden first;
        // otherwise a row could keep those from the entity it showed before.
        holder.tvGroupHistory.setVisibility(View.GONE);
        holder.viewLineHistory.setVisibility(View.GONE);
        holder.llContainerAds.setVisibility(View.GONE);
        holder.ivItemSelected.setVisibility(View.GONE);
        holder.tvTitleItem.setText(QrResultParser.getInstance().getSummary(entities.get(pos)));
        holder.tvDateTimeHistory.setText(AppHelper.formatDateTime(context, entities.get(pos).getCreated()));
        holder.ivThumbnailItemHistory.setImageResource(QrResultParser.getInstance().getListIcon(entities.get(pos).getType()));
        // The check mark shows only when selection mode is on and this entity's id is selected.
        if (selectionMode && selectedIds.contains(String.valueOf(entity.getId()))) {
            holder.ivItemSelected.setVisibility(View.VISIBLE);
        }
        if (groupByDate) {
            applyDateGroupHeader(holder, entity, pos);
        } else {
            applyTypeGroupHeader(holder, entity, pos);
        }

        if (entity.isFavorite()) {
            holder.ivFavoriteHistory.setImageResource(R.drawable.ic_fav);
        } else {
            holder.ivFavoriteHistory.setImageResource(R.drawable.ic_unfav);
        }

        // The swipe layout is passed along so confirmDelete can remove it from the manager's open
        // set once the user confirms.
        holder.ivDeleteHistory.setOnClickListener(view -> confirmDelete(pos, holder.swipeLayoutHistory));

        holder.ivFavoriteHistory.setOnClickListener(view -> {

            // Only the listener persists the change; the entity is not modified here, so the icon
            // set below shows the requested state until the list is reloaded.
            boolean newFavorite = !entity.isFavorite();

            if (listener != null) {
                listener.onFavoriteChanged(entity.getId(), newFavorite);
            }

            // Cập nhật UI ngay
            notifyDataSetChanged();

            // Đổi icon ngay
            if (newFavorite) {
                holder.ivFavoriteHistory.setImageResource(R.drawable.ic_fav);
            } else {
                holder.ivFavoriteHistory.setImageResource(R.drawable.ic_unfav);
            }
        });
        holder.llDetailsItem.setOnClickListener(view -> {
            // With no listener, taps do nothing even in selection mode, because the toggle is
            // skipped too.
            if (listener == null) {
                return;
            }

            if (selectionMode) {
                toggleSelection(entity);
            } else {
                listener.onItemOpened(entity);
            }
        });

        // Lets the swipe manager restore the open or closed state stored for this position onto
        // the recycled row.
        mItemManger.bindView(holder.itemView, pos);
    }

    @Override
    public HistoryHolder onCreateViewHolder(ViewGroup parentView, final int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parentView.getContext()).inflate(R.layout.item_qr_code_list, parentView, false);
        return new HistoryHolder(view);
    }

    /**
     * A header shows at position 0 and wherever the type differs from the previous row's; for
     * types URL, URL, TEXT the headers show at positions 0 and 2. getType is compared with equals,
     * so it must not be null.
     */
    private void applyTypeGroupHeader(final HistoryHolder holder, QRCodeEntity entity, int pos) {
        boolean groupDisplaying = true;
        if (pos != 0) {
            QRCodeEntity prevEntity = entities.get(pos - 1);
            if (entity.getType().equals(prevEntity.getType())) {
                groupDisplaying = false;
            }
        }
        if (groupDisplaying) {
            holder.tvGroupHistory.setVisibility(View.VISIBLE);
            holder.viewLineHistory.setVisibility(View.VISIBLE);
            holder.tvGroupHistory.setText(QrResultParser.getInstance().getTypeLabel(context, entities.get(pos).getType()));
        } else {
            holder.tvGroupHistory.setVisibility(View.GONE);
            holder.viewLineHistory.setVisibility(View.GONE);
        }
    }

    /**
     * Adds or removes the entity's id string, then rebinds every row so its check mark updates.
     */
    private void toggleSelection(QRCodeEntity entity) {
        if (selectedIds.contains(String.valueOf(entity.getId()))) {
            selectedIds.remove(String.valueOf(entity.getId()));
        } else {
            selectedIds.add(String.valueOf(entity.getId()));
        }
        notifyDataSetChanged();
    }

    /**
     * Same rule as the type header, keyed by AppHelper.getRelativeDayLabel of the creation time;
     * labels Today, Today, Yesterday give headers at positions 0 and 2.
     */
    private void applyDateGroupHeader(final HistoryHolder holder, QRCodeEntity entity, int pos) {
        String groupHeader = AppHelper.getRelativeDayLabel(context, entity.getCreated());
        boolean groupDisplaying = true;
        if (pos != 0) {
            QRCodeEntity prevEntity = entities.get(pos - 1);
            // get group result of current item
            String currentDate = AppHelper.getRelativeDayLabel(context, entity.getCreated());
            // get group result of previous item
            String previousDate = AppHelper.getRelativeDayLabel(context, prevEntity.getCreated());

            if (currentDate.equals(previousDate)) {
                groupDisplaying = false;
            }
        }
        if (groupDisplaying) {
            holder.tvGroupHistory.setVisibility(View.VISIBLE);
            holder.viewLineHistory.setVisibility(View.VISIBLE);
            holder.tvGroupHistory.setText(groupHeader);
        } else {
            holder.tvGroupHistory.setVisibility(View.GONE);
            holder.viewLineHistory.setVisibility(View.GONE);
        }
    }

    /**
     * On confirm, the entity at position goes to the listener for deletion; the adapter does not
     * remove it, so the list only changes when the owner reloads it. Cancel does nothing.
     */
    private void confirmDelete(final int position, SwipeLayout swipeLayout) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.lbl_delete_qr_code);
        builder.setMessage(R.string.lbl_question_qr_code);
        builder.setPositiveButton(R.string.lbl_delete, (dialog, which) -> {
            if (listener != null) {
                listener.onDeleteItem(entities.get(position));
            }
            // Forgets this row's open state and closes all rows, so no row stays swiped open after
            // the delete.
            mItemManger.removeShownLayouts(swipeLayout);
            mItemManger.closeAllItems();
        });

        builder.setNegativeButton(R.string.lbl_cancel, null);
        builder.show();
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    /**
     * Row views are filled by ButterKnife.bind, which uses the matching _ViewBinding class; the
     * fields are package-private so that class can assign them.
     */
    static class HistoryHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.swipe_item)
        SwipeLayout swipeLayoutHistory;
        @BindView(R.id.view_line_item)
        View viewLineHistory;
        @BindView(R.id.iv_thumbnail_item)
        ImageView ivThumbnailItemHistory;
        @BindView(R.id.tv_title_item)
        TextView tvTitleItem;
        @BindView(R.id.tv_date_time_item)
        TextView tvDateTimeHistory;
        @BindView(R.id.tv_group_item)
        TextView tvGroupHistory;
        @BindView(R.id.iv_delete_item)
        ImageView ivDeleteHistory;
        @BindView(R.id.iv_favorite_item)
        ImageView ivFavoriteHistory;
        @BindView(R.id.ll_details_item)
        ViewGroup llDetailsItem;
        @BindView(R.id.view_group_details_item)
        ViewGroup viewGroupDetailsItem;
        @BindView(R.id.ll_right_item)
        ViewGroup llRightItem;
        @BindView(R.id.ll_ads_container_item)
        ViewGroup llContainerAds;
        @BindView(R.id.iv_item_selected)
        View ivItemSelected;

        HistoryHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Every row uses the same SwipeLayout id, which is how the swipe manager finds the layout in
     * any row.
     */
    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe_item;
    }
}
