/*
 * Runs the scan history screen: the list, toolbar actions for delete-all, select-to-delete and
 * sort, an empty-state view, and a container for a details fragment. A HistoryPresenter loads and
 * changes data and calls back through HistoryView methods such as showEntities and onSortChanged.
 * The fragment also receives row events from the HistoryAdapter as a HistoryItemListener and
 * forwards them to the presenter. It owns the entities list the adapter reads and refills it in
 * place. The presenter is attached in onCreateView and onResume and detached in onPause, and
 * history is loaded both during setup and on every resume.
 */
package com.tortetor.qrcode.smartqrcode.ui.history.scan;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.daimajia.swipe.util.Attributes;
import com.tortetor.qrcode.smartqrcode.R;
import com.tortetor.qrcode.smartqrcode.base.BaseFragment;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QRCodeEntity;
import com.tortetor.qrcode.smartqrcode.settings.AppSettings;
import com.tortetor.qrcode.smartqrcode.util.AppHelper;
import com.tortetor.qrcode.smartqrcode.util.FragmentHelper;
import com.tortetor.qrcode.smartqrcode.util.KeyboardUtils;
import com.tortetor.qrcode.smartqrcode.ui.details.QREntityDetailsFragment;

import java.util.ArrayList;
import java.util.List;

public class HistoryFragment extends BaseFragment implements HistoryView, HistoryItemListener {

    @BindView(R.id.iv_delete_all)
    ImageView ivDeleteAll;
    @BindView(R.id.iv_delete_item_selected)
    ImageView ivDeleteItemSelected;
    @BindView(R.id.iv_sort_list_history)
    ImageView ivSortListHistory;
    @BindView(R.id.iv_select_to_delete)
    AppCompatImageView ivSelectToDelete;
    @BindView(R.id.rv_list_history)
    RecyclerView rvListHistory;
    @BindView(R.id.fr_qr_details_history)
    FrameLayout frQRDetails;
    @BindView(R.id.view_group_history)
    ViewGroup viewGroupHistory;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmptyView;
    @BindView(R.id.fr_container_ads)
    FrameLayout frContainerAds;

    private HistoryAdapter adapter;
    private HistoryPresenter presenter;
    private Unbinder unbinder;
    /**
     * The same instance is handed to the adapter, so it must be changed in place and never
     * reassigned, or the adapter keeps showing the old list.
     */
    private List<QRCodeEntity> entities = new ArrayList<>();
    /**
     * Mirrors the adapter's selection mode and decides which toolbar icons are visible.
     */
    private boolean selectMode = false;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history, container, false);
        // Views are bound and the presenter created before setupRecyclerView, which uses
        // rvListHistory and calls presenter.loadHistory.
        unbinder = ButterKnife.bind(this, view);
        presenter = new HistoryPresenter(getContext());
        presenter.attachView(this);
        setupRecyclerView(view);
        return view;
    }


    @OnClick(R.id.iv_delete_all)
    public void deleteAll() {
        showDeleteAllDialog();
    }

    private void showDeleteAllDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.lbl_delete_qr_code);
        builder.setMessage(R.string.lbl_clear_qr_code);

        builder.setPositiveButton(R.string.lbl_delete, (dialog, which) -> {
            if (presenter != null) {
                presenter.clearHistory();
                // Also clears the selected ids; selectMode and the toolbar icons are left as they
                // are, and showEntities resets them when it receives an empty list.
                adapter.setSelectionMode(false);
            }
        });

        builder.setNegativeButton(R.string.lbl_cancel, (dialog, which) -> {
            // do-nothing
        });

        builder.show();
    }

    @OnClick(R.id.iv_delete_item_selected)
    public void deleteItemSelected() {
        // getSelectedEntities returns an empty list rather than null when nothing is selected, so
        // an empty selection shows a message instead of the dialog.
        if (AppHelper.isListEmpty(adapter.getSelectedEntities())) {
            KeyboardUtils.showMessage(getContext(), getString(R.string.lbl_delete_empty_item));
        } else {
            showDeleteSelectedDialog();
        }
    }

    private void showDeleteSelectedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.lbl_delete_qr_code);
        builder.setMessage(R.string.lbl_delete_selected_code);

        builder.setPositiveButton(R.string.lbl_delete, (dialog, which) -> {
            if (presenter != null) {
                // Selected entities are read before clearSelection, which would otherwise leave
                // nothing to delete; selection mode stays on afterwards.
                presenter.deleteEntities(adapter.getSelectedEntities());
                adapter.clearSelection();
                adapter.notifyDataSetChanged();
            }
        });

        builder.setNegativeButton(R.string.lbl_cancel, (dialog, which) -> {
            // do-nothing
        });

        builder.show();
    }

    public void refreshAdapter() {
        if (adapter != null) {
            adapter.closeAllItems();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDeleteItem(QRCodeEntity entity) {
        // The adapter has already shown its confirmation dialog before calling this.
        presenter.deleteEntity(entity);
    }

    /**
     * Registering a click listener makes the container clickable, so taps on it land here and do
     * nothing.
     */
    @OnClick(R.id.fr_container_history)
    public void templeClick() {
    }

    @Override
    public void onPause() {
        presenter.detachView();
        super.onPause();
    }

    /**
     * Attaches again after onPause and reloads what changed meanwhile.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.attachView(this);
        // On first display this comes after the load started in setupRecyclerView.
        presenter.loadHistory();
    }

    @Override
    public void onDestroyView() {
        // Open rows are closed while the view fields are still bound; unbind nulls them and throws
        // if it was already called.
        if (adapter != null) adapter.closeAllItems();
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * Changes the icon only; the grouping is switched in onSortChanged.
     */
    public void setSortIcon(boolean sortByTime) {
        if (sortByTime) {
            ivSortListHistory.setImageResource(R.drawable.ico_filter);
    } else {
            ivSortListHistory.setImageResource(R.drawable.ic_history);
        }
    }



    @OnClick(R.id.iv_select_to_delete)
    public void selectToDelete() {
        // Toggling swaps the select icon and switches between the delete-selected and delete-all
        // buttons, then passes the mode to the adapter, which drops the selection when the mode
        // turns off.
        if (selectMode) {
            selectMode = false;
            ivSelectToDelete.setImageResource(R.drawable.ic_selected);
            ivDeleteItemSelected.setVisibility(View.GONE);
            ivDeleteAll.setVisibility(View.VISIBLE);
        } else {
            selectMode = true;
            ivSelectToDelete.setImageResource(R.drawable.ic_close_white);
            ivDeleteItemSelected.setVisibility(View.VISIBLE);
            ivDeleteAll.setVisibility(View.GONE);
        }
        adapter.setSelectionMode(selectMode);

    }

    @OnClick(R.id.iv_sort_list_history)
    public void sortListQRCode() {
        // toggle sort
        presenter.setSortByTime(!AppSettings.isSortByTime());
    }


    protected void setupRecyclerView(View view) {

        // groupByDate false is replaced just below by setGroupByDate with the stored sort setting.
        adapter = new HistoryAdapter(getContext(), entities, false, this);

        rvListHistory.setLayoutManager(new LinearLayoutManager(getContext()));
        rvListHistory.setAdapter(adapter);
        adapter.setGroupByDate(AppSettings.isSortByTime());
        // Single mode lets only one row stay swiped open; opening another row closes the first.
        adapter.setMode(Attributes.Mode.Single);
        presenter.loadHistory();
    }

    @Override
    public void onClosed() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onItemOpened(QRCodeEntity entity) {
        FragmentHelper.showFragment(QREntityDetailsFragment
                        .newInstance(entity),
                true, "FR_DETAILS_HISTORY", getChildFragmentManager(), R.id.fr_qr_details_history);
        // Open rows are closed so none stays swiped open behind the details view.
        if (adapter != null) {
            adapter.closeAllItems();
        }

    }

    @Override
    public void onFavoriteChanged(Long itemId, boolean isFavorite) {
        presenter.updateFavourite(itemId, isFavorite);
    }

    @Override
    public void onSortChanged(boolean sortByTime) {
        setSortIcon(sortByTime);
        // Grouping uses the stored setting rather than the sortByTime argument, which only picks
        // the icon.
        adapter.setGroupByDate(AppSettings.isSortByTime());
    }

    @Override
    public void showEntities(List<QRCodeEntity> entities) {
        // Clears and copies into the shared list so the adapter's reference stays valid; a null
        // argument is treated as empty.
        this.entities.clear();
        if (entities != null) {
            this.entities.addAll(entities);
        }
        adapter.notifyDataSetChanged();

        // With no entries, the list and all three toolbar actions are hidden and the empty view is
        // shown. Selection mode is forced off in both the adapter and this fragment, so the next
        // non-empty load starts in normal mode with the select icon reset.
        if (this.entities.isEmpty()) {
            rvListHistory.setVisibility(View.GONE);

            ivDeleteAll.setVisibility(View.GONE);
            ivDeleteItemSelected.setVisibility(View.GONE);
            ivSelectToDelete.setVisibility(View.GONE);
            ivSelectToDelete.setImageResource(R.drawable.ic_selected);
            rlEmptyView.setVisibility(View.VISIBLE);

            adapter.closeAllItems();
            adapter.setSelectionMode(false);
            selectMode = false;
        }else {
            rvListHistory.setVisibility(View.VISIBLE);
            rlEmptyView.setVisibility(View.GONE);

            // In selection mode only the select toggle is made visible here; the delete-selected
            // button keeps the visibility set by selectToDelete.
            if (selectMode) {
                ivSelectToDelete.setVisibility(View.VISIBLE);
            } else {
                ivDeleteAll.setVisibility(View.VISIBLE);
                ivSelectToDelete.setVisibility(View.VISIBLE);
            }
        }
    }
}
