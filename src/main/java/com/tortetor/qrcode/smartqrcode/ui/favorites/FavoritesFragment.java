/*
 * Shows the user's favorite QR codes in a swipeable list. onCreateView creates and attaches the
 * presenter, binds views, and then calls setupList. setupList asks the presenter to reload, which
 * calls back showEntities on this fragment. The fragment owns a list shared with the adapter, and
 * showEntities refills it in place. Item actions arrive through FavoritesCallback and are
 * forwarded to the presenter. Sort changes return through onSortChanged, which updates the icon
 * and the date grouping.
 */
package com.tortetor.qrcode.smartqrcode.ui.favorites;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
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
import com.tortetor.qrcode.smartqrcode.ui.details.QREntityDetailsFragment;
import com.tortetor.qrcode.smartqrcode.ui.favorites.adapter.FavoritesAdapter;
import com.tortetor.qrcode.smartqrcode.util.FragmentHelper;

import java.util.ArrayList;
import java.util.List;

public class FavoritesFragment extends BaseFragment implements FavoritesListView, FavoritesCallback {

    @BindView(R.id.rl_empty)
    RelativeLayout rlEmptyView;
    @BindView(R.id.rv_list_favorite)
    RecyclerView rvFavorites;
    @BindView(R.id.iv_sort_list_favorite)
    ImageView ivSortFavorites;
    @BindView(R.id.fr_qr_details_favorite)
    FrameLayout frQRDetails;

    @BindView(R.id.fr_container_ads)
    FrameLayout frContainerAds;

    /**
     * This same instance is given to the adapter, so it must be changed in place and never
     * reassigned.
     */
    private List<QRCodeEntity> entities = new ArrayList<QRCodeEntity>();
    private FavoritesAdapter adapter;
    private FavoritesPresenter presenter;
    private Unbinder unbinder;

    /**
     * The adapter must exist before reloadEntities runs, because showEntities immediately calls
     * notifyDataSetChanged on it.
     */
    private void setupList() {
        adapter = new FavoritesAdapter(getContext(), entities, this, false);
        rvFavorites.setLayoutManager(new LinearLayoutManager(getContext()));
        rvFavorites.setAdapter(adapter);
        rvFavorites.setItemAnimator(new DefaultItemAnimator());
        adapter.setGroupByDate(AppSettings.isSortByTime());
        // Single mode allows only one item's swipe actions to be open at a time.
        adapter.setMode(Attributes.Mode.Single); // change between single and multiple
        presenter.reloadEntities();
        frQRDetails.setVisibility(View.VISIBLE);
    }

    /**
     * The time-sort state shows the filter icon; type sort shows the history icon.
     */
    private void updateSortIcon(boolean isSortByTime) {
        if (isSortByTime) {
            ivSortFavorites.setImageResource(R.drawable.ico_filter);
        } else {
            ivSortFavorites.setImageResource(R.drawable.ic_history);
        }
    }

    /**
     * The null check covers calls made before onCreateView has built the adapter.
     */
    public void refreshList() {
        if (adapter != null) {
            adapter.closeAllItems();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorites, container, false);
        // The presenter must be attached, and views bound on the next line, before setupList. Its
        // reload touches both the view callback and rvFavorites.
        presenter = new FavoritesPresenter(getContext());
        presenter.attachView(this);
        unbinder = ButterKnife.bind(this, view);
        setupList();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDeleteItem(QRCodeEntity entity) {
        presenter.deleteEntity(entity);
    }

    @Override
    public void onDestroyView() {
        presenter.detachView();
        unbinder.unbind();
        super.onDestroyView();
    }

    @OnClick(R.id.iv_sort_list_favorite)
    public void sortFavoriteQRCode() {
        // Only flips the stored setting. The icon and grouping change later, in onSortChanged,
        // when the presenter receives a HISTORY_LIST_CHANGED or SORT_TYPE_CHANGED event.
        presenter.setSortFavorite(!AppSettings.isSortByTime());

    }

    @Override
    public void showEntities(List<QRCodeEntity> entities) {
        // Copies the entries into the adapter's list. A null argument leaves the list empty.
        this.entities.clear();
        if (entities != null) {
            this.entities.addAll(entities);
        }
        adapter.notifyDataSetChanged();

        // An empty list hides the recycler and shows the empty view. Open swipe menus are closed
        // first.
        if (this.entities.size() == 0) {
            adapter.closeAllItems();
            rvFavorites.setVisibility(View.GONE);
            rlEmptyView.setVisibility(View.VISIBLE);
        } else {
            rvFavorites.setVisibility(View.VISIBLE);
            rlEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSortChanged(boolean isSortByTime) {
        updateSortIcon(isSortByTime);
        // Reads the stored setting, which the presenter also passed in as isSortByTime.
        adapter.setGroupByDate(AppSettings.isSortByTime());
    }

    @Override
    public void onFavoriteChanged(Long entityId, boolean isFavorite) {
        if (presenter != null) {
            presenter.setFavorite(entityId, isFavorite);
        }
    }

    @Override
    public void onOpenDetails(QRCodeEntity entity) {
        try {
            // The details fragment is added to the back stack inside the favorites container, so
            // the list stays beneath it.
            FragmentHelper.showFragment(
                    QREntityDetailsFragment.newInstance(entity)
                    , true, "FR_DETAILS_FAVORITES",
                    getChildFragmentManager(), R.id.fr_qr_details_favorite);
            if (adapter != null) {
                adapter.closeAllItems();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.view_group_favorite)
    public void templeClick(){

    }

}
