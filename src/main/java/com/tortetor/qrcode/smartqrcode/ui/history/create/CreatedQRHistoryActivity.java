/*
 * Screen that lists created QR codes and lets the user open one, delete one, or clear all.
 * onCreate binds views, builds the adapter over createdQRCodes, then creates the presenter,
 * attaches itself and asks for the first load. The presenter answers through showCreatedQRCodes,
 * which refills the shared list in place. The activity also acts as the adapter's
 * CreatedQRListener and forwards deletes to the presenter.
 */
package com.tortetor.qrcode.smartqrcode.ui.history.create;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.swipe.util.Attributes;

import com.tortetor.qrcode.smartqrcode.R;
import com.tortetor.qrcode.smartqrcode.base.BaseActivity;
import com.tortetor.qrcode.smartqrcode.data.models.CreatedQRCode;
import com.tortetor.qrcode.smartqrcode.util.AppHelper;

import java.util.ArrayList;
import java.util.List;

public class CreatedQRHistoryActivity extends BaseActivity implements CreatedQRHistoryView {

  @BindView(R.id.rv_created_qr_code) RecyclerView rvCreatedQRCode;

  @BindView(R.id.rl_empty) RelativeLayout rlEmptyView;
  @BindView(R.id.fr_container_ads) FrameLayout frContainerAds;

  private Context context;
  private CreatedQRHistoryPresenter presenter;

  /**
   * Owned here and shared with the adapter. It is refilled in place rather than replaced, so the
   * adapter keeps reading the same instance.
   */
  private List<CreatedQRCode> createdQRCodes;
  private CreatedAdapter adapter;

  /**
   * The list is created in the constructor so it exists before setupList hands it to the adapter.
   */
  public CreatedQRHistoryActivity() {
    this.createdQRCodes = new ArrayList<>();
  }

  @OnClick(R.id.btn_back)
  void onBack() {
    onBackPressed();
  }

  @OnClick(R.id.btn_delete_created_qr)
  void onDelete() {
    showClearAllDialog();
  }

  /**
   * clearAll runs only after confirmation and only while a presenter exists. This method does not
   * refresh the list itself.
   */
  private void showClearAllDialog() {
    AlertDialog.Builder dialog = new AlertDialog.Builder(asContext());
    dialog.setTitle(R.string.lbl_delete_qr_code);
    dialog.setMessage(R.string.lbl_clear_qr_code);
    dialog.setPositiveButton(R.string.lbl_delete, (dialogInterface, which) -> {
      if (presenter != null) {
        presenter.clearAll();
      }
    });
    dialog.setNegativeButton(R.string.lbl_cancel, (dialogInterface, which) -> {
    });
    dialog.show();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_create_history);
    // Binding must come before setupList, which uses rvCreatedQRCode.
    ButterKnife.bind(this);

    context = asContext();
    setupList();

    // The presenter is attached before loading, since loadCreatedQRCodes returns at once when no
    // view is attached.
    presenter = new CreatedQRHistoryPresenter();
    presenter.attachView(this);

    presenter.loadCreatedQRCodes();
  }

  @Override
  protected void onDestroy() {
    // detachView also unregisters the presenter from EventBus, so events stop reloading the list
    // after this.
    presenter.detachView();
    super.onDestroy();
  }

  public void setupList() {
    adapter = new CreatedAdapter(context, createdQRCodes, this);
    rvCreatedQRCode.setLayoutManager(new LinearLayoutManager(asContext()));
    rvCreatedQRCode.setAdapter(adapter);
    rvCreatedQRCode.setItemAnimator(new DefaultItemAnimator());
    // Single mode lets only one row be swiped open at a time.
    adapter.setMode(Attributes.Mode.Single);
  }

  @Override
  public void showCreatedQRCodes(List<CreatedQRCode> createdQRCodes) {
    // A null list is ignored and the current rows stay. An empty list clears the rows and shows
    // the empty view.
    if (createdQRCodes == null) return;

    this.createdQRCodes.clear();
    this.createdQRCodes.addAll(createdQRCodes);

    adapter.notifyDataSetChanged();

    if (this.createdQRCodes.isEmpty()) {
      rlEmptyView.setVisibility(View.VISIBLE);
    } else {
      rlEmptyView.setVisibility(View.GONE);
    }
  }

  @Override
  public void showDetails(CreatedQRCode createdQRCode) {
    // Converts the entry with AppHelper.toQrEncode and shows the result through
    // AppHelper.showEncodeDetails.
    AppHelper.showEncodeDetails(asContext(), AppHelper.toQrEncode(createdQRCode));
  }

  @Override
  public void delete(CreatedQRCode createdQRCode) {
    // Deletion goes through the presenter, and any swiped-open row is then closed.
    presenter.deleteCreatedQR(createdQRCode);
    if (adapter != null) {
      adapter.closeAllItems();
    }
  }
}
