/*
 * Compose page for replying to one comment. The title names the user being replied to, and the
 * publish button is enabled only while the text box holds non-blank text. Pressing publish hides
 * the keyboard and posts the text with the comment_id from the page data, under a loading dialog.
 * On success the page goes back; otherwise the server's errorMsg is toasted. Cancel hides the
 * keyboard and goes back.
 */
package com.valsarel.net.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.base.oneactivity.util.NavHelper;
import com.base.oneactivity.component.FragmentHost;
import com.base.oneactivity.component.PageFragment;
import com.base.oneactivity.component.ViewComponent;
import com.valsarel.net.R;
import com.valsarel.net.common.network.NetworkCallback;
import com.valsarel.net.utils.DialogHelper;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.HttpHelper;
import com.valsarel.net.utils.ParamHelper;
import com.valsarel.net.utils.UserHelper;
import com.valsarel.net.view.MainLoadingDialog;
import com.tencent.upload.UploadManager;

import org.json.JSONObject;

/**
 * 评论回复
 */
public class UIReplyComment2 extends PageFragment implements View.OnClickListener {
    MainLoadingDialog mainLoadingDialog;
    private UploadManager photoUploadMgr = null;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left:
                // 隐藏输入框
                hideInput();
                NavHelper.back();
                break;
            case R.id.tv_right:
                // 隐藏输入框
                hideInput();
                // 提交发布
                submitComment();
                break;
        }
    }

    public void hideInput() {
        GHelper.getInstance().hideInput(this.uiModel.getView().getContext(), this.uiModel.findView(R.id.et_comment));
    }

    @Override
    public View onCreateView(FragmentHost host) {
        mainLoadingDialog = new MainLoadingDialog(host.getActivity());
        mainLoadingDialog.setMessage("");
        return host.getLayoutInflater().inflate(R.layout.ui_release_comment, host.getRoot(), false);
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreate() {
        super.onViewCreate();
        uiModel = new ViewComponent(this);
        uiModel.findView(R.id.tv_left).setOnClickListener(this);
        uiModel.findView(R.id.tv_right).setOnClickListener(this);
        // Publish stays disabled until the watcher below sees non-blank text.
        uiModel.findView(R.id.tv_right).setEnabled(false);
        ((TextView) uiModel.findView(R.id.tv_left)).setText("取消");
        ((TextView) uiModel.findView(R.id.tv_right)).setText("发布");
        ((TextView) uiModel.findView(R.id.tv_title)).setText("回复" + getData().optString("username"));
        final EditText et_comment = uiModel.findView(R.id.et_comment);
        et_comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so deleting down to spaces disables publish again.
                uiModel.findView(R.id.tv_right).setEnabled(!mtopsdk.common.util.StringUtils.isBlank(et_comment.getText().toString()));
            }
        });
        ((GridView) uiModel.findView(R.id.comment_pic_grid)).setVisibility(View.GONE);
    }

    /**
     * 提交评论
     */
    public void submitComment() {
        // The target id is read from comment_id, not commentid, in the page data. The uid falls
        // back to an empty string when no user is logged in.
        HttpHelper httpHelper = HttpHelper.instance();
        ParamHelper paramHelper = httpHelper.getParamHelper().put("uid", UserHelper.getInstance().getUser().optString("uid", ""))
                .put("commentid", getData().optString("comment_id"))
                .put("msg", ((EditText)uiModel.findView(R.id.et_comment)).getText().toString());
        mainLoadingDialog.setMessage("");
        DialogHelper.show(mainLoadingDialog);
        // onBack dismisses the dialog shown just above.
        httpHelper.execute(httpHelper.getAPIService().sendComment(paramHelper.signParam()), new NetworkCallback() {
            @Override
            public void onBack() {
                DialogHelper.dismiss(mainLoadingDialog);
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (jsonObject.optInt("resultCode") == 0) {
                    // A successful post returns to the previous page.
                    NavHelper.back();
                } else {
                    GHelper.getInstance().toast(jsonObject.optString("errorMsg"));
                }
            }
        });
    }

}
