/*
 * Fetches the child comments of a parent comment and posts new comments, signing GHelper's base
 * params plus each request's own keys. Unlike the other models, both methods subscribe the
 * caller's own Subscriber directly, so it receives onNext, onError and onCompleted with no
 * wrapping. Work runs on the io scheduler with delivery on the main thread, and each Subscription
 * is kept for onDestroy.
 */
package com.valsarel.net.model;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.valsarel.net.Response.ResponseCommentChild;
import com.valsarel.net.activity.user.LoginActivity;
import com.valsarel.net.common.GHelper;
import com.valsarel.net.common.net.BaseResponse;
import com.valsarel.net.entity.comment.Comment;
import com.valsarel.net.request.RequestGetCommentList;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscriber;
import rx.Subscription;

public class CommentDetailModel extends BaseModel {
    /**
     * Created on the first getRequest call and then reused, so callers share one instance for this
     * model's life.
     */
    private RequestGetCommentList request = null;

    public RequestGetCommentList getRequest() {
        if (request == null) {
            request = new RequestGetCommentList();
        }
        return request;
    }

    public void getCommentChildList(Context context, String parent_id, String uid, String limit, String size,
        final Subscriber<BaseResponse<ResponseCommentChild>> result) {
        Map<String, String> map = GHelper.getInstance().getBaseParams();
        map.put("id", parent_id);
        // A null uid leaves the key out; an empty one is still sent.
        if (uid != null) {
            map.put("uid", uid);
        }
        map.put("limit", limit);
        map.put("size", size);
        // All keys are in before signing; sign itself is added afterwards and so is not covered.
        String sign = GHelper.getInstance().getSign(map);
        map.put("sign", sign);

        Subscription s = mainRESTService.getChildComments(map)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(result);

        pendingSubscriptions.add(s);
    }

    /**
     * An empty or null uid opens the login screen instead; then no request is sent and result is
     * never called.
     */
    public void sendComment(Context mContext, String uid, String id, String commentid, String parent_id, String type,
        String msg, final Subscriber<BaseResponse<Comment>> result) {
        if (TextUtils.isEmpty(uid)) {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
        } else {
            Map<String, String> map = GHelper.getInstance().getBaseParams();
            map.put("uid", uid);
            map.put("id", id);
            map.put("type", type);
            map.put("msg", msg);
            map.put("commentid", commentid);
            map.put("parent_id", parent_id);
            String sign = GHelper.getInstance().getSign(map);
            map.put("sign", sign);
            // Where subscribeOn sits in the chain doesn't change the thread the request runs on,
            // so this order behaves like the other methods.
            Subscription s = mainRESTService.sendComment(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result);

            pendingSubscriptions.add(s);
        }
    }
}
