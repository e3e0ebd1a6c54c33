/*
 * Lets the user enter an event's title, location, description and begin and end times, then hands
 * them to a CreatePresenter to build an event QR code. Times are picked in one reusable dialog
 * that switches between a date picker and a time picker. The pickingBegin flag decides whether the
 * picker listeners and the OK button work on the begin calendar or the end calendar. Confirmed
 * times are stored in beginMillis and endMillis, where 0 means not chosen yet, and are also
 * written as text into the two time labels. When onEntityLoaded has supplied an existing event,
 * that event prefills the form and the finished encode is forwarded instead of shown.
 */
package com.tortetor.qrcode.smartqrcode.ui.create.event;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tortetor.qrcode.smartqrcode.R;
import com.tortetor.qrcode.smartqrcode.ui.create.CreatePresenter;
import com.tortetor.qrcode.smartqrcode.ui.create.CreateView;
import com.tortetor.qrcode.smartqrcode.ui.create.LoadingFragment;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QRCodeEntity;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QREncode;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QREvent;
import com.tortetor.qrcode.smartqrcode.util.AppHelper;
import com.tortetor.qrcode.smartqrcode.util.KeyboardUtils;
import com.tortetor.qrcode.smartqrcode.ui.edit.EditCreatedQRActivity;
import com.tortetor.qrcode.smartqrcode.ui.main.MainActivity;

import java.util.Calendar;
import java.util.Objects;

public class EventFragment extends LoadingFragment implements CreateView {

    /**
     * Keys the presenter may pass to showError to name the invalid input; showError matches them
     * by string value.
     */
    private static final String TITLE_EVENT = "TITLE_EVENT";
    private static final String LOCATION_EVENT = "LOCATION_EVENT";
    private static final String DESCRIPTION_EVENT = "DESCRIPTION_EVENT";
    private static final String BEGIN_EVENT = "BEGIN_EVENT";
    private static final String END_EVENT = "END_EVENT";

    @BindView(R.id.iv_save_qr_code) ImageView ivSaveQREncodeEvent;
    @BindView(R.id.tv_begin_time) TextView tvBeginTime;
    @BindView(R.id.tv_end_time) TextView tvEndTime;
    @BindView(R.id.et_title_event) AutoCompleteTextView etTitleEvent;
    @BindView(R.id.et_location_event) AutoCompleteTextView etLocationEvent;
    @BindView(R.id.et_url_event) AutoCompleteTextView etUrlEvent;
    @BindView(R.id.et_description_event) AutoCompleteTextView etDescriptionEvent;

    private Context context;
    private CreatePresenter presenter;
    /**
     * Set only by onEntityLoaded for an entity of type QR_EVENT; when non-null, an existing event
     * is being edited, and showQrCode sends the result elsewhere.
     */
    private QREvent qrEvent;
    // for show dialog view
    private Dialog dialog;
    private TimePicker timePicker;
    private DatePicker datePicker;
    private TextView dateTimeLabel;
    /**
     * A fresh Calendar.getInstance() is created each time the matching label is tapped; the picker
     * listeners edit it, and OK copies it into beginMillis or endMillis only after validation.
     */
    private Calendar beginCalendar;
    private Calendar endCalendar;
    /**
     * A value of 0 means no time is confirmed yet, and the OK checks skip the comparison with the
     * other end while it stays 0.
     */
    private long beginMillis = 0;
    private long endMillis = 0;
    /**
     * Never reset when the dialog opens, so the dialog reopens on whichever picker was last
     * visible.
     */
    private boolean showDate = false;

    /**
     * Set by showBeginTimePicker or showEndTimePicker before the dialog opens, and read by both
     * listeners, by OK and by the label text.
     */
    private boolean pickingBegin = false;

    /**
     * Writes only the date fields and keeps the time already in the calendar; if the date picker
     * is never touched, the calendar keeps the date it had when the picker opened.
     */
    private DatePicker.OnDateChangedListener dateChangedListener = (view, year, monthOfYear, dayOfMonth) -> {
        if (pickingBegin) {
            beginCalendar.set(Calendar.YEAR, year);
            beginCalendar.set(Calendar.MONTH, monthOfYear);
            beginCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        } else {
            endCalendar.set(Calendar.YEAR, year);
            endCalendar.set(Calendar.MONTH, monthOfYear);
            endCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        }
    };
    /**
     * Sets hour and minute on the chosen calendar; the date part stays whatever the date listener
     * or Calendar.getInstance() left there.
     */
    private TimePicker.OnTimeChangedListener timeChangedListener = (view, hourOfDay, minuteOfHour) -> {
        if (pickingBegin) {
            beginCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            beginCalendar.set(Calendar.MINUTE, minuteOfHour);
            beginCalendar.set(Calendar.SECOND, 0);
        } else {
            endCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            endCalendar.set(Calendar.MINUTE, minuteOfHour);
            endCalendar.set(Calendar.SECOND, 0);
        }
    };
    private View.OnClickListener dismissListener = new View.OnClickListener() {

        @Override public void onClick(View v) {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
        }
    };
    private View.OnClickListener okListener = new View.OnClickListener() {

        @Override public void onClick(View v) {
            if (pickingBegin) {
                // A calendar left unchanged still holds the instant the picker opened, which has
                // already passed by the time OK is tapped, so it is rejected here. For example,
                // opened at 09:00:05 and OK at 09:00:20 fails this check.
                if (beginCalendar.getTimeInMillis() <= System.currentTimeMillis()) {
                    KeyboardUtils.showMessage(context, R.string.msg_alert_time_in_the_past);
                    return;
                }
                // Begin must be strictly earlier than an already chosen end, so a begin of 10:00
                // against an end of 10:00 is refused. Returning keeps the dialog open for another
                // try.
                if (endMillis != 0 && beginCalendar.getTimeInMillis() >= endMillis) {
                    KeyboardUtils.showMessage(context,
                            R.string.msg_alert_start_time_greater_than_end_time);
                    return;
                }
                beginMillis = beginCalendar.getTimeInMillis();
                tvBeginTime.setText(AppHelper.formatDate(getContext(), beginMillis)
                        + ", " + AppHelper.formatTime(getContext(), beginMillis));

            } else {
                if (endCalendar.getTimeInMillis() <= System.currentTimeMillis()) {
                    KeyboardUtils.showMessage(context, R.string.msg_alert_time_in_the_past);
                    return;
                }
                // Equal times fail here as well, so begin and end can never be confirmed as the
                // same instant.
                if (beginMillis != 0 && endCalendar.getTimeInMillis() <= beginMillis) {
                    KeyboardUtils.showMessage(context, R.string.msg_alert_end_time_less_than_start_time);
                    return;
                }
                endMillis = endCalendar.getTimeInMillis();
                tvEndTime.setText(AppHelper.formatDate(getContext(), endMillis)
                        + ", " + AppHelper.formatTime(getContext(), endMillis));
            }
            // Only a pick that passed validation reaches this point; the field is cleared so the
            // next open builds a new dialog.
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
        }
    };

    /**
     * Tapping the label flips between the date picker and the time picker.
     */
    private View.OnClickListener toggleListener = view -> {
        showDate = !showDate;
        updatePickerDisplay();
    };

    // The label shows the value of the picker that is currently hidden; tapping it switches pickers.
    private void updatePickerDisplay() {
        if (showDate) {
            dateTimeLabel.setText(pickingBegin ? AppHelper.formatTime(getContext(), beginCalendar.getTimeInMillis())
                    : AppHelper.formatTime(getContext(), endCalendar.getTimeInMillis()));
            timePicker.setVisibility(View.GONE);
            datePicker.setVisibility(View.VISIBLE);
        } else {
            dateTimeLabel.setText(pickingBegin ? AppHelper.formatDate(getContext(), beginCalendar.getTimeInMillis())
                    : AppHelper.formatDate(getContext(), endCalendar.getTimeInMillis()));
            timePicker.setVisibility(View.VISIBLE);
            datePicker.setVisibility(View.GONE);
        }
    }

    /**
     * Copies a loaded event into the form; it has data only if onEntityLoaded ran before
     * onCreateView, which is the only caller here. Null strings become empty text. The start and
     * end are taken as confirmed times, so later picks are cross-checked against them.
     */
    public void fillEventFields() {
        if (qrEvent != null) {
            etTitleEvent.setText(qrEvent.getTitle() == null ? "" : qrEvent.getTitle());
            etDescriptionEvent.setText(qrEvent.getDescription() == null ? "" : qrEvent.getDescription());
            etLocationEvent.setText(qrEvent.getLocation() == null ? "" : qrEvent.getLocation());
            beginMillis = qrEvent.getStart();
            endMillis = qrEvent.getEnd();
            // If formatting either time throws, the exception is swallowed and the labels keep
            // whatever text they already had.
            try {
                tvBeginTime.setText(AppHelper.formatDate(getContext(), beginMillis)
                        + ", " + AppHelper.formatTime(getContext(), beginMillis));
                tvEndTime.setText(AppHelper.formatDate(getContext(), endMillis)
                        + ", " + AppHelper.formatTime(getContext(), endMillis));
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Builds the dialog on first use or after it was closed, then looks up its views and
     * reattaches all listeners on every call.
     */
    public void showDateTimeDialog() {
        if (dialog == null) {
            dialog = new Dialog(Objects.requireNonNull(getActivity()));
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            View view = Objects.requireNonNull((LayoutInflater) Objects.requireNonNull(getContext())
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.dialog_calender_view, null);
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            AppHelper.resizeView(getActivity(), view, 90, -1);
        }

        timePicker = dialog.findViewById(R.id.time_picker);
        datePicker = dialog.findViewById(R.id.date_picker);
        dateTimeLabel = dialog.findViewById(R.id.tv_date_or_time);
        TextView tvOK = dialog.findViewById(R.id.tv_ok_picker);
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel_picker);


        // Must run after the lookups, because it writes to dateTimeLabel and the pickers; it reads
        // the calendar that showBeginTimePicker or showEndTimePicker just created.
        updatePickerDisplay();

        Calendar calendar = Calendar.getInstance();
        // The date picker always starts at today rather than at a previously confirmed date; init
        // also installs the date listener.
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), dateChangedListener);
        timePicker.setOnTimeChangedListener(timeChangedListener);

        timePicker.setIs24HourView(DateFormat.is24HourFormat(context));
        dateTimeLabel.setOnClickListener(toggleListener);
        tvCancel.setOnClickListener(dismissListener);
        tvOK.setOnClickListener(okListener);
        dialog.show();
    }

    /**
     * Binding must come before fillEventFields, because that method writes to the bound views;
     * attaching the presenter lets its callbacks reach this fragment.
     */
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.subview_create_event, container, false);
        context = getContext();
        ButterKnife.bind(this, view);
        presenter = new CreatePresenter(context);
        presenter.attachView(this);
        fillEventFields();
        return view;
    }

    @Override
    public void clearErrors() {
        etTitleEvent.setError(null);
        etLocationEvent.setError(null);
        etDescriptionEvent.setError(null);
        // Clears this fragment's own field errors first, then lets the superclass clear its own.
        super.clearErrors();
    }

    @Override
    public void onEntityLoaded(QRCodeEntity qrCodeEntity) {
        // An entity counts as an event only when its type string equals QR_EVENT and it carries
        // event data; any other entity leaves qrEvent unchanged.
        super.onEntityLoaded(qrCodeEntity);
        if (qrCodeEntity != null) {
            if (qrCodeEntity.getType().equals("QR_EVENT")
                    && qrCodeEntity.getQrEvent() != null) {
                qrEvent = qrCodeEntity.getQrEvent();
            }
        }
    }

    @Override
    public void showQrCode(QREncode qrEncode) {
        // In the editing path the encode goes to forwardEncode; a new event has its details shown
        // through AppHelper. Both paths then call goBack.
        if (qrEvent != null) {
            forwardEncode(qrEncode);
        } else {
            AppHelper.showEncodeDetails(context, qrEncode);
        }
        goBack();
    }

    @Override
    public void showError(String key) {
        // Keys not listed here are ignored. Begin and end have no text field, so they show a
        // message instead of a field error.
        switch (key) {
            case TITLE_EVENT:
                etTitleEvent.requestFocus();
                KeyboardUtils.showKeyboard(context, etTitleEvent);
                etTitleEvent.setError(getString(R.string.error_title_event));
                break;
            case BEGIN_EVENT:
                KeyboardUtils.showMessage(context, getString(R.string.lbl_validate_begin_time));
                break;
            case END_EVENT:
                KeyboardUtils.showMessage(context, getString(R.string.lbl_validate_end_time));
                break;
            case LOCATION_EVENT:
                etLocationEvent.requestFocus();
                etLocationEvent.setError(getString(R.string.error_location_event));
                break;
            case DESCRIPTION_EVENT:
                etDescriptionEvent.requestFocus();
                etDescriptionEvent.setError(getString(R.string.error_input_description_event));
                break;
        }
    }

    @OnClick(R.id.view_back_create) void backEventCreate() {
        // What closing does depends on the host. Under MainActivity it pops the create list
        // fragment's child back stack; any other host does nothing.
        if (getContext() instanceof EditCreatedQRActivity) {
            goBack();
        } else if (getContext() instanceof MainActivity) {
            ((MainActivity) getContext()).getCreateListFragment().getChildFragmentManager().popBackStack();
        }
    }

    @OnClick(R.id.iv_save_qr_code) void createQREncodeEvent() {
        // Sends the raw text, the confirmed millis and the label text without checking any of
        // them; problems come back through showError.
        String title = etTitleEvent.getText().toString();
        String location = etLocationEvent.getText().toString();
        String description = etDescriptionEvent.getText().toString();
        String end = tvEndTime.getText().toString();
        String begin = tvBeginTime.getText().toString();
        presenter.createEvent(title, location, description, beginMillis, endMillis, begin, end);
    }

    @Override public void onResume() {
        super.onResume();
        etTitleEvent.requestFocus();
    }

    @OnClick(R.id.tv_begin_time) void showBeginTimePicker() {
        pickingBegin = true;
        // A new calendar is created before the dialog is shown, because the listeners and OK
        // dereference it; this also discards any unconfirmed edits from the previous opening.
        beginCalendar = Calendar.getInstance();
        showDateTimeDialog();
    }

    @OnClick(R.id.tv_end_time) void showEndTimePicker() {
        pickingBegin = false;
        endCalendar = Calendar.getInstance();
        showDateTimeDialog();
    }

}
