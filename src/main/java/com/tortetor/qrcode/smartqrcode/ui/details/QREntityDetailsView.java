/*
 * Shows one scanned QR entity: its type icon, time, title, favourite state and a list of detail
 * rows, plus buttons that act on the content according to its type. onCreate inflates the layout,
 * binds the fields and creates and attaches a DetailsPresenter. setDataForViews(Long) and onResume
 * ask the presenter to load an entity by id. The contract method setDataForViews(QRCodeEntity)
 * then stores the entity, its type and its favourite flag, and fills the views and rows. Click
 * handlers branch on that stored type string. Closing either presses back on the host activity or
 * notifies a listener after a delay.
 */
package com.tortetor.qrcode.smartqrcode.ui.details;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tortetor.qrcode.smartqrcode.R;
import com.tortetor.qrcode.smartqrcode.ui.lifecycle.LifecycleLayout;
import com.tortetor.qrcode.smartqrcode.data.models.SearchProduct;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QRCodeEntity;
import com.tortetor.qrcode.smartqrcode.ui.details.adapter.QREntityDetailsAdapter;
import com.tortetor.qrcode.smartqrcode.ui.details.model.DetailPair;
import com.tortetor.qrcode.smartqrcode.util.AppHelper;
import com.tortetor.qrcode.smartqrcode.util.KeyboardUtils;
import com.tortetor.qrcode.smartqrcode.e.parser.QrResultParser;


import java.util.ArrayList;

public class QREntityDetailsView extends LifecycleLayout implements QREntityDetailsContract {

	@BindView(R.id.iv_qr_detail_type)
	ImageView ivQRType;
	@BindView(R.id.iv_qr_details_favorite)
	ImageView ivFavorite;
	@BindView(R.id.iv_qr_details_no_favorite)
	ImageView ivNoFavorite;
	@BindView(R.id.iv_qr_details_action)
	ImageView ivQRDetailsAction;
	@BindView(R.id.iv_qr_details_action_background)
	ImageView ivActionButtonBackground;
	@BindView(R.id.rv_qr_details)
	RecyclerView rvQRDetails;
	@BindView(R.id.tv_qr_details_action)
	TextView tvQRDetailsAction;
	@BindView(R.id.tv_qr_details_time)
	TextView tvQRDetailsTime;
	@BindView(R.id.tv_qr_details_content)
	TextView tvQRDetailsTitle;
	@BindView(R.id.tv_register_product)
	TextView tvRegisterProduct;
	@BindView(R.id.tv_title_qr_details)
	TextView tvTitle;
	@BindView(R.id.btn_action_qr_entity)
	View btnActionQREntity;
	@BindView(R.id.ll_qr_details_action_text)
	LinearLayout llActionQREntityText;
	@BindView(R.id.ll_qr_register_product)
	LinearLayout llRegisterProduct;

	private Context context;
	private QREntityDetailsAdapter adapter;
	/**
	 * The same list object is shared with the adapter; it is cleared and refilled in place and
	 * never replaced.
	 */
	private ArrayList<DetailPair> items = new ArrayList<>();
	private DetailsPresenter presenter;
	/**
	 * The id requested by the host, later overwritten by the id of the entity that actually
	 * arrives.
	 */
	private Long entityId = 0L;
	/**
	 * Set from the loaded entity; until then it matches none of the type names the handlers test
	 * for.
	 */
	private String entityType = "";
	private QRCodeEntity entity;
	public boolean dataLoaded;
	/**
	 * Local copy of the favourite state, seeded from the entity and flipped by the favourite
	 * button.
	 */
	private boolean favorite = false;

	/**
	 * Null when the one-argument constructor is used, which makes closing press back on the
	 * activity instead.
	 */
	private DetailsCloseListener listener;

	public QREntityDetailsView(Context context) {
		super(context);
		this.context = context;
	}

	public QREntityDetailsView(Context context, DetailsCloseListener closeListener) {
		super(context);
		this.context = context;
		this.listener = closeListener;
	}

	@SuppressLint ("CheckResult")
	private void addContact() {
		if (entity != null) {
			// The cast requires that this view was built with a FragmentActivity context; any
			// other context throws ClassCastException.
			RxPermissions rxPermission = new RxPermissions((FragmentActivity) context);
			// The contact is added only if the permission is granted; a denial shows a toast, and
			// an error from the request is ignored.
			rxPermission.request(Manifest.permission.WRITE_CONTACTS)
					.subscribe(granted -> {
						if (granted) {
							AppHelper.addContact(context, entity.getQrContact());
						} else {
							AppHelper.showToast(context, context.getString(R.string.lbl_alert_read_contact_permission_denied));
						}
					}, throwable -> {
					});
		}
	}

	@SuppressLint ("CheckResult")
	private void addCalendarEvent() {
		if (entity != null) {
			RxPermissions rxPermission = new RxPermissions((FragmentActivity) context);
			// Both calendar permissions are requested in one call, and granted carries their
			// combined result.
			rxPermission.request(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
					.subscribe(granted -> {
						if (granted) {
							AppHelper.addCalendarEvent(context, entity.getQrEvent());
						} else {
							AppHelper.showToast(context, context.getString(R.string.lbl_alert_calendar_permission_denied));
						}
					}, throwable -> {
					});
		}
	}

	@SuppressLint ("CheckResult")
	private void callTelephone() {
		if (entity != null) {
			// Unlike the contact and calendar actions, no permission is requested before dialing.
			AppHelper.dial(context, entity.getQrTelephone().getNumber());
		}
	}

	@OnClick (R.id.btn_action_qr_entity)
	void actionQREntity() {
		// The checks are separate ifs rather than else-ifs, but entityType equals at most one of
		// these names, so at most one action runs.
		if (entityType.equals("QR_CONTACT")) {
			addContact();
		}
		if (entityType.equals("QR_WIFI")) {
			if (entity != null) {
				AppHelper.connectWifi(context, entity.getQrWifi());
			}
		}
		if (entityType.equals("QR_TELEPHONE")) {
			callTelephone();
		}
		if (entityType.equals("QR_URL")) {
			if (entity != null) {
				AppHelper.openUrl(context, entity.getQrUrl().getUri());
			}
		}
		if (entityType.equals("QR_PRODUCT")) {
			if (entity != null) {
				// isBusy is raised before opening the search; the next
				// setDataForViews(QRCodeEntity) sets it back to false.
				presenter.isBusy = true;
				AppHelper.searchGoogle(context, entity.getQrProduct().getProduct_id());
			}
		}
		if (entityType.equals("QR_MESSAGE")) {
			if (entity != null) {
				KeyboardUtils.sendSms(context, entity.getQrMessage().getBody(), entity.getQrMessage().getNumbers(),
						context.getString(R.string.lbl_alert_call_send_sms_failed));
			}
		}
		if (entityType.equals("QR_LOCATION")) {
			if (entity != null) {
				AppHelper.openMap(context, entity.getQrLocation().getLatitude(), entity.getQrLocation().getLongitude());
			}
		}
		if (entityType.equals("QR_EMAIL")) {
			if (entity != null) {
				KeyboardUtils.sendEmail(context, entity.getQrEmail().getTos(), entity.getQrEmail().getSubject(),
						entity.getQrEmail().getBody());
			}
		}
		if (entityType.equals("QR_EVENT")) {
			addCalendarEvent();
		}

	}

	/**
	 * Created lazily when the first rows arrive, after ButterKnife has bound rvQRDetails; later
	 * updates only notify the existing adapter.
	 */
	private void setupRecyclerView() {
		adapter = new QREntityDetailsAdapter(context, items);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
		rvQRDetails.setLayoutManager(layoutManager);
		rvQRDetails.setItemAnimator(new DefaultItemAnimator());
		rvQRDetails.setNestedScrollingEnabled(false);
		rvQRDetails.setAdapter(adapter);
	}

	@Override
	public void onResume() {
		super.onResume();
		// presenter is null before onCreate, so a resume at that point loads nothing. Otherwise
		// the view is marked shown and the entity is reloaded by its stored id.
		if (presenter != null) {
			presenter.isShown = true;
			presenter.loadEntity(entityId);
		}
	}

	@Override
	public void onDestroy() {
		if (presenter != null) {
			presenter.detachView();
		}
		super.onDestroy();
	}

	@OnClick (R.id.btn_close_qr_details)
	void closeDetailsView() {
		// isShown is cleared before onDestroy detaches the presenter.
		presenter.isShown = false;
		// The presenter is detached here, before the host or the listener is told to close.
		onDestroy();
		if (listener == null) {
			((Activity) context).onBackPressed();
		} else {
			// The listener runs 200 ms later on a Handler for the current thread's looper, and the
			// inner check reads the field again at that moment.
			new Handler().postDelayed(() -> {
				if (listener != null) {
					listener.onClosed();
				}
			}, 200);
		}
	}

	@OnClick (R.id.btn_qr_details_favorite)
	void favoriteQREntity() {
		// The flag is flipped first so the icon changes at once; then the new value goes to the
		// presenter. Example: false becomes true, ivFavorite is shown, and updateFavourite(id,
		// true) is called.
		favorite = !favorite;
		updateFavoriteIcon();
		presenter.updateFavourite(entityId, favorite);
	}

	public void updateFavoriteIcon() {
		// Both icons are hidden first, so exactly one of them is visible when the method returns.
		ivFavorite.setVisibility(View.GONE);
		ivNoFavorite.setVisibility(View.GONE);
		if (favorite) {
			ivFavorite.setVisibility(View.VISIBLE);
		} else {
			ivNoFavorite.setVisibility(View.VISIBLE);
		}
	}

	public void bindActionIcons() {
		// The icon, background and label all come from the parser for the current type, so this
		// must be called after entityType is set.
		ivQRDetailsAction.setImageResource(QrResultParser.getInstance().getDetailIcon(entityType));
		ivActionButtonBackground.setImageResource(QrResultParser.getInstance().getButtonBackground(entityType));
		tvQRDetailsAction.setText(QrResultParser.getInstance().getActionLabel(context, entityType));
	}

	@Override
	public void onCloseRequested() {
		closeDetailsView();
	}

	@OnClick (R.id.btn_register_product)
	void registerProduct() {
		if (entityType.equals("QR_PRODUCT")) {

		}
	}

	@OnClick (R.id.btn_search_product)
	void searchProduct() {
		// Runs the same search as the main action button, but only for product entities.
		if (entityType.equals("QR_PRODUCT")) {
			if (entity != null) {
				presenter.isBusy = true;
				AppHelper.searchGoogle(context, entity.getQrProduct().getProduct_id());
			}
		}
	}

	@OnClick (R.id.btn_action_qr_email)
	void sendEmailFromQRText() {
		if (entity != null && entity.getQrText() != null) {
			// The text content becomes the email body, with empty recipients and subject.
			KeyboardUtils.sendEmail(context, "", "", entity.getQrText().getText());
		}
	}

	@OnClick (R.id.btn_action_qr_sms)
	void sendSMSFromQRText() {
		if (entity != null && entity.getQrText() != null) {
			// The text content becomes the SMS body, with empty numbers and an empty failure
			// message.
			KeyboardUtils.sendSms(context, entity.getQrText().getText(), "", "");
		}
	}

	public void setDataForViews(Long id) {
		// The id is stored even when presenter is still null, so onResume can load it later.
		entityId = id;
		if (presenter != null) {
			presenter.loadEntity(id);
		}
	}

	public void setDataProductSearched(SearchProduct product) {
		// The current rows are replaced with product search rows in the same list; the register
		// row is hidden and the action button is shown.
		items.clear();
		items.addAll(QrResultParser.getInstance().buildSearchProductDetails(context, product));
		if (adapter == null) {
			setupRecyclerView();
		}
		adapter.notifyDataSetChanged();
		llRegisterProduct.setVisibility(View.GONE);
		btnActionQREntity.setVisibility(View.VISIBLE);
	}

	@OnClick (R.id.btn_share_qr_details)
	void shareQREntity() {

		// Each type shares the raw data of its own sub-object, tagged with the type. A type
		// outside these ten names shares nothing.
		if (entityType.equals("QR_TEXT")) {
			if (entity != null) {
				AppHelper.shareText(context, entity.getQrText().getRaw_data(), entityType);
			}
		}
		if (entityType.equals("QR_CONTACT")) {
			if (entity != null) {
				AppHelper.shareText(context, entity.getQrContact().getRawData(), entityType);
			}
		}
		if (entityType.equals("QR_WIFI")) {
			if (entity != null) {
				AppHelper.shareText(context, entity.getQrWifi().getRaw_data(), entityType);
			}

		}
		if (entityType.equals("QR_TELEPHONE")) {
			if (entity != null) {
				AppHelper.shareText(context, entity.getQrTelephone().getRaw_data(), entityType);
			}
		}
		if (entityType.equals("QR_URL")) {
			if (entity != null) {
				AppHelper.shareText(context, entity.getQrUrl().getRaw_data(), entityType);
			}
		}
		if (entityType.equals("QR_PRODUCT")) {
			if (entity != null) {
				AppHelper.shareText(context, entity.getQrProduct().getRaw_data(), entityType);

			}
		}
		if (entityType.equals("QR_MESSAGE")) {
			if (entity != null) {
				AppHelper.shareText(context, entity.getQrMessage().getRaw_data(), entityType);
			}
		}
		if (entityType.equals("QR_LOCATION")) {
			if (entity != null) {
				AppHelper.shareText(context, entity.getQrLocation().getRaw_data(), entityType);
			}
		}
		if (entityType.equals("QR_EMAIL")) {
			if (entity != null) {
				AppHelper.shareText(context, entity.getQrEmail().getRaw_data(), entityType);
			}
		}
		if (entityType.equals("QR_EVENT")) {
			if (entity != null) {
				AppHelper.shareText(context, entity.getQrEvent().getRaw_data(), entityType);
			}
		}
	}

	@Override
	public void onCreate() {
		// The layout is inflated without attaching, then added explicitly as a child of this view.
		View view = LayoutInflater.from(getContext()).inflate(R.layout.view_qr_details, this, false);
		addView(view);
		// Binding must happen before the presenter exists, so the fields and click handlers are
		// ready when data arrives.
		ButterKnife.bind(this, view);
		presenter = new DetailsPresenter(getContext());
		presenter.attachView(this);
		// The selected state is what a TextView needs for marquee text to scroll.
		tvRegisterProduct.setSelected(true);
	}

	@Override
	public void setDataForViews(QRCodeEntity entity) {
		// A null entity leaves whatever the view was already showing.
		if (entity == null) {
			return;
		}
		// The presenter is attached again, and its flags are reset, every time an entity is
		// rendered.
		presenter.attachView(this);
		presenter.isShown = true;
		presenter.isBusy = false;

		this.entity = entity;
		// The id, type and favourite flag are taken from the entity itself, so later clicks act on
		// what is actually shown.
		this.entityId = entity.getId();
		this.entityType = entity.getType();
		this.favorite = entity.isFavorite();

		ivQRType.setImageResource(QrResultParser.getInstance().getListIcon(entityType));
		tvQRDetailsTime.setText(AppHelper.formatDateTime(getContext(), entity.getCreated()));
		tvTitle.setText(QrResultParser.getInstance().getActionLabel(context, entityType));
		tvQRDetailsTitle.setText(entity.getTitle());
		updateFavoriteIcon();
		bindActionIcons();

		// The detail rows are rebuilt by the parser for this entity, reusing the list shared with
		// the adapter.
		items.clear();
		items.addAll(QrResultParser.getInstance().buildDetails(context, entity));
		if (adapter == null) {
			setupRecyclerView();
		}
		adapter.notifyDataSetChanged();
		llRegisterProduct.setVisibility(View.GONE);
		// Text entities get the email and SMS button row instead of the single action button.
		// Example: QR_URL hides llActionQREntityText and shows btnActionQREntity.
		if (entityType.equals("QR_TEXT")) {
			llActionQREntityText.setVisibility(View.VISIBLE);
			btnActionQREntity.setVisibility(View.GONE);
		} else {
			llActionQREntityText.setVisibility(View.GONE);
			btnActionQREntity.setVisibility(View.VISIBLE);
		}
	}


}
