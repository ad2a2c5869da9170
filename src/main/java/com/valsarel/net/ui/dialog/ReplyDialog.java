/*
 * Shows a bottom sheet of actions for a comment passed as JSON in the "comment" extra. The sheet
 * closes after any button. Praise sends a network request and, on success, posts an EventBus
 * event. Reply posts an event carrying the comment id and username for a subscriber to act on.
 * Copy puts the comment's msg text on the clipboard.
 */
package com.valsarel.net.ui.dialog;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.base.oneactivity.util.NavHelper;
import com.valsarel.net.R;
import com.valsarel.net.common.network.NetworkCallback;
import com.valsarel.net.model.Event;
import com.valsarel.net.ui.UILogin;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.HttpHelper;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.UserHelper;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ReplyDialog extends Activity implements View.OnClickListener {

    JSONObject data = new JSONObject();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply_dialog);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setFinishOnTouchOutside(true);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER;
        getWindow().setAttributes(lp);
        // If parsing yields null, an empty object is used instead, so the click handlers can read
        // fields without null checks.
        data = JsonHelper.getJsonObject(getIntent().getStringExtra("comment"));
        if (data == null) {
            data = new JSONObject();
        }
        findViewById(R.id.tv_praise).setOnClickListener(this);
        findViewById(R.id.tv_replay).setOnClickListener(this);
        findViewById(R.id.tv_copy).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        overridePendingTransition(0, R.anim.ios_pop_out);
    }

    @Override
    public void onClick(View v) {
        // Cancel has no case of its own; it only reaches the finish call below.
        switch (v.getId()) {
            case R.id.tv_praise:
                praise(data);
                break;
            case R.id.tv_copy:
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText("Label", data.optString("msg")));
                GHelper.getInstance().toast("已复制在剪切板");
                break;
            case R.id.tv_replay:
                changReplay();
                break;
        }
        // finish runs for every button, so praise closes the sheet before its network reply
        // arrives; the callback still posts its event afterwards.
        finish();
    }

    public void praise(JSONObject data) {
        if (data == null) {
            return;
        }
        JSONObject user = UserHelper.getInstance().getUser();
        // Without a uid the login screen opens and no request is sent.
        if (JsonHelper.isEmply(user, "uid")) {
            NavHelper.open(new UILogin());
            return;
        }
        // A comment with status 1 returns without sending a request.
        if (data.optInt("status") == 1) {
            return;
        }
        HttpHelper h = HttpHelper.instance();
        // Sends type 3, the comment's cid as id_value and its zan field as status, defaulting to
        // "0", then signs the parameters.
        Map<String, String> p = h.getParamHelper().put("uid", user.optString("uid", "")).
                put("type", "3").
                put("id_value", data.optString("cid", "")).
                put("status", data.optString("zan", "0")).
                signParam();
        h.execute(h.getAPIService().praise(p), new NetworkCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                // A result of 0 counts as success and posts an event tagged praiseHead when the
                // comment has isHead true, and praise otherwise. Any other result shows the
                // server's errorMsg as a toast.
                if (response.optInt("result") == 0) {
                    EventBus.getDefault().post(new Event().setFrom("ReplyDialog").setHow(data.optBoolean("isHead", false) ? "praiseHead" : "praise").
                            setData(response.optJSONObject("result")));
                } else {
                    GHelper.getInstance().toast(response.optString("errorMsg"));
                }
            }

            @Override
            public void onBack() {

            }
        });
    }

    public void changReplay() {
        // Sends the comment id and author name so a subscriber handling changeReply knows which
        // comment is being answered.
        EventBus.getDefault().post(new Event().setFrom("ReplyDialog").setHow("changeReply").setData(new JsonHelper().put("commentid", data.optString("cid")).
                put("username", data.optString("username")).getJson()));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context so Calligraphy fonts apply to this sheet's views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
