/*
 * Connects the LYSDK wrapper to BDGameSDK through one shared instance that holds the init flag,
 * app credentials and the logged-in uid. splashActivityInit reads the app id and key from an asset
 * properties file and initializes BDGameSDK on the main thread, and the init callback records
 * success in isInit. initSDK then registers lifecycle forwarding and reports result 1 or 2 to
 * LYSDK from that flag, so the splash initialization must have completed first. login, pay, exit
 * and logout call BDGameSDK and translate its numeric result codes into LYSDK callbacks. The uid
 * captured at login or account switch is reused as the payer id in orders.
 */
package com.soldetix.supersdk;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.baidu.gamesdk.OnGameExitListener;
import com.baidu.platformsdk.PayOrderInfo;
import com.ly.sdk.ActivityCallbackAdapter;
import com.ly.sdk.LYSDK;
import com.ly.sdk.PayParams;
import com.ly.sdk.SDKParams;
import com.ly.sdk.SDKTools;

import java.util.Map;

import org.json.JSONObject;

public class CSSuperSDKSDK {
    /**
     * Created lazily; getInstance is synchronized so concurrent first calls still produce a single
     * instance.
     */
    private static CSSuperSDKSDK instance = null;
    /**
     * Written only by the init callback and the splashActivityInit catch block; initSDK and login
     * read it.
     */
    private boolean isInit = false;
    /**
     * Bound to the main looper, so the runnables posted for BDGameSDK init and login run on the UI
     * thread whatever thread the caller is on.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private String appId;
    private String appKey;
    /**
     * Null until a successful login or account switch stores the BDGameSDK login uid;
     * buildOrderInfo sends it with each order.
     */
    private String uid;

    public static synchronized CSSuperSDKSDK getInstance() {
        if (instance == null) {
            instance = new CSSuperSDKSDK();
        }
        return instance;
    }

    public void splashActivityInit(final Activity activity, final InitCallBack callback){
        // 在闪屏页的oncreate中进行初始化
        //6.0以上动态申请权限
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            // Permissions are requested only when READ_PHONE_STATE is not granted; the request is
            // asynchronous and initialization continues below without waiting for the answer.
            if(!Utils.checkPermission(activity, Manifest.permission.READ_PHONE_STATE)){
                ActivityCompat.requestPermissions(activity, new String[]{
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.REQUEST_INSTALL_PACKAGES
                }, 100);

            }
        }
        // The try covers reading the config and posting the runnable; the runnable's body runs
        // later on the main thread, outside this block.
        try {
            SDKParams params = this.getSDKParams(activity);
            this.parseSDKParams(params);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    BDGameSDKSetting setting = new BDGameSDKSetting();
                    // The configured app id must be a decimal integer string, for example "12345"
                    // becomes 12345.
                    setting.setAppID(Integer.parseInt(appId));
                    setting.setAppKey(appKey);
                    setting.setDomain(BDGameSDKSetting.Domain.RELEASE);
                    setting.setOrientation(Utils.getOrientation(activity));
                    BDGameSDK.init(activity, setting, new IResponse<Void>() {

                        @Override
                        public void onResponse(int resultCode, String resultDesc, Void extraData) {
                            // Result 0 marks success; -10 and every other code clear isInit, and
                            // each branch invokes the callback once.
                            switch (resultCode) {
                                case 0:
                                    Log.e("LYSDK", "init success");
                                    isInit = true;
                                    // Announcements are fetched only after a successful init.
                                    BDGameSDK.getAnnouncementInfo(activity);
                                    callback.getInitResult();
                                    break;
                                case -10:
                                    Log.e("LYSDK", "init failed");
                                    isInit = false;
                                    callback.getInitResult();
                                    break;
                                default:
                                    isInit = false;
                                    callback.getInitResult();
                                    break;
                            }
                        }
                    });
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("LYSDK", "init failed");
            isInit = false;
            callback.getInitResult();
        }
    }

    /**
     * Public entry used by the user adapter; it delegates to the private overload that registers
     * lifecycle hooks and reports the stored init status.
     */
    public void initSDK(Activity activity, SDKParams sdkParams) {
        this.initSDK(activity);
    }

    public SDKParams getSDKParams(Context context) {
        // Loads key/value pairs from the properties file in assets; parseSDKParams then picks the
        // app id and key out of them.
        Map<String, String> configs = SDKTools.getAssetPropConfig(context, "ly_developer_config.properties");
        return new SDKParams(configs);
    }

    private void parseSDKParams(SDKParams params) {
        this.appId = params.getString("Baidu_AppID");
        this.appKey = params.getString("Baidu_AppKey");
    }

    private void initSDK(final Activity activity) {
        // Forwards activity resume and pause to BDGameSDK; onDestroy has no work.
        LYSDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
            public void onResume() {
                BDGameSDK.onResume(activity);
            }

            public void onPause() {
                BDGameSDK.onPause(activity);
            }

            public void onDestroy() {
            }
        });
        // Reports isInit as it stands at this moment, so a result of 1 requires the asynchronous
        // BDGameSDK init callback to have already run.
        if (this.isInit) {
            LYSDK.getInstance().onResult(1, "init success");
        } else {
            LYSDK.getInstance().onResult(2, "init failed.");
        }

    }


    public void login() {
        // Login is attempted only after a successful init.
        if (this.isInit) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    BDGameSDK.login(LYSDK.getInstance().getContext(), new IResponse<Void>() {
                        @Override
                        public void onResponse(int resultCode, String resultDesc, Void extraData) {
                            // Codes -21, -20 and any other non-zero value all map to LYSDK result
                            // 5; only 0 proceeds to read the session.
                            switch (resultCode) {
                                case -21:
                                    LYSDK.getInstance().onResult(5, "login failed");
                                    break;
                                case -20:
                                    LYSDK.getInstance().onResult(5, "login failed");
                                    break;
                                case 0:
                                    try {
                                        uid = BDGameSDK.getLoginUid();
                                        String accessToken = BDGameSDK.getLoginAccessToken();
                                        JSONObject json = new JSONObject();
                                        json.put("uid", uid);
                                        json.put("accessToken", accessToken);
                                        // The game receives the session as JSON, for example
                                        // {"uid":"u1","accessToken":"t1"}.
                                        LYSDK.getInstance().onLoginResult(json.toString());
                                        // After reporting the login, the float view is shown and
                                        // the session-invalid and account-switch listeners are
                                        // registered again on each successful login.
                                        BDGameSDK.showFloatView(LYSDK.getInstance().getContext());
                                        setSessionInvalidListener();
                                        setSuspendWindowChangeAccountListener();
                                    } catch (Exception e) {
                                        // A JSON or BDGameSDK exception while building the session
                                        // is reported as the same failure code 5.
                                        LYSDK.getInstance().onResult(5, "login failed");
                                    }
                                    break;
                                default:
                                    LYSDK.getInstance().onResult(5, "login failed");
                                    break;
                            }
                        }
                    });

                }

            });


        }

    }

    public void pay(PayParams data) {
        PayOrderInfo payOrderInfo = this.buildOrderInfo(data);
        // The outcome arrives asynchronously through PayIResponse.
        BDGameSDK.pay(LYSDK.getInstance().getContext(), payOrderInfo, null, new PayIResponse());

    }

    private PayOrderInfo buildOrderInfo(PayParams data) {
        PayOrderInfo payOrderInfo = new PayOrderInfo();
        //cp生成的订单号
        payOrderInfo.setCooperatorOrderSerial(data.getOrderID());
        //商品名称
        payOrderInfo.setProductName(data.getProductName());
        //商品总价
        payOrderInfo.setTotalPriceCent(data.getPrice());
        //比例
        payOrderInfo.setRatio(1);
        //额外参数，在支付结果回调时，透传到cp
        payOrderInfo.setExtInfo(data.getExtension());
        // Uid from the most recent login or account switch; null if neither has succeeded yet.
        payOrderInfo.setCpUid(uid);
        return payOrderInfo;
    }
    public void exit() {

        // When the player confirms exit, the float view is closed before LYSDK is told to exit
        // with code 36.
        BDGameSDK.gameExit(LYSDK.getInstance().getContext(), new OnGameExitListener() {
            @Override
            public void onGameExit() {
                BDGameSDK.closeFloatView(LYSDK.getInstance().getContext());
                LYSDK.getInstance().onExit(36);
            }
        });
    }
    /**
     * Maps BDGameSDK pay results to LYSDK codes: 0 becomes 10, while -31, -30 and every other code
     * become 11.
     */
    private class PayIResponse implements IResponse<PayOrderInfo> {
        @Override
        public void onResponse(int resultCode, String resultDesc, PayOrderInfo extraData) {
            switch (resultCode) {
                case 0:
                    LYSDK.getInstance().onResult(10, "sdk pay success");
                    break;
                case -31:
                    LYSDK.getInstance().onResult(11, "sdk pay failed.");
                    break;
                case -30:
                    LYSDK.getInstance().onResult(11, "sdk pay failed.");
                    break;
                default:
                    LYSDK.getInstance().onResult(11, "sdk pay failed.");
                    break;
            }

        }
    }

    private void setSessionInvalidListener(){
        BDGameSDK.setSessionInvalidListener(new IResponse<Void>() {
            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                // Only code 0 triggers an LYSDK logout; any other code is ignored.
                switch (resultCode) {
                    case 0:
                        LYSDK.getInstance().onLogout();
                        break;
                    default:
                        break;
                }
            }
        });

    }

    private void setSuspendWindowChangeAccountListener(){
        BDGameSDK.setSuspendWindowChangeAccountListener(LYSDK.getInstance().getContext(), new IResponse<Void>() {
            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                // On 0 the uid is refreshed and the new session goes to onSwitchAccount as JSON;
                // -21 reports code 5; other codes produce no callback.
                switch (resultCode) {
                    case 0:
                        try {
                            uid = BDGameSDK.getLoginUid();
                            String accessToken = BDGameSDK.getLoginAccessToken();
                            JSONObject json = new JSONObject();
                            json.put("uid", uid);
                            json.put("accessToken", accessToken);
                            LYSDK.getInstance().onSwitchAccount(json.toString());
                        } catch (Exception e) {
                            LYSDK.getInstance().onResult(5, "login failed");
                        }
                        break;
                    case -21:
                        LYSDK.getInstance().onResult(5, "login failed");
                        break;
                }
            }
        });
    }
    public void logout(){
        // LYSDK is notified right after the BDGameSDK logout call, without waiting for any
        // callback.
        BDGameSDK.logout();
        LYSDK.getInstance().onLogout();
    }
}
