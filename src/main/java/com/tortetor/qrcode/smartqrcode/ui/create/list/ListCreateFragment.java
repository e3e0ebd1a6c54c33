/*
 * Shows a vertical list of nine QR content types and opens the matching input form when one is
 * tapped. buildCreateItems builds the items from string resources. setupViews hands them, with
 * this fragment as listener, to ListCreateAdapter, which calls onTypeSelected with the tapped
 * item's title. onTypeSelected compares that title, ignoring case, against the same string
 * resources to pick the form fragment, then shows it through FragmentHelper in
 * R.id.container_create. The chosen form is remembered so that clearErrors passes the clearing
 * down to it before the base class clears its own errors.
 */
package com.tortetor.qrcode.smartqrcode.ui.create.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tortetor.qrcode.smartqrcode.R;
import com.tortetor.qrcode.smartqrcode.ui.create.LoadingFragment;
import com.tortetor.qrcode.smartqrcode.base.BaseFragment;
import com.tortetor.qrcode.smartqrcode.ui.create.contact.ContactFragment;
import com.tortetor.qrcode.smartqrcode.ui.create.email.EmailFragment;
import com.tortetor.qrcode.smartqrcode.ui.create.event.EventFragment;
import com.tortetor.qrcode.smartqrcode.ui.create.list.adapter.ListCreateAdapter;
import com.tortetor.qrcode.smartqrcode.ui.create.list.model.ListItem;
import com.tortetor.qrcode.smartqrcode.ui.create.location.LocationFragment;
import com.tortetor.qrcode.smartqrcode.ui.create.message.MessageFragment;
import com.tortetor.qrcode.smartqrcode.ui.create.phone.PhoneFragment;
import com.tortetor.qrcode.smartqrcode.ui.create.text.TextFragment;
import com.tortetor.qrcode.smartqrcode.ui.create.website.WebSiteFragment;
import com.tortetor.qrcode.smartqrcode.ui.create.wifi.WiFiFragment;
import com.tortetor.qrcode.smartqrcode.ui.history.create.CreatedQRHistoryActivity;
import com.tortetor.qrcode.smartqrcode.ui.main.MainActivity;
import com.tortetor.qrcode.smartqrcode.util.FragmentHelper;

import java.util.Arrays;
import java.util.List;

public class ListCreateFragment extends BaseFragment implements CreateTypeListener {

    @BindView(R.id.rv_create_list)
    RecyclerView rvListCreate;

    @BindView(R.id.fr_create_details)
    FrameLayout frCreateDetails;

    /**
     * Fixed-size list from Arrays.asList; adding or removing items throws
     * UnsupportedOperationException.
     */
    private List<ListItem> createItems;
    private ListCreateAdapter adapter;
    /**
     * Most recently opened form; null until a type is tapped, and replaced by each later
     * selection.
     */
    private LoadingFragment detailFragment;

    /**
     * The arguments Bundle is empty, so the fragment takes no parameters.
     */
    public static ListCreateFragment newInstance() {
        Bundle args = new Bundle();
        ListCreateFragment fragment = new ListCreateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * List order is display order. Each title must equal a label checked in onTypeSelected,
     * because selection is matched by title text, not position. Reading resources requires the
     * fragment to be attached.
     */
    public List<ListItem> buildCreateItems(){
        return Arrays.asList(
                new ListItem(getResources().getString(R.string.lbl_email), R.drawable.ic_email),
                new ListItem(getResources().getString(R.string.lbl_message), R.drawable.ic_message),
                new ListItem(getResources().getString(R.string.lbl_location), R.drawable.ic_map_pointer),
                new ListItem(getResources().getString(R.string.lbl_event), R.drawable.ic_date),
                new ListItem(getResources().getString(R.string.lbl_contact), R.drawable.ic_contact),
                new ListItem(getResources().getString(R.string.lbl_telephone), R.drawable.ic_phone),
                new ListItem(getResources().getString(R.string.lbl_text), R.drawable.ic_notes),
                new ListItem(getResources().getString(R.string.lbl_wifi), R.drawable.ic_wifi),
                new ListItem(getResources().getString(R.string.lbl_url), R.drawable.ic_globe)
        );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        View view = inflater.inflate(R.layout.fragment_create_list, container, false);
        // Binding must run before setupViews, which reads rvListCreate.
        ButterKnife.bind(this, view);
        setupViews(view);
        return view;
    }

    protected void setupViews(View view) {
        createItems = buildCreateItems();
        adapter = new ListCreateAdapter(createItems, this);
        // A LinearLayoutManager with default settings gives a single vertical column.
        rvListCreate.setLayoutManager(new LinearLayoutManager(getContext()));
        rvListCreate.setAdapter(adapter);
        rvListCreate.setItemAnimator(new DefaultItemAnimator());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onTypeSelected(String type) {
        // The labels come from the current locale, as the item titles do. For example, the title
        // built from lbl_email arrives here as that same string and matches.
        if (type.equalsIgnoreCase(getString( R.string.lbl_email))){
            detailFragment = new EmailFragment();
            // Whatever getContext() returns must be a MainActivity, or this cast throws ClassCastException.
            // The new fragment is kept in detailFragment so clearErrors can reach it.
            FragmentHelper.showFragment(detailFragment, true, "FR_EMAIL", ((MainActivity)getContext()).getCreateListFragment().getSupportFragmentManager(),
                    R.id.container_create); }

        if (type.equalsIgnoreCase(getString( R.string.lbl_telephone))){
            detailFragment = new PhoneFragment();
            FragmentHelper.showFragment(detailFragment, true, "FR_PHONE", ((MainActivity)getContext()).getCreateListFragment().getSupportFragmentManager(),
                    R.id.container_create);
        }

        if(type.equalsIgnoreCase(getString(R.string.lbl_message))){
            detailFragment = new MessageFragment();
            FragmentHelper.showFragment(detailFragment, true, "FR_MESSAGE", ((MainActivity)getContext()).getCreateListFragment().getSupportFragmentManager(),
                    R.id.container_create);
        }

        if (type.equalsIgnoreCase(getString(R.string.lbl_location))){
            detailFragment = new LocationFragment();
            FragmentHelper.showFragment(detailFragment, true, "FR_LOCATION", ((MainActivity)getContext()).getCreateListFragment().getSupportFragmentManager(),
                    R.id.container_create);
        }

        if (type.equalsIgnoreCase(getString(R.string.lbl_event))){
            detailFragment = new EventFragment();
            FragmentHelper.showFragment(detailFragment, true, "FR_EVENT", ((MainActivity)getContext()).getCreateListFragment().getSupportFragmentManager(),
                    R.id.container_create);
        }

        if (type.equalsIgnoreCase(getString(R.string.lbl_contact))){
            detailFragment = new ContactFragment();
            FragmentHelper.showFragment(detailFragment, true, "FR_CONTACT", ((MainActivity)getContext()).getCreateListFragment().getSupportFragmentManager(),
                    R.id.container_create);
        }

        if(type.equalsIgnoreCase(getString(R.string.lbl_text))){
            detailFragment = new TextFragment();
            FragmentHelper.showFragment(detailFragment, true, "FR_TEXT", ((MainActivity)getContext()).getCreateListFragment().getSupportFragmentManager(),
                    R.id.container_create);
        }

        if(type.equalsIgnoreCase(getString(R.string.lbl_wifi))){
            detailFragment = new WiFiFragment();
            FragmentHelper.showFragment(detailFragment, true, "FR_WIFI", ((MainActivity)getContext()).getCreateListFragment().getSupportFragmentManager(),
                    R.id.container_create);
        }

        if (type.equalsIgnoreCase(getString(R.string.lbl_url))){
            detailFragment = new WebSiteFragment();
            FragmentHelper.showFragment(detailFragment, true, "FR_WEBSITE", ((MainActivity)getContext()).getCreateListFragment().getSupportFragmentManager(),
                    R.id.container_create);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Registering a click listener makes this container clickable, so taps on it are consumed and
     * do nothing further.
     */
    @OnClick({ R.id.fr_container_create_list })
    void templeClick() {

    }

    @OnClick({R.id.btn_open_created_qr_history})
    void openCreatedQRHistory(){
        startActivity(new Intent(getContext(), CreatedQRHistoryActivity.class));
    }

    @Override
    public void clearErrors() {
        if(detailFragment != null) {
            detailFragment.clearErrors();
        }
        super.clearErrors();
    }

}
