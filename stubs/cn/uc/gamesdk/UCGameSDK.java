/*
 * Plain stand-in for the game channel's sign-in and billing SDK, which can't be had here.
 * Written from what PublicSdkMethod calls; no real service is reached. Being billing, it answers
 * unpaid unless a test's own call to setPaysForTest has told it to pay.
 */
package cn.uc.gamesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import java.util.UUID;

import org.json.JSONObject;

/**
 * A single shared instance holds all the state, so the sign-in, the float button and the order
 * count carry over from one caller to the next. Every listener answer reaches the main thread
 * later, posted through a Handler or given by a dialog click, and never during the call itself.
 * Login makes up a random sid and shows no screen. Orientation, login face type and log level are
 * stored or ignored and change nothing.
 */
public class UCGameSDK {

	private static final UCGameSDK instance = new UCGameSDK();

	private boolean initialized = false;
	private boolean paysForTest = false;
	private String sid = null;
	private int orders = 0;
	private View floatButton = null;
	private UCCallbackListener<String> logoutListener = null;
	private UCOrientation orientation;
	private UCLoginFaceType loginFaceType;

	public static UCGameSDK defaultSDK() {
		return instance;
	}

	/** Only a test calls this. */
	public void setPaysForTest(boolean pays) {
		paysForTest = pays;
	}

	public void setLogoutNotifyListener(UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException {
		check(listener);
		logoutListener = listener;
	}

	public void setOrientation(UCOrientation orientation) {
		this.orientation = orientation;
	}

	public void setLoginUISwitch(UCLoginFaceType loginFaceType) {
		this.loginFaceType = loginFaceType;
	}

	public void initSDK(Activity activity, UCLogLevel logLevel, boolean debugMode,
			GameParamInfo gpi, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException {
		check(listener);
		initialized = gpi.getCpId() > 0 && gpi.getGameId() > 0;
		answer(listener, initialized ? 0 : -100, initialized ? "init ok" : "bad cpId or gameId");
	}

	public void login(Activity activity, final UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException {
		check(listener);
		if (!initialized) {
			answer(listener, -10, "not initialized");
			return;
		}
		// The user is signed in when the answer comes, as after a real sign-in screen.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				sid = UUID.randomUUID().toString();
				listener.callback(0, sid);
			}
		});
	}

	public String getSid() {
		return sid;
	}

	public void logout() throws UCCallbackListenerNullException {
		check(logoutListener);
		if (sid == null) {
			answer(logoutListener, -2, "nobody signed in");
			return;
		}
		sid = null;
		answer(logoutListener, 0, "signed out");
	}

	public void createFloatButton(Activity activity, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException, UCFloatButtonCreateException {
		check(listener);
		if (sid == null) {
			throw new UCFloatButtonCreateException("nobody signed in");
		}
		destoryFloatButton(activity);
		Button button = new Button(activity);
		button.setText("User");
		button.setVisibility(View.GONE);
		activity.addContentView(button, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		floatButton = button;
	}

	public void showFloatButton(Activity activity, double x, double y, boolean visible)
			throws UCCallbackListenerNullException {
		if (floatButton != null) {
			floatButton.setX((float) x);
			floatButton.setY((float) y);
			floatButton.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	public void destoryFloatButton(Activity activity) {
		if (floatButton != null && floatButton.getParent() != null) {
			((ViewGroup) floatButton.getParent()).removeView(floatButton);
		}
		floatButton = null;
	}

	public void exitSDK(Activity activity, final UCCallbackListener<String> listener) {
		new AlertDialog.Builder(activity).setMessage("Exit the game?")
				.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						listener.callback(-702, "exit");
					}
				})
				.setNegativeButton("Continue", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						listener.callback(-703, "continue");
					}
				}).show();
	}

	public void pay(Context context, PaymentInfo payment, UCCallbackListener<OrderInfo> listener)
			throws UCCallbackListenerNullException {
		check(listener);
		if (!initialized) {
			answer(listener, -10, null);
		} else if (paysForTest) {
			answer(listener, 0, new OrderInfo(payment.getCustomInfo() + "-" + (++orders)));
		} else {
			answer(listener, -500, null);
		}
	}

	public void submitExtendData(String type, JSONObject data) {
		Log.i("UCGameSDK", type + " " + data);
	}

	public void enterUserCenter(Context context, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException {
		check(listener);
		answer(listener, sid != null ? 0 : -11, sid != null ? "user centre" : "nobody signed in");
	}

	private static void check(UCCallbackListener<?> listener)
			throws UCCallbackListenerNullException {
		if (listener == null) {
			throw new UCCallbackListenerNullException();
		}
	}

	private static <T> void answer(final UCCallbackListener<T> listener, final int code,
			final T data) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.callback(code, data);
			}
		});
	}
}
