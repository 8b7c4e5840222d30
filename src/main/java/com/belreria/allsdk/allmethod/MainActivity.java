/*
 * Drives the PublicSdkMethod singleton from one screen. onCreate wires three buttons to a single
 * click listener and starts SDK init. The shared callback then chains the steps: init success
 * starts login, login success submits role data and shows the float button, and a logout event
 * opens login again. Pay results arrive on paysuccess and anti-addiction results on
 * sdkAntiAddiction, and both are shown as toasts. The back key goes through the SDK exit dialog,
 * and the activity finishes only when the user confirms it.
 */
package com.belreria.allsdk.allmethod;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.belreria.allsdk.allmethod.def.Def;
import com.belreria.allsdk.allmethod.until.CallBackListener;
import com.belreria.allsdk.allmethod.until.PayInfo;
import com.belreria.allsdk.allmethod.until.PaySuccess;
import com.belreria.allsdk.allmethod.until.SdkAntiAddiction;

public class MainActivity extends Activity {

	/**
	 * Holds the activity itself, assigned in onCreate; every SDK call and toast here passes it,
	 * and PublicSdkMethod casts it to Activity.
	 */
	Context cxt;
	Button paybt = null;
	Button antiaddiction = null;
	Button switchaccount = null;
	/**
	 * One listener serves all three buttons and tells them apart by reference. The fields it reads
	 * (paysuccess, callback, sdkAntiAddiction) are set when the activity is constructed, so they
	 * exist before any click arrives.
	 */
	View.OnClickListener ocl = new View.OnClickListener() {
		public void onClick(View v) {
			if (v == paybt) {
				// Fixed demo values: the pay serial travels as the payment's custom info, and the
				// amount (1.0f) is passed on unchanged.
				PayInfo pay = new PayInfo();
				pay.setRoleId("R0010");
				pay.setRoleName("player");
				pay.setRoleLevel("99");
				pay.setPaySerial("P0001");
				pay.setAmount(1.0f);
				PublicSdkMethod.getInstance().sdkPay(cxt, pay, paysuccess);
			}

			if (v == switchaccount) {
				// The switch reports LOGOUT_SUCCESS to callback straight away, so the
				// LOGOUT_SUCCESS case below reopens login.
				PublicSdkMethod.getInstance().sdkSwitchAccount(cxt, callback);
			}

			if (v == antiaddiction) {
				// The query answers synchronously with code 5, which is handled by the last case
				// of sdkAntiAddiction.
				PublicSdkMethod.getInstance().sdkAntiAddictionQuery(cxt,
						sdkAntiAddiction);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// Set before sdkInit below, because sdkInit receives cxt and casts it to Activity for the
		// SDK.
		cxt = this;

		paybt = findViewById(R.id.pay);
		paybt.setOnClickListener(ocl);
		
		// Init results arrive later through callback. Login starts from code 101 (and again from
		// 105), so nothing past init runs unless init succeeds.
		PublicSdkMethod.getInstance().sdkInit(cxt, callback);
		
		

		antiaddiction = findViewById(R.id.antiaddiction);
		antiaddiction.setOnClickListener(ocl);

		switchaccount = findViewById(R.id.switchaccount);
		switchaccount.setOnClickListener(ocl);

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Init skipped offline runs again on the way back, as from the network settings screen.
		if (PublicSdkMethod.getInstance().initSkipped) {
			PublicSdkMethod.getInstance().sdkInit(cxt, callback);
		}
	}

	public void payinfo() {

	}

	public void setRoleInfo() {

	}

	/**
	 * Receives the order id on success and null on the failure statuses (-10 and -500), so the
	 * null check is the only test for success.
	 */
	PaySuccess paysuccess = new PaySuccess() {

		@Override
		public void paySuccess(String orderId) {

			if (orderId != null) {
				Toast.makeText(cxt, "\u652f\u951f\u65a4\u62f7\u951f\u7f34\u7678\u62f7 \u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7:" + orderId, 2000)
						.show();
			} else {
				Toast.makeText(cxt, "\u652f\u951f\u65a4\u62f7\u5931\u951f\u65a4\u62f7", 2000).show();
			}
		}
	};

	/**
	 * PublicSdkMethod sends these codes. On 105 (logout or switch account) login shows again; 106
	 * (logout failed) falls through to default and is ignored here.
	 */
	CallBackListener callback = new CallBackListener() {

		@Override
		public void callback(int type) {

			switch (type) {
			case Def.INIT_SUCCESS:
				// After showing the server id, this starts login with the same listener;
				// PublicSdkMethod stores that listener and reuses it for logout notifications.
				Toast.makeText(cxt, "\u951f\u65a4\u62f7\u59cb\u951f\u65a4\u62f7\u951f\u7f34\u7678\u62f7ServerId:" + Def.serverId, 2000)
						.show();
				PublicSdkMethod.getInstance().sdkLogin(cxt, callback);

				break;
			case Def.INIT_FAILED:
				Toast.makeText(cxt, "\u951f\u65a4\u62f7\u59cb\u951f\u65a4\u62f7\u5931\u951f\u65a4\u62f7", 2000).show();
				// Init failure closes the activity, so none of the buttons is ever usable without
				// a successful init.
				finish();
				break;

			case Def.LOGIN_SUCCESS:
				Toast.makeText(cxt, "\u951f\u65a4\u62f7\u9646\u951f\u7f34\u7678\u62f7", 2000).show();
				// sdkLogin stores the sid before it sends LOGIN_SUCCESS, so the value read here is
				// the one from this login.
				String token = PublicSdkMethod.getInstance().getSid();
				Toast.makeText(cxt, "token:" + token, 2000).show();
				// PayInfo doubles as a role record: sdkSubmitExtendData sends the party name as
				// zoneId and the server name as zoneName.
				PayInfo role = new PayInfo();
				role.setRoleId("R0010");
				role.setRoleName("\u951f\u65a4\u62f7\u951f\u63ed\u4f19\u62f7\u951f\ufffd");
				role.setRoleLevel("99");
				role.setPartyName("192825");
				role.setServerName("\u951f\u65a4\u62f7\u620f\u4e00\u951f\u65a4\u62f7-\u951f\u65a4\u62f7\u9065\u951f\u65a4\u62f7");
				PublicSdkMethod.getInstance().sdkSubmitExtendData(cxt, role);
				PublicSdkMethod.getInstance().showSdkFloatButton(cxt);
				break;
			case Def.LOGIN_FAILED:
				Toast.makeText(cxt, "\u951f\u65a4\u62f7\u9646\u5931\u951f\u65a4\u62f7", 2000).show();
				break;
			case Def.LOGOUT_SUCCESS:
				PublicSdkMethod.getInstance().sdkLogin(cxt, callback);
				break;
			case Def.EXIT_SUCCESS:
				// Reached only after the user confirms the SDK exit dialog; PublicSdkMethod
				// destroys the float button after this case returns.
				finish();
				Toast.makeText(cxt, "\u951f\u527f\u7b79\u62f7", 2000).show();

				break;
			default:
				break;
			}
		}
	};

	SdkAntiAddiction sdkAntiAddiction = new SdkAntiAddiction() {

		@Override
		public void antiAddiction(int type) {

			// sdkAntiAddictionQuery only ever produces code 5; codes outside 0 to 5 fall through
			// and show nothing.
			switch (type) {

			case 0:
				Toast.makeText(cxt, "\u951f\u65a4\u62f7\u8be2\u951f\u65a4\u62f7\u951f\ufffd:\u951f\u776b\u8fbe\u62f7\u951f\u77eb\u4f19\u62f7\u951f\u65a4\u62f7\u951f\ufffd", 2000).show();
				break;
			case 1:
				Toast.makeText(cxt, "\u951f\u65a4\u62f7\u8be2\u951f\u65a4\u62f7\u951f\ufffd:\u672a\u951f\u65a4\u62f7\u951f\u65a4\u62f7", 2000).show();
				break;
			case 2:
				Toast.makeText(cxt, "\u951f\u65a4\u62f7\u8be2\u951f\u65a4\u62f7\u951f\ufffd:\u951f\u7a96\u7b79\u62f7\u951f\u65a4\u62f7", 2000).show();
				break;
			case 3:
				Toast.makeText(cxt, "\u951f\u65a4\u62f7\u8be2\u951f\u65a4\u62f7\u951f\u65a4\u62f7", 2000).show();
				break;
			case 4:
				Toast.makeText(cxt, "\u951f\u65a4\u62f7\u8be2\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u5c4a\u5e38", 2000).show();
				break;
			case 5:
				Toast.makeText(cxt, "\u951f\u65a4\u62f7\u672a\u951f\u7ed3\u4f9b\u951f\u527f\u63a5\u5321\u62f7", 2000).show();
				break;
			}

		}
	};

	/**
	 * Only the first back event (repeat count 0) opens the SDK exit dialog and is consumed.
	 * Held-key repeats and all other keys get the default handling, so the activity closes only
	 * through EXIT_SUCCESS.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			PublicSdkMethod.getInstance().sdkExit(cxt, callback);
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
