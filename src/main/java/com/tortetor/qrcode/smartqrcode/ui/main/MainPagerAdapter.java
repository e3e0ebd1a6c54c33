package com.tortetor.qrcode.smartqrcode.ui.main;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import b.k.a.d_2;
import b.k.a.i;
import b.k.a.n;

import com.tortetor.qrcode.smartqrcode.ui.create.list2.CreateListFragment;
import com.tortetor.qrcode.smartqrcode.ui.favorites.FavoritesFragment;
import com.tortetor.qrcode.smartqrcode.ui.history.scan.HistoryFragment;
import com.tortetor.qrcode.smartqrcode.ui.settings.SettingsFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Has four fixed pages: history, create, favourites and settings. Create and settings live in
 * fragmentMap, while history and favourites are held in fields.
 */
public class MainPagerAdapter extends n {

    HistoryFragment historyFragment;
    FavoritesFragment favoritesFragment;

    @SuppressLint("UseSparseArrays")
    private Map<Integer, d_2> fragmentMap = new HashMap<>();

    MainPagerAdapter(i _fragmentManager) {
        super(_fragmentManager);
    }

    private FavoritesFragment getFavoritesFragment() {
        if (favoritesFragment == null) {
            favoritesFragment = new FavoritesFragment();
        }
        return favoritesFragment;
    }

    @Override
    public Object a(ViewGroup container, int position) {
        // save the appropriate reference depending on position
        d_2 createdFragment = (d_2) super.a(container, position);
        // Records whatever the superclass call returns for this position, and getCachedFragment
        // later returns that object.
        fragmentMap.put(position, createdFragment);
        return createdFragment;
    }

    @Override
    public d_2 b(int position) {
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
                // Settings is created once and cached in the same map that tracks instantiated
                // pages.
                if (fragmentMap.get(3) == null) {
                    fragmentMap.put(3, SettingsFragment.newInstance());
                }
                return fragmentMap.get(3);
            default:
                // a() reports 4 pages, so positions outside 0 to 3 only get a bare fragment.
                return new d_2();
        }
    }

    public CreateListFragment getCreateFragment() {
        if (fragmentMap.get(1) == null) {
            fragmentMap.put(1, CreateListFragment.newInstance());
        }
        return (CreateListFragment) fragmentMap.get(1);
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        // After this entry is removed, getCreateFragment builds a new CreateListFragment. The
        // history and favourites fields keep their old instances.
        fragmentMap.remove(position);
    }

    /**
     * Get the cached fragment at the given position
     */
    d_2 getCachedFragment(int position) {
        return fragmentMap.get(position);
    }

    @Override
    public int a() {
        return 4;
    }
}
