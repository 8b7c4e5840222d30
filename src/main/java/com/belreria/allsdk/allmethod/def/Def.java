/*
 * Holds SDK settings as public static fields shared by the whole process: orientation and
 * background flags, app credentials, server and packet identifiers, debug and game-account
 * switches, and the product id used for payment. Fixed int result codes 101 to 110 for init,
 * login, logout, error, exit and pay outcomes sit beside them. All mutable fields but privateKey
 * can be read or written either directly or through a static getter and setter, and both routes
 * touch the same storage. No locking guards these writes.
 */
package com.belreria.allsdk.allmethod.def;

/**
 * Only static members, so callers use Def.x without an instance; the implicit constructor still
 * allows one, but it carries no state.
 */
public class Def {

    /**
     * 横竖屏
     */
    public static boolean isLandScape = true;

    /**
     * 背景透明
     */
    public static boolean isBgTransparent = true;

    /**
     * 游戏的id
     */
    public static String appId = "YOUR_APP_ID";

    /**
     * 游戏的key
     */
    public static String appKey = "YOUR_APP_KEY";

    /**
     * privateKey
     */
    public static String privateKey = "YOUR_PRIVATE_KEY";

    /**
     * App所在区服id
     */
    public static int serverId = 0;

    /**
     * 游戏的cpid
     */
    public static String cpId = "YOUR_CP_ID";

    /**
     * 设置模式，是debug还是别的
     */
    public static boolean debugMode = false;

    /**
     * 游戏账号系统 开关 默认关闭
     */
    public static boolean gameAccountEnable = false;

    /**
     * 游戏账号系统 悬浮按钮名称
     */
    public static String gameAccountTitle = "松鼠大战";

    /**  渠道回调有关 */
    public static String signkey = "YOUR_SIGN_KEY";
    /**
     * Kept as a String even though its default is digits, so a caller needing a number must parse
     * it.
     */
    public static String packetID="10000";
    /**
     * Read and replaced through getAppSecret and setAppSecret below.
     */
    public static String appSecret="YOUR_APP_SECRET";
    /**
     * 产品在sdk 中的常量 名字
     */
    public static String payProductId = "000000000";

    /**
     * 初始化成功
     */
    public static final int INIT_SUCCESS = 101;

    /**
     * 初始化失败
     */
    public static final int INIT_FAILED = 102;

    /**
     * 登录成功
     */
    public static final int LOGIN_SUCCESS = 103;

    /**
     * 登录失败
     */
    public static final int LOGIN_FAILED = 104;

    /**
     * 注销成功
     */
    public static final int LOGOUT_SUCCESS = 105;

    /**
     * 注销失败
     */
    public static final int LOGOUT_FAILED = 106;

    /**
     * 执行了错误的动作
     */
    public static final int ERROR_ACTION_EXECUTED = 107;

    /**
     * 退出游戏
     */
    public static final int EXIT_SUCCESS = 108;

    /**
     * 支付成功
     */
    public static final int PAY_SUCCESS = 109;

    /**
     * 支付失败
     */
    public static final int PAY_FAILED = 110;


    public static String getAppId() {
        return appId;
    }

    /**
     * Replaces the value for the whole process, so any later getAppId call or direct field read
     * sees it; null is stored as given since nothing checks it.
     */
    public static void setAppId(String appId) {
        Def.appId = appId;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static void setAppKey(String appKey) {
        Def.appKey = appKey;
    }

    public static String getAppSecret() {
        return appSecret;
    }

    public static void setAppSecret(String appSecret) {
        Def.appSecret = appSecret;
    }

    public static String getSignkey() {
        return signkey;
    }

    public static void setSignkey(String signkey) {
        Def.signkey = signkey;
    }

    public static String getPacketID() {
        return packetID;
    }

    public static void setPacketID(String packetID) {
        Def.packetID = packetID;
    }

    public static String getCpId() {
        return cpId;
    }

    public static void setCpId(String cpId) {
        Def.cpId = cpId;
    }

    public static int getServerId() {
        return serverId;
    }

    /**
     * Accepts any int, negatives included; nothing checks the range, and the default is 0.
     */
    public static void setServerId(int serverId) {
        Def.serverId = serverId;
    }

    public static String getPayProductId() {
        return payProductId;
    }

    public static void setPayProductId(String payProductId) {
        Def.payProductId = payProductId;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static void setDebugMode(boolean debugMode) {
        Def.debugMode = debugMode;
    }

    public static boolean isGameAccountEnable() {
        return gameAccountEnable;
    }

    public static void setGameAccountEnable(boolean gameAccountEnable) {
        Def.gameAccountEnable = gameAccountEnable;
    }

    public static String getGameAccountTitle() {
        return gameAccountTitle;
    }

    public static void setGameAccountTitle(String gameAccountTitle) {
        Def.gameAccountTitle = gameAccountTitle;
    }

    /**
     * Shares its name with the field; Java keeps method and field names apart, so this compiles
     * and returns the flag, true by default.
     */
    public static boolean isLandScape() {
        return isLandScape;
    }

    /**
     * Writes the field without the Def prefix because the parameter is named landScape, so nothing
     * shadows isLandScape.
     */
    public static void setLandScape(boolean landScape) {
        isLandScape = landScape;
    }

    public static boolean isBgTransparent() {
        return isBgTransparent;
    }

    public static void setBgTransparent(boolean bgTransparent) {
        isBgTransparent = bgTransparent;
    }

}
