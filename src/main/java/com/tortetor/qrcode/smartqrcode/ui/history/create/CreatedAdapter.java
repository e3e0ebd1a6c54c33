/*
 * Lists QR codes the user created in a swipeable RecyclerView, one row per entry with its title,
 * creation time and type icon. Rows are read from a list shared with the activity. Opening details
 * and confirmed deletes go to CreatedQRListener, while the inherited mItemManger tracks open swipe
 * rows. The adapter never edits the list itself, so changes appear only after the owner refills it
 * and notifies the adapter.
 */
package com.tortetor.qrcode.smartqrcode.ui.history.create;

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
import com.tortetor.qrcode.smartqrcode.data.models.CreatedQRCode;
import com.tortetor.qrcode.smartqrcode.e.parser.QrResultParser;
import com.tortetor.qrcode.smartqrcode.util.AppHelper;

import java.util.List;

public class CreatedAdapter extends RecyclerSwipeAdapter<CreatedAdapter.ViewHolder> {

  private Context context;
  /**
   * Same list instance the activity clears and refills. getItemCount reads its live size.
   */
  private List<CreatedQRCode> createdQRCodes;
  private CreatedQRListener listener;

  CreatedAdapter(Context context, List<CreatedQRCode> createdQRCodes, CreatedQRListener listener) {
    this.context = context;
    this.createdQRCodes = createdQRCodes;
    this.listener = listener;
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    CreatedQRCode createdQRCode = createdQRCodes.get(position);

    holder.tvTitleItem.setText(createdQRCode.getTitle());
    holder.tvDateTime.setText(AppHelper.formatDateTime(context, createdQRCode.getCreated()));

    holder.ivThumbnailItem.setImageResource(QrResultParser.getInstance().getListIcon(createdQRCode.getType()));

    // position is captured at bind time, and the dialog later looks the item up by that index.
    holder.ivDelete.setOnClickListener(v -> showDeleteDialog(position, holder.swipeLayout));
    // listener must be set, as it is called here without a null check.
    holder.llDetailsItem.setOnClickListener(v -> listener.showDetails(createdQRCode));

    // Puts this position's open or closed swipe state onto the recycled row.
    mItemManger.bindView(holder.itemView, position);
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_created_qr, parent, false));
  }

  private void showDeleteDialog(final int position, final SwipeLayout swipeLayout) {
    final AlertDialog.Builder dialog = new AlertDialog.Builder(context);

    dialog.setTitle(R.string.lbl_delete_qr_code);
    dialog.setMessage(R.string.lbl_question_qr_code);
    // On confirm, the item at position goes to the listener and all swipe rows are closed. Cancel
    // closes the dialog with no action.
    dialog.setPositiveButton(R.string.lbl_delete, (dialogInterface, which) -> {
      listener.delete(createdQRCodes.get(position));
      mItemManger.removeShownLayouts(swipeLayout);
      mItemManger.closeAllItems();
    });
    dialog.setNegativeButton(R.string.lbl_cancel, (dialogInterface, which) -> { });
    dialog.show();
  }

  @Override
  public int getItemCount() {
    return createdQRCodes.size();
  }

  @Override
  public int getSwipeLayoutResourceId(int position) {
    // One swipe layout id for every row, matching swipe_item in the item layout.
    return R.id.swipe_item;
  }

  static class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.ll_details_item) ViewGroup llDetailsItem;
    @BindView(R.id.swipe_item) SwipeLayout swipeLayout;
    @BindView(R.id.iv_thumbnail_item) ImageView ivThumbnailItem;
    @BindView(R.id.tv_title_item) TextView tvTitleItem;
    @BindView(R.id.tv_date_time_item) TextView tvDateTime;
    @BindView(R.id.iv_delete_item) ImageView ivDelete;

    ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
