package com.tortetor.qrcode.smartqrcode.ui.create.list2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.tortetor.qrcode.smartqrcode.R;
import com.tortetor.qrcode.smartqrcode.base.BaseFragment;
import com.tortetor.qrcode.smartqrcode.ui.create.list.ListCreateFragment;
import com.tortetor.qrcode.smartqrcode.util.FragmentHelper;

/**
 * Hosts a ListCreateFragment inside R.id.container_create of its own layout.
 */
public class CreateListFragment extends BaseFragment {
    private ListCreateFragment listFragment;

    public static CreateListFragment newInstance() {
        Bundle args = new Bundle();
        CreateListFragment fragment = new CreateListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public FragmentManager getSupportFragmentManager() {
        return getChildFragmentManager();
    }

    /**
     * Stays null until onCreateView has run, and afterwards holds the list fragment in the container.
     */
    public ListCreateFragment getListFragment() {
        return this.listFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_root_create, container, false);
        // A list fragment tagged "FR_LIST_CREATE" that outlived the old view is kept; otherwise a new
        // one is added.
        this.listFragment = (ListCreateFragment) getChildFragmentManager().findFragmentByTag("FR_LIST_CREATE");
        if (this.listFragment == null) {
            this.listFragment = ListCreateFragment.newInstance();
            FragmentHelper.addFragment(this.listFragment, false, "FR_LIST_CREATE", getChildFragmentManager(), R.id.container_create);
        }
        return view;
    }
}
