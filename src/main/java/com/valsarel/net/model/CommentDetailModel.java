package com.valsarel.net.model;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valsarel.net.Response.BaseSubscriber;
import com.valsarel.net.Response.ResponseCommentChild;
import com.valsarel.net.activity.user.LoginActivity;
import com.valsarel.net.common.GHelper;
import com.valsarel.net.common.net.BaseResponse;
import com.valsarel.net.imp.HttpResult;
import com.valsarel.net.request.RequestGetCommentList;

import java.util.Map;

import rx.a.b.a;
import rx.e.e;
import rx.p;

public class CommentDetailModel extends BaseModel {
    private RequestGetCommentList request = null;

    /**
     * Created on the first call and reused afterwards, so every caller shares the same request
     * object.
     */
    public RequestGetCommentList getRequest() {
        if (request == null) {
            request = new RequestGetCommentList();
        }
        return request;
    }

    public void getCommentChildList(Context context, String parent_id, String uid, String limit, String size,
        final HttpResult<BaseResponse<ResponseCommentChild>> result) {
        Map<String, String> map = GHelper.getInstance().getBaseParams();
        map.put("id", parent_id);
        // Only null is skipped; an empty uid is still sent.
        if (uid != null) {
            map.put("uid", uid);
        }
        map.put("limit", limit);
        map.put("size", size);
        // Signed after all other keys are in place; the sign itself is added last and is not
        // covered.
        String sign = GHelper.getInstance().getSign(map);
        map.put("sign", sign);

        p s = mainRESTService.getChildComments(map)
            .a(a.a())
            .b(e.c())
            .b(new BaseSubscriber<BaseResponse<ResponseCommentChild>>(context) {
                @Override public void onNext(BaseResponse<ResponseCommentChild> responseCommentChildBaseResponse) {
                    result.onSuccess(responseCommentChildBaseResponse);
                }
            });

        pendingSubscriptions.a(s);
    }

    /**
     * An empty or null uid opens the login screen instead; then no request is sent, result is
     * never called and this method leaves dialog untouched.
     */
    public void sendComment(Context mContext, String uid, String id, String commentid, String parent_id, String type,
        String msg, final HttpResult<BaseResponse<Object>> result, MaterialDialog dialog) {
        if (TextUtils.isEmpty(uid)) {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
        } else {
            Map<String, String> map = GHelper.getInstance().getBaseParams();
            // Unlike ArticleContentModel.praise, the uid argument itself is sent, not GHelper's
            // userId.
            map.put("uid", uid);
            map.put("id", id);
            map.put("type", type);
            map.put("msg", msg);
            map.put("commentid", commentid);
            map.put("parent_id", parent_id);
            String sign = GHelper.getInstance().getSign(map);
            map.put("sign", sign);
            p s = mainRESTService.sendComment(map)
                .b(e.c())
                .a(a.a())
                .b(new BaseSubscriber<BaseResponse<Object>>(mContext, dialog) {
                    @Override public void onNext(BaseResponse<Object> objectBaseResponse) {
                        result.onSuccess(objectBaseResponse);
                    }
                });

            pendingSubscriptions.a(s);
        }
    }
}
