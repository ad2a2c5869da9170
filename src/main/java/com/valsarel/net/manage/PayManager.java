/*
 * Starts a payment for an order. pay signs uid, order id, cid and payment into a newPay request,
 * and the server's pay_type chooses the channel. For "ali" the returned sign string goes to the
 * Alipay SDK on a new thread, and the outcome is posted on the default EventBus as a "pay" event
 * from "ALEntry" carrying msg and isOK. For "wx" the returned fields fill a WeChat PayReq sent
 * through IWXAPI, and no result is handled in this class. A non-zero resultCode is shown as a
 * toast of errorMsg.
 */
package com.valsarel.net.manage;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.valsarel.net.MainActivity;
import com.valsarel.net.common.network.NetworkCallback;
import com.valsarel.net.model.Event;
import com.valsarel.net.model.PayResult;
import com.valsarel.net.ui.dialog.ShareMenuDialog;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.GLog;
import com.valsarel.net.utils.HttpHelper;
import com.valsarel.net.utils.JsonHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import okhttp3.ResponseBody;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import io.reactivex.Observable;

// 支付管理
public class PayManager {

    private static PayManager instance;

    private PayManager() {
    }

    /**
     * Builds the shared instance on first use; after closePay the next call builds a new one.
     */
    public static PayManager getInstance() {
        if (instance == null) {
            synchronized (PayManager.class) {
                instance = new PayManager();
            }
        }
        return instance;
    }

    /**
     * Only clears the static reference; no request is cancelled here.
     */
    public void closePay() {
        instance = null;
    }

    /**
     * All four values are sent as given; activity is used to create the Alipay PayTask and the
     * WeChat API.
     */
    public void pay(final Activity activity, String orderId, String uid, String cid, String payment) {
        HttpHelper httpHepler = HttpHelper.instance();

        Map<String, String> param = httpHepler.getParamHelper()
                .put("uid", uid)
                .put("orderid", orderId)
                .put("cid", cid)
                .put("payment", payment)
                .signParam();

        Observable<ResponseBody> res = httpHepler.getAPIService()
                .newPay(param);

        httpHepler.execute(res, new NetworkCallback() {
            @Override
            public void onBack() {

            }

            @Override
            public void onSuccess(JSONObject json) {
                if (json.optInt("resultCode") == 0) {
                    JSONObject result = json.optJSONObject("result");
                    // A missing data object becomes empty, so the optString reads below yield
                    // empty strings instead of failing.
                    final JSONObject data = result.optJSONObject("data") == null ? new JSONObject() : result.optJSONObject("data");

                    // A pay_type other than "ali" or "wx" matches no case, and nothing further
                    // happens.
                    switch (result.optString("pay_type")) {
                        case "ali":
                            // payV2 waits for the payment flow to finish, so it runs on its own
                            // thread rather than on the callback's thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {

                                    PayTask alipay = new PayTask(activity);
                                    Map<String, String> result = alipay.payV2(data.optString("sign"), true);
                                    PayResult payResult = new PayResult(result);

                                    String resultStatus = payResult.getResultStatus();

                                    GLog.i(resultStatus);
                                    // Any status other than the two matched below, including null,
                                    // keeps this failure message and gives isOK false.
                                    String msg = "订单支付失败";
                                    if (TextUtils.equals(resultStatus, "9000")) {
                                        msg = "支付成功";
                                    } else if (TextUtils.equals(resultStatus, "6001")) {
                                        msg = "已取消支付";
                                    }

                                    // 判断resultStatus 为9000则代表支付成功
                                    EventBus.getDefault().post(new Event()
                                            .setHow("pay")
                                            .setFrom("ALEntry")
                                            .setData(new JsonHelper()
                                                    .put("msg", msg)
                                                    .put("isOK", TextUtils.equals(resultStatus, "9000"))
                                                    .getJson()));

                                }
                            }).start();
                            break;
                        case "wx":

                            // Installation is checked against MainActivity.instance(), not
                            // activity; when it is missing, the toast is shown and return leaves
                            // onSuccess without sending anything.
                            if (!ShareMenuDialog.isWeixinAvilible(MainActivity.instance())) {
                                GHelper.getInstance().toast("您尚未安装微信");
                                return;
                            }

                            // The API is registered under the app id before sendReq, and
                            // request.appId carries the same value.
                            IWXAPI msgApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);
                            msgApi.registerApp("YOUR_WECHAT_APP_ID");

                            PayReq request = new PayReq();
                            request.appId = "YOUR_WECHAT_APP_ID";
                            // partnerid, prepayid, noncestr, timestamp and sign are copied
                            // unchanged from the server data; packageValue is a fixed string.
                            request.partnerId = data.optString("partnerid");
                            request.prepayId = data.optString("prepayid");
                            request.packageValue = "Sign=WXPay";
                            request.nonceStr = data.optString("noncestr");
                            request.timeStamp = data.optString("timestamp");
                            request.sign = data.optString("sign");

                            // The return value of sendReq is not checked here, and the payment
                            // result is delivered outside this class.
                            msgApi.sendReq(request);
                            break;
                    }
                } else {
                    GHelper.getInstance().toast(json.optString("errorMsg"));
                }

            }
        });
    }

}
