/*
 * Supplies four fixed ViewPager pages: history, create, favourites and settings. getItem creates
 * the fragments. instantiateItem records the fragment actually in use at each position in
 * fragmentMap, which may be one the FragmentManager already held. MainActivity reads fragmentMap
 * through getCachedFragment and getCreateFragment. It uses the historyFragment and
 * favoritesFragment fields to refresh those lists.
 */
package com.tortetor.qrcode.smartqrcode.ui.main;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tortetor.qrcode.smartqrcode.ui.create.list2.CreateListFragment;
import com.tortetor.qrcode.smartqrcode.ui.favorites.FavoritesFragment;
import com.tortetor.qrcode.smartqrcode.ui.history.scan.HistoryFragment;
import com.tortetor.qrcode.smartqrcode.ui.settings.SettingsFragment;

import java.util.HashMap;
import java.util.Map;

public class MainPagerAdapter extends FragmentPagerAdapter {

    /**
     * These fields are set only when getItem runs. When the FragmentManager reuses an existing
     * fragment, getItem is skipped and the fields stay null.
     */
    HistoryFragment historyFragment;
    FavoritesFragment favoritesFragment;

    @SuppressLint("UseSparseArrays")
    private Map<Integer, Fragment> fragmentMap = new HashMap<>();

    MainPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    private FavoritesFragment getFavoritesFragment() {
        if (favoritesFragment == null) {
            favoritesFragment = new FavoritesFragment();
        }
        return favoritesFragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // save the appropriate reference depending on position
        Fragment createdFragment = (Fragment) super.instantiateItem(container, position);
        fragmentMap.put(position, createdFragment);
        return createdFragment;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                if (historyFragment == null) {
                    historyFragment = new HistoryFragment();
                }
                return historyFragment;
            case 1:
                return getCreateFragment();
            case 2:
                return getFavoritesFragment();
            case 3:
                // A settings fragment stored in the map earlier is returned again instead of a new
                // one being built.
                if (fragmentMap.get(3) == null) {
                    fragmentMap.put(3, SettingsFragment.newInstance());
                }
                return fragmentMap.get(3);
            default:
                // getCount() reports 4 pages, so positions outside 0 to 3 only get a bare fragment.
                return new Fragment();
        }
    }

    public CreateListFragment getCreateFragment() {
        // Callers may ask for this before page 1 exists. The instance created here is the one
        // getItem returns later, so both paths share it.
        if (fragmentMap.get(1) == null) {
            fragmentMap.put(1, CreateListFragment.newInstance());
        }
        return (CreateListFragment) fragmentMap.get(1);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The superclass detaches the page. After this entry is removed, getCreateFragment builds
        // a new CreateListFragment. The history and favourites fields keep their old instances.
        super.destroyItem(container, position, object);
        fragmentMap.remove(position);
    }

    /**
     * Get the cached fragment at the given position
     */
    Fragment getCachedFragment(int position) {
        return fragmentMap.get(position);
    }

    @Override
    public int getCount() {
        return 4;
    }
}
