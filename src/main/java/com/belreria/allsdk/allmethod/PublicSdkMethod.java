/*
 * Wraps the UC game SDK behind one shared instance and turns its status codes into Def codes.
 * Results reach the caller through CallBackListener or PaySuccess. sdkInit checks the network,
 * registers the logout listener, configures the SDK and starts it; on init success the caller runs
 * sdkLogin. Shared state ties the calls together: each sdkInit or sdkLogin replaces
 * callbacklistener, which logoutListener also uses. Each sdkPay replaces paysuccess, which the
 * single payResultListener reads, and sid keeps the token from the last successful login. Every
 * method that takes a Context casts it to Activity, or passes it straight to the SDK.
 */
package com.belreria.allsdk.allmethod;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.Settings;
import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCFloatButtonCreateException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCLoginFaceType;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.FeatureSwitch;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import com.belreria.allsdk.allmethod.def.Def;
import com.belreria.allsdk.allmethod.until.APNUtil;
import com.belreria.allsdk.allmethod.until.CallBackListener;
import com.belreria.allsdk.allmethod.until.PayInfo;
import com.belreria.allsdk.allmethod.until.PaySuccess;
import com.belreria.allsdk.allmethod.until.SdkAntiAddiction;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PublicSdkMethod {

	/**
	 * Set to the SDK sid on each successful login; tokenString holds the same value.
	 */
	public String sid;
	public String uid;
	public String userName;
	public static List loginInfoList = new ArrayList();
	private static PublicSdkMethod instance = null;
	/**
	 * The listener passed to the most recent sdkInit or sdkLogin; init results, login results and
	 * logout notifications all go to it.
	 */
	private CallBackListener callbacklistener = null;
	public String tokenString = null;
	// Set when sdkInit was skipped for want of a network, so that the caller can run it again.
	public boolean initSkipped = false;

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * Created on the first call and then returned to every later call, so all callers share the
	 * fields above.
	 */
	public static PublicSdkMethod getInstance() {

		if (instance == null) {
			instance = new PublicSdkMethod();
		}

		return instance;
	}

	public void sdkInit(Context context, CallBackListener callback) {
		// Stored first, so that the asynchronous init result and any later logout notification
		// reach this listener.
		callbacklistener = callback;

		loginInfoList.add(1);

		// This dialog cannot be cancelled: the initSDK result callback dismisses it, or the offline
		// branch below.
		final ProgressDialog dialog = ProgressDialog.show(context, "", "正在初始化", true);
		dialog.setCancelable(false);

		// When offline, checkNetwork shows its own alert and init is skipped, so neither 101 nor
		// 102 is sent: the dialog goes, and initSkipped asks the caller to run sdkInit again.
		initSkipped = !checkNetwork(context);
		if (initSkipped) {
			dialog.dismiss();
		} else {
			try {
				// Registered only on the online path, after callbacklistener is set, so
				// logoutListener always has a listener to forward to.
				UCGameSDK.defaultSDK().setLogoutNotifyListener(logoutListener);
			} catch (UCCallbackListenerNullException e) {

				e.printStackTrace();
			}

			try {
				GameParamInfo gpi = new GameParamInfo();

				// cpId and appId are strings in Def and are parsed here. A non-numeric value
				// throws NumberFormatException, which the last catch only prints, so no code is
				// sent.
				gpi.setCpId(Integer.parseInt(Def.cpId));
				gpi.setGameId(Integer.parseInt(Def.appId));
				gpi.setServerId(Def.serverId);
				gpi.setFeatureSwitch(new FeatureSwitch(true, false));

				UCGameSDK.defaultSDK().setOrientation(UCOrientation.LANDSCAPE);
				UCGameSDK.defaultSDK().setLoginUISwitch(
						UCLoginFaceType.USE_WIDGET);
				UCGameSDK.defaultSDK()
						.initSDK((Activity) context, UCLogLevel.DEBUG,
								Def.debugMode, gpi,
								new UCCallbackListener<String>() {

									@Override
									public void callback(int code, String msg) {
										// The dialog closes for every code, but only 0 and -100
										// are forwarded; any other code leaves the caller with no
										// result.
										dialog.dismiss();
										switch (code) {
										case 0:
											callbacklistener
													.callback(Def.INIT_SUCCESS);
											break;
										case -100:
											Log.v("Log", "code:" + code
													+ ",msg:" + msg);
											callbacklistener
													.callback(Def.INIT_FAILED);
											break;
										}
									}
								});
			} catch (UCCallbackListenerNullException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}
	
	public void sdkLoginResult(int requestCode, int resultCode, Intent data,
			int result_ok){

	}

	public void sdkLogin(Context context, CallBackListener callback) {
		// Replaces the stored listener, so logout notifications from now on also go to this one.
		callbacklistener = callback;

		try {
			UCGameSDK.defaultSDK().login((Activity) context,
					new UCCallbackListener<String>() {

						@Override
						public void callback(int code, String msg) {
							if (code == 0) {
								// The sid is stored before LOGIN_SUCCESS is sent, so the listener
								// can read it at once through getSid; uid and userName are reset
								// to empty strings.
								tokenString = UCGameSDK.defaultSDK().getSid();
								PublicSdkMethod.this.setSid(tokenString);
								PublicSdkMethod.this.setUid("");
								PublicSdkMethod.this.setUserName("");
								callbacklistener
										.callback(Def.LOGIN_SUCCESS);

							}

							// Only codes 0 and -10 produce a callback; any other login code is
							// ignored.
							if (code == -10) {
								callbacklistener
										.callback(Def.LOGIN_FAILED);
								Log.v("LOG", "code:" + code + ",msg:" + msg);
							}
						}
					});
		} catch (UCCallbackListenerNullException e) {
			e.printStackTrace();
		}
	}

	private String verifyGameUser(String ucsid, String username) {
		String usiString = "";

		if (ucsid.equals(username))
			usiString = "TEST_SID_PLACEHOLDER";

		return usiString;
	}

	public void sdkLoginGuest(Context context, CallBackListener callback) {

	}

	public void showSdkFloatButton(final Context context) {

		((Activity) context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					UCGameSDK.defaultSDK().createFloatButton(
							(Activity) context,
							new UCCallbackListener<String>() {

								@Override
								public void callback(int statuscode,
										String data) {
								}
							});

					// The button is created first and then shown with visible set to true;
					// hideSdkFloatButton passes the same position with false.
					UCGameSDK.defaultSDK().showFloatButton(
							(Activity) context, 100, 50, true);

				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				} catch (UCFloatButtonCreateException e) {
					e.printStackTrace();
				}

			}
		});

	}

	public void hideSdkFloatButton(Context context) {

		try {
			// The same call as show with visible set to false. It is not posted to the UI thread
			// and leaves the button created; only destoryFloatButton removes it.
			UCGameSDK.defaultSDK().showFloatButton((Activity) context, 100, 50,
					false);
		} catch (UCCallbackListenerNullException e) {
			e.printStackTrace();
		}
	}

	public void destoryFloatButton(Context context) {
		UCGameSDK.defaultSDK().destoryFloatButton((Activity) context);
	}

	public void sdkExit(Context context, CallBackListener callback) {
		isSdkExit(callback, context);
	}

	public void isSdkExit(final CallBackListener callback, final Context context) {
		UCGameSDK.defaultSDK().exitSDK((Activity) context,
				new UCCallbackListener<String>() {

					@Override
					public void callback(int code, String msg) {

						// -703: user chose to keep playing, -702: user confirmed exit
						if (-703 == code) {
							return;
						} else if (-702 == code) {
							// The listener is told before the float button is destroyed, so
							// MainActivity's finish() runs first.
							callback.callback(Def.EXIT_SUCCESS);
							UCGameSDK.defaultSDK().destoryFloatButton(
									(Activity) context);
						}
					}
				});
	}

	PaySuccess paysuccess = null;

	public void sdkPay(Context context, PayInfo payinfo, PaySuccess paysuccess) {
		// Kept in a field because the one shared payResultListener reads it. If sdkPay is called
		// again before a result arrives, that earlier result goes to the newer listener.
		this.paysuccess = paysuccess;
		PaymentInfo pInfo = new PaymentInfo();
		pInfo.setCustomInfo(payinfo.getPaySerial());

		pInfo.setServerId(Def.serverId);
		pInfo.setRoleId(payinfo.getRoleId());
		pInfo.setRoleName(payinfo.getRoleName());
		pInfo.setGrade(payinfo.getRoleLevel());

		pInfo.setNotifyUrl("http://pay.example/delivery/game/ucpay/ucpay.php");
		pInfo.setAmount(payinfo.getAmount());
		try {
			UCGameSDK.defaultSDK().pay(context, pInfo, payResultListener);
		} catch (UCCallbackListenerNullException e) {
			e.printStackTrace();
		}
	}

	String orderId = null;
	private UCCallbackListener<OrderInfo> payResultListener = new UCCallbackListener<OrderInfo>() {
		@Override
		public void callback(int statusCode, OrderInfo orderInfo) {
			// Statuses -10 and -500 both report failure as null. Status 0 with a null orderInfo
			// reports nothing, and any other status is ignored.
			if (statusCode == -10) {
				if (paysuccess != null)
					paysuccess.paySuccess(null);

				if (orderInfo != null) {
					Log.v("Log",
							"statusCode:" + statusCode
									+ ",orderInfo.getOrderId():"
									+ orderInfo.getOrderId());
				}
			}

			if (statusCode == 0 && (orderInfo != null)) {
				// Keeps the id of the last successful order.
				orderId = orderInfo.getOrderId();
				if (paysuccess != null)
					paysuccess.paySuccess(orderId);
			}
			if (statusCode == -500) {
				if (paysuccess != null)
					paysuccess.paySuccess(null);

				if (orderInfo != null) {
					Log.v("Log",
							"statusCode:" + statusCode
									+ ",orderInfo.getOrderId():"
									+ orderInfo.getOrderId());
				}
			}
		}
	};

	/**
	 * Returns true when APNUtil reports a network. Otherwise it shows an alert and returns false
	 * at once, without waiting for the user's choice. "Settings" opens the system settings, and
	 * "Exit" ends the process with System.exit(0).
	 */
	public boolean checkNetwork(final Context context) {
		boolean flag = true;
		if (!APNUtil.isNetworkAvailable(context)) {
			flag = false;
			AlertDialog.Builder ab = new AlertDialog.Builder(context);
			ab.setMessage("网络未连接,请设置网络");
			ab.setPositiveButton("设置", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					Intent intent = new Intent(Settings.ACTION_SETTINGS);
					context.startActivity(intent);
				}
			});
			ab.setNegativeButton("退出", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					System.exit(0);
				}
			});
			ab.show();
		}
		return flag;
	}

	UCCallbackListener<String> logoutListener = new UCCallbackListener<String>() {
		@Override
		public void callback(int code, String msg) {
			// Code 0 becomes LOGOUT_SUCCESS and -2 becomes LOGOUT_FAILED; both go to the listener
			// from the latest sdkInit or sdkLogin.
			if (code == 0) {
				Log.v("Log", "arg1:" + msg);
				callbacklistener.callback(Def.LOGOUT_SUCCESS);
			}
			if (code == -2) {
				Log.v("Log", "arg1:" + msg);
				callbacklistener.callback(Def.LOGOUT_FAILED);
			}
		}
	};

	public void sdkUserFeedBack(Context context) {

	}

	public void sdkAntiAddictionQuery(Context context,
			SdkAntiAddiction sdkAntiAddiction) {
		// Always reports 5 synchronously, without calling the SDK.
		sdkAntiAddiction.antiAddiction(5);
	}

	public void sdkSwitchAccount(Context context, CallBackListener callback) {
		try {
			// The passed listener, not the stored one, hears LOGOUT_SUCCESS before the SDK
			// logout() is issued, so MainActivity's sdkLogin runs first. A thrown exception is
			// swallowed silently.
			callback.callback(Def.LOGOUT_SUCCESS);
			UCGameSDK.defaultSDK().logout();
		} catch (UCCallbackListenerNullException e) {
		}
	}

	public void sdkPause(Context context) {

	}

	public void sdkEnterUserCenter(Context context) {

		try {
			// The result is ignored, and any exception is only printed.
			UCGameSDK.defaultSDK().enterUserCenter(context,
					new UCCallbackListener<String>() {

						@Override
						public void callback(int statusCode, String data) {

						}

					});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void setDebugMode(Context context) {

	}

	public void shareToThirdPlatform(Context cxt, String content, Bitmap mphoto) {

	}

	public void getFriend(Context cxt) {

	}
	
	public void sdkSubmitExtendData(Context context, PayInfo roleinfo) {
		try {
			// roleId, roleName and roleLevel map across directly, while partyName goes to zoneId
			// and serverName to zoneName; the whole object is submitted under "loginGameRole".
			JSONObject jsonExData = new JSONObject();
			jsonExData.put("roleId", roleinfo.getRoleId());
			jsonExData.put("roleName", roleinfo.getRoleName());
			jsonExData.put("roleLevel", roleinfo.getRoleLevel());
			jsonExData.put("zoneId", roleinfo.getPartyName());
			jsonExData.put("zoneName", roleinfo.getServerName());

			UCGameSDK.defaultSDK().submitExtendData("loginGameRole",
					jsonExData);
			// Logged only when every put and the submit succeed; any exception falls into the
			// empty catch, so a failed submit is silent.
			Log.e("UCGameSDK", "提交游戏扩展数据功能调用成功");
		} catch (Exception e) {
			
		}

	}
}
