/*
 * Shows one QR entity's details inside a fragment, keyed by an entity id carried in the arguments.
 * newInstance stores the id, and onCreate reads it back. onCreateView inflates the layout and adds
 * a new QREntityDetailsView to its container. onViewCreated then hands the id to that view so it
 * can load the entity. The details view is destroyed together with the fragment's view.
 */
package com.tortetor.qrcode.smartqrcode.ui.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortetor.qrcode.smartqrcode.R;
import com.tortetor.qrcode.smartqrcode.base.BaseFragment;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QRCodeEntity;
import com.tortetor.qrcode.smartqrcode.util.ActivityHelper;

import java.util.Objects;

public class QREntityDetailsFragment extends BaseFragment {

	@BindView(R.id.fragment_container)
	FrameLayout fragmentContainer;

	private QREntityDetailsView detailsView;
	/**
	 * Holds 0 until onCreate reads the argument.
	 */
	private Long entityId = 0L;

	public static QREntityDetailsFragment newInstance(QRCodeEntity qrCodeEntity) {
		QREntityDetailsFragment detailsFragment = new QREntityDetailsFragment();
		Bundle args = new Bundle();
		// This key must match the one read in onCreate, because Bundle.getLong returns 0 for a
		// missing key.
		args.putLong("QR_ENTITY_ID", qrCodeEntity.getId());
		detailsFragment.setArguments(args);
		return detailsFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_details, container, false);
		ButterKnife.bind(this, view);
		detailsView = new QREntityDetailsView(getContext());
		fragmentContainer.addView(detailsView);
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requireNonNull makes a fragment created without newInstance arguments fail at once with
		// an exception.
		entityId = Objects.requireNonNull(getArguments()).getLong("QR_ENTITY_ID");
	}

	@Override
	public void onDestroyView() {
		// The null check covers the case where onCreateView never ran.
		if (detailsView != null) detailsView.onDestroy();
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		// The keyboard is hidden on every resume, and requireNonNull throws if the fragment has no
		// activity.
		ActivityHelper.hideKeyboard(Objects.requireNonNull(getActivity()));
		super.onResume();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// This runs after onCreateView has created detailsView and after onCreate has filled
		// entityId, so both are ready.
		detailsView.setDataForViews(entityId);
	}
}
