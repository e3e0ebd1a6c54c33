/*
 * Static helpers for Android screens that launch system apps through intents (browser, maps,
 * dialer, contacts, calendar, share sheet, Wi-Fi picker), show toasts and dialogs, format times,
 * and build QREncode objects for the details screen. Most intent launchers catch any exception and
 * log it through Logger, so a device with no matching app does not crash the caller. Shared static
 * state is limited to progressDialog, used by showProgress and dismissProgress, and
 * mLastClickTime, used by isDoubleClick. createQrEncode and toQrEncode produce the QREncode that
 * showEncodeDetails hands to DetailsEnCodeActivity.
 */
package com.tortetor.qrcode.smartqrcode.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;
import android.provider.CalendarContract;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nineoldandroids.view.ViewPropertyAnimator;

import com.tortetor.qrcode.smartqrcode.BaseApplication;
import com.tortetor.qrcode.smartqrcode.R;
import com.tortetor.qrcode.smartqrcode.settings.AppSettings;
import com.tortetor.qrcode.smartqrcode.data.models.CreatedQRCode;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QRContact;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QREncode;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QREvent;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QRWifi;
import com.tortetor.qrcode.smartqrcode.ui.details.generate.DetailsEnCodeActivity;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;

import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class AppHelper {

	/**
	 * Holds the one progress dialog currently owned by these helpers; showProgress replaces it and
	 * dismissProgress clears it to null.
	 */
	private static ProgressDialog progressDialog;
	/**
	 * Looks up WifiManager through the application context rather than the caller's context.
	 */
	private static boolean isWifiEnabled(Context context) {
		WifiManager wifiManager = (WifiManager) context.getApplicationContext()
				.getSystemService(Context.WIFI_SERVICE);
		return wifiManager.isWifiEnabled();
	}

	/**
	 * Turns Wi-Fi on only when it is off, so calling it while Wi-Fi is already on does nothing.
	 */
	private static void enableWifi(Context context) {
		WifiManager wifiManager = (WifiManager) context.getApplicationContext()
				.getSystemService(Context.WIFI_SERVICE);
		if (!wifiManager.isWifiEnabled()) {
			wifiManager.setWifiEnabled(true);
		}
	}

	/**
	 * If no installed app handles ACTION_VIEW for the parsed URI, startActivity throws; the error
	 * is logged and the caller gets no signal.
	 */
	public static void openUrl(Context context, String url) {
		try {
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			context.startActivity(browserIntent);
		} catch (Exception e) {
			Logger.logError(e);
		}
	}

	public static boolean isGpsEnabled(Context context) {
		LocationManager mLocService = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		return mLocService.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	/**
	 * Needs an Activity context with a focused view; a plain Context fails the cast and a null
	 * focus throws, and both are swallowed with no log.
	 */
	public static void hideKeyboard(Context mContext) {
		try {
			InputMethodManager imm = (InputMethodManager) mContext
					.getSystemService(Activity.INPUT_METHOD_SERVICE);
			IBinder binder = ((Activity) mContext).getWindow().getCurrentFocus()
					.getWindowToken();
			imm.hideSoftInputFromWindow(binder, 0);
		} catch (Exception ignored) {

		}
	}

	public static void openMap(Context context, double lat, double lon) {
		try {
			// Locale.ENGLISH keeps a dot as the decimal separator: lat 10.5, lon 106.7 gives
			// "geo:10.500000,106.700000", while a comma locale would produce "10,500000" and break
			// the pair.
			String strUri = String.format(Locale.ENGLISH, "geo:%f,%f", lat, lon);
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(strUri));
			context.startActivity(intent);
		} catch (Exception e) {
			Logger.logError(e);
			String strUri = "https://www.google.com/maps/@" + lat + "," + lon;
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(strUri));
			context.startActivity(intent);
		}
	}

	public static void connectWifi(Context context, QRWifi wifi) {
		try {
			if (!isWifiEnabled(context))
				enableWifi(context);

			WifiConfiguration wifiConfig = new WifiConfiguration();
			// The SSID and key are wrapped in double quotes, the form WifiConfiguration uses for
			// plain-text values: SSID Home becomes "\"Home\"".
			wifiConfig.SSID = String.format("\"%s\"", wifi.getSsid());
			// A network without a password is open, so it takes no key instead of an empty one.
			if (TextUtils.isEmpty(wifi.getPassword()))
				wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
			else
				wifiConfig.preSharedKey = String.format("\"%s\"", wifi.getPassword());

			WifiManager wifiManager = (WifiManager) context
							.getSystemService(Context.WIFI_SERVICE);
			// The steps run in this order: add the new network, persist, then disconnect and
			// reconnect with it preferred; the networks already saved stay. Any exception logs and
			// skips the remaining steps, including opening the Wi-Fi picker.
			int netId = wifiManager.addNetwork(wifiConfig);
			wifiManager.saveConfiguration();
			wifiManager.disconnect();
			// Passing true as the second argument asks the system to disable the other configured
			// networks for this attempt, so the device does not fall back to one of them.
			wifiManager.enableNetwork(netId, true);
			wifiManager.reconnect();

			// Opens the system Wi-Fi picker afterwards so the user can watch or finish the
			// connection.
			Intent intent = new Intent(WifiManager.ACTION_PICK_WIFI_NETWORK);
			context.startActivity(intent);
		} catch (Exception e) {
			Logger.logError(e);
		}
	}

	public static void searchGoogle(Context context, String text) {
		try {
			// Uri.encode percent-encodes the query, so "qr code" becomes "qr%20code" and the text
			// cannot add extra URL parameters.
			String url = "https://www.google.com.vn/search?q=" + Uri.encode(text);
			openUrl(context, url.trim());
		} catch (Exception e) {
			Logger.logError(e);
		}
	}

	public static void addContact(Context context, QRContact contact) {
		try {
			// Joining with a space and trimming means a contact with first name Ann and an empty
			// last name yields "Ann", not "Ann "; the same string fills both the name and the
			// phonetic name.
			String name = (contact.getFirstName() + " " + contact.getLastName()).trim();
			Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION);
			intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
			intent.putExtra(ContactsContract.Intents.Insert.PHONETIC_NAME, name);
			intent.putExtra(ContactsContract.Intents.Insert.NAME, name);
			intent.putExtra(ContactsContract.Intents.Insert.PHONE, contact.getPhone());
			intent.putExtra(ContactsContract.Intents.Insert.EMAIL, contact.getEmail());
			intent.putExtra(ContactsContract.Intents.Insert.POSTAL,
					contact.getAddress());
			intent.putExtra(ContactsContract.Intents.Insert.JOB_TITLE,
					contact.getJob());
			context.startActivity(intent);
		} catch (Exception e) {
			Logger.logError(e);
		}
	}

	public static void addCalendarEvent(Context context, QREvent event) {
		try {
			// The calendar app reads the begin and end extras as epoch milliseconds; availability
			// is always marked busy no matter what the QR event holds.
			Intent intent = new Intent(Intent.ACTION_INSERT)
					.setData(CalendarContract.Events.CONTENT_URI)
					.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, event.getStart())
					.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, event.getEnd())
					.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, event.isStartAllDay())
					.putExtra(CalendarContract.Events.TITLE, event.getTitle())
					.putExtra(CalendarContract.Events.DESCRIPTION, event.getDescription())
					.putExtra(CalendarContract.Events.EVENT_LOCATION,
							event.getLocation())
					.putExtra(CalendarContract.Events.ORGANIZER, event.getOrganizer())
					.putExtra(CalendarContract.Events.AVAILABILITY,
							CalendarContract.Events.AVAILABILITY_BUSY);
			context.startActivity(intent);
		} catch (Exception e) {
			Logger.logError(e);
		}
	}

	public static void showProgress(Context context, String message) {
		// Dismissing first means a second call replaces the earlier dialog instead of leaving it
		// on screen; because it is not cancelable, only dismissProgress closes it.
		dismissProgress();
		try {
			progressDialog = new ProgressDialog(context);
			progressDialog.setMessage(message);
			progressDialog.setCancelable(false);
			progressDialog.show();
		} catch (Exception e) {
			Logger.logError(e);
		}
	}

	public static void showEncodeDetails(Context context, QREncode qrEncode) {
		Intent intent = new Intent(context, DetailsEnCodeActivity.class);
		Bundle bundle = new Bundle();
		// putSerializable compiles only because QREncode is Serializable; this method has no try,
		// so a launch failure reaches the caller.
		bundle.putSerializable("QR_ENCODE", qrEncode);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}


	public static String getAppVersionName(Context context) {
		try {
			return context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			// Returns null on any failure, so callers must handle a null version name.
			return null;
		}
	}

	public static QREncode createQrEncode(String content, String type, String title) {
		QREncode qrCode = new QREncode();
		qrCode.title = title;
		qrCode.type = type;
		qrCode.content = content;
		// Stamps the current wall-clock time; toQrEncode instead copies the stored creation time.
		qrCode.created = System.currentTimeMillis();
		return qrCode;
	}

	public static void showToast(Context context, String message) {
		// message must be non-null; an empty string shows nothing, and the toast sits centred and
		// shifted 230 pixels down.
		if (!message.isEmpty()) {
			Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 230);
			toast.show();
		}
	}

	public static void dismissProgress() {
		try {
			if (progressDialog != null) {
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				// The field is cleared even when the dialog was not showing, so later calls skip
				// this block.
				progressDialog = null;
			}
		} catch (Exception e) {
			Logger.logError(e);
		}
	}

	/**
	 * Returns an unshown dialog with only an OK button, or null on failure; the caller adds
	 * content and calls show.
	 */
	public static MaterialDialog createOkDialog(Context context) {
		try {
			MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
			builder.cancelable(true);
			builder.positiveText(context.getString(R.string.lbl_ok));
			return builder.build();
		} catch (Exception e) {
			Logger.logError(e);
			return null;
		}
	}

	public static String formatTimestamp(long timestamp, String timeZoneId, String pattern) {
		// The timestamp is epoch milliseconds shifted into the given zone: 0, "UTC", "yyyy-MM-dd"
		// gives "1970-01-01"; an unknown zone ID or bad pattern throws and is not caught here.
		return new DateTime(timestamp).withZone(DateTimeZone.forID(timeZoneId)).toString(DateTimeFormat.forPattern(pattern));
	}

	public static boolean isValidPassword(String password) {
		String pass = "[a-zA-Z]+";
		// Pattern.matches must match the whole string, so checkLetter is true only when every
		// character is an ASCII letter.
		boolean checkLetter = Pattern.matches(pass, password);
		// Accepts 6 to 13 characters that are not all letters: "abc123" passes, "abcdef" fails as
		// letters only, "12345" fails as too short.
		return !checkLetter
				&& password.length() >= 6 && password.length() <= 13;
	}

	public static String getRelativeDayLabel(Context context, long dateTimeMillis) {
		// Compares elapsed time, not calendar dates: 23 hours ago reads as today even if that was
		// yesterday's date, 25 hours as yesterday, and a future time gives a negative diff and so
		// today.
		long diff = System.currentTimeMillis() - dateTimeMillis;
		if (diff < DateUtils.DAY_IN_MILLIS) {
			return context.getString(R.string.lbl_today);
		} else if (diff >= DateUtils.DAY_IN_MILLIS && diff < 2 * DateUtils.DAY_IN_MILLIS) {
			return context.getString(R.string.lbl_yesterday);
		} else {
			return context.getString(R.string.lbl_other);
		}
	}

	public static String formatDate(Context context, long time) {
		try {
			// Uses the device's locale date format; on failure it falls back to the fixed pattern
			// dd/MM/yyyy.
			return DateFormat.getDateFormat(context.getApplicationContext())
					.format(time);
		} catch (Exception e) {
			Logger.logError(e);
			return KeyboardUtils.format(time, "dd/MM/yyyy");
		}
	}

	public static String formatTime(Context context, long time) {
		try {
			return DateFormat.getTimeFormat(context.getApplicationContext())
					.format(time);
		} catch (Exception e) {
			Logger.logError(e);
			return KeyboardUtils.format(time, "HH:mm:ss");
		}
	}

	public static String formatDateTime(Context context, long time) {
		try {
			java.text.DateFormat dateFormat = DateFormat.getDateFormat(context.getApplicationContext());
			java.text.DateFormat timeFormat = DateFormat.getTimeFormat(context.getApplicationContext());
			String date = dateFormat.format(time);
			String strTime = timeFormat.format(time);
			// Time comes before the date, separated by a space.
			return strTime + " " + date;
		} catch (Exception e) {
			Logger.logError(e);
			return KeyboardUtils.format(time, "HH:mm:ss dd-MM-yyyy");
		}
	}

	public static void shareText(Context context, String text, String subject) {
		Intent sharingIntent;
		try {
			sharingIntent = new Intent(Intent.ACTION_SEND);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			}
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(Intent.EXTRA_TEXT, text);
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
			// FLAG_ACTIVITY_NEW_TASK lets the share chooser start from a non-Activity context;
			// failures are printed rather than sent to Logger.
			sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(sharingIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void setViewVisibleAnimated(Context context, View view,
											  int duration, boolean visible) {
		if (visible) {
			view.setVisibility(View.VISIBLE);
			// Showing makes the view visible and slides it back to its laid-out position.
			ViewPropertyAnimator.animate(view).setDuration(duration).translationX(0f);
		} else {
			float screenWidth = AppSettings.getScreenWidth();
			// Hiding slides the view right by the full screen width but leaves it VISIBLE, so it
			// sits off screen rather than gone.
			ViewPropertyAnimator.animate(view).setDuration(duration).translationX(screenWidth);
		}
	}

	/**
	 * Resizes a view according to the given width and height percentages
	 */
	public static void resizeView(Activity activity, View view, int widthPercent, int heightPercent) {
		// Sizes come from the whole display: with a 1080-pixel width and widthPercent 50, the
		// width becomes 1080 * 50 / 100 = 540; multiplying before dividing keeps integer
		// precision, and -1 leaves that dimension unchanged.
		DisplayMetrics displayMetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int height = displayMetrics.heightPixels;
		int width = displayMetrics.widthPixels;

		if (heightPercent != -1) {
			view.getLayoutParams().height = height * heightPercent / 100;
		}

		if (widthPercent != -1) {
			view.getLayoutParams().width = width * widthPercent / 100;
		}
	}

	public static boolean isListEmpty(List list) {
		return list == null || list.isEmpty();
	}

	/**
	 * One static timestamp shared by every caller, so a tap on any screen counts against taps on
	 * any other.
	 */
	private static long mLastClickTime = 0;
	// True when called again within 500 ms of the last accepted click
	public static boolean isDoubleClick() {
		long clickTime = SystemClock.elapsedRealtime();
		long diff = clickTime - mLastClickTime;
		// The 0 < diff check lets the first call through, since mLastClickTime starts at 0; a
		// rejected tap does not update the timestamp. Accepted at 1000 ms, a call at 1300 returns
		// true and one at 1600 returns false and is stored.
		if (0 < diff && diff < 500) {
			return true;
		}
		mLastClickTime = clickTime;
		return false;
	}

	public static void dial(Context context, String phone) {
		if (context == null) {
			return;
		}
		if (TextUtils.isEmpty(phone)) {
			// The toast text is a fixed English string, not a string resource.
			showToast(context, "Phone number is empty");
		} else {
			try {
				// Strips hyphens and spaces: "090-123 4567" becomes "0901234567".
				phone = phone.replaceAll("\\-", "").replaceAll(" ", "");
			} catch (Exception ex) {
				Logger.logError(ex);
			}
			String phoneFull = "tel:" + phone;
			try {
				// ACTION_DIAL only opens the dialer with the number filled in; the user still has
				// to place the call.
				Intent intent = new Intent(Intent.ACTION_DIAL);
				intent.setData(Uri.parse(phoneFull));
				context.startActivity(intent);
			} catch (Exception ex) {
				Logger.logError(ex);
			}
		}
	}

	public static String getString(int id) {
		// Reads resources through the application instance, so it works without a caller context.
		return BaseApplication.getInstance().getResources().getString(id);
	}

	public static QREncode toQrEncode(CreatedQRCode code) {
		QREncode qrEncode = new QREncode();
		qrEncode.type = code.getType();
		qrEncode.content = code.getRaw_text();
		qrEncode.title = code.getTitle();
		qrEncode.created = code.getCreated();
		// Unlike createQrEncode, this keeps the stored code's ID and original creation time.
		qrEncode.createdQrCodeId = code.getId();

		return qrEncode;
	}
}
