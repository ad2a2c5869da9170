/*
 * Declares the app's HTTP endpoints as a Retrofit interface: Retrofit generates the
 * implementation, and each method sends one request to a path resolved against the base URL of the
 * Retrofit instance that created it. All methods except getWxInfo are form-encoded POSTs whose
 * whole body comes from a String map, one form field per entry, so each caller chooses the
 * parameters. getWxInfo is a GET with two query parameters. Every method returns an Observable of
 * the raw ResponseBody, so nothing is sent until subscription, and callers must read, parse and
 * close the body themselves. Returning Observable requires an RxJava 2 call adapter on the
 * Retrofit instance.
 */
package com.valsarel.net.common.network;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * API Service
 * 参数以表单方式传递,根据key值的内容确定具体需要传递的参数
 */

public interface APIService {

    /**
     * 广告
     */
    @FormUrlEncoded
    @POST("article/getstartpic")
    Observable<ResponseBody> getWelcomeImage(@FieldMap Map<String, String> params);

    /**
     * 微信登录
     */
    @FormUrlEncoded
    @POST("oauth/weixin")
    Observable<ResponseBody> getWxToken(@FieldMap Map<String, String> paramsMap);


    /**
     * 微信用户信息
     */
    public @GET("sns/userinfo")
    Observable<ResponseBody> getWxInfo(@Query("access_token") String token, @Query("openid") String openId);

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("user/login")
    Observable<ResponseBody> login(@FieldMap Map<String, String> paramsMap);


    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("user/register")
    Observable<ResponseBody> register(@FieldMap Map<String, String> paramsMap);

    //注册新增
    @FormUrlEncoded
    @POST("user/RegisterV2")
    Observable<ResponseBody> registerV2(@FieldMap Map<String, String> paramsMap);

    //获取绑定验证码
    @FormUrlEncoded
    @POST("user/bind")
    Observable<ResponseBody> bindAccountNumber(@FieldMap Map<String, String> paramsMap);

    //再次绑定
    @FormUrlEncoded
    @POST("user/binded")
    Observable<ResponseBody> bindAgin(@FieldMap Map<String, String> paramsMap);

    //检查该手机号有无进行过操作
    @FormUrlEncoded
    @POST("user/CheckoutTel")
    Observable<ResponseBody> checkoutTel(@FieldMap Map<String, String> paramsMap);

    //合并老账号
    @FormUrlEncoded
    @POST("user/MergeTel")
    Observable<ResponseBody> mergeTel(@FieldMap Map<String, String> paramsMap);

    /**
     * 发送注册短信
     */
    @FormUrlEncoded
    @POST("User/Sms")
    Observable<ResponseBody> sendRegisterSms(@FieldMap Map<String, String> paramsMap);

    /**
     * 忘记密码
     */
    @FormUrlEncoded
    @POST("user/getpassword")
    Observable<ResponseBody> forgetPassword(@FieldMap Map<String, String> paramsMap);

    /**
     * 更新密码
     */
    @FormUrlEncoded
    @POST("user/update")
    Observable<ResponseBody> updatePassword(@FieldMap Map<String, String> paramsMap);

    /**
     * 修该手机号码
     */
    @FormUrlEncoded
    @POST("user/UpdateTel")
    Observable<ResponseBody> updatePhone(@FieldMap Map<String, String> paramsMap);

    /**
     * 绑定手机
     */
    @FormUrlEncoded
    @POST("user/bindtel")
    Observable<ResponseBody> bindPhone(@FieldMap Map<String, String> paramsMap);

    /**
     * 解绑手机和账号
     */
    @FormUrlEncoded
    @POST("user/unbind")
    Observable<ResponseBody> unbind(@FieldMap Map<String, String> paramsMap);

    //注销账号
    @FormUrlEncoded
    @POST("user/DeleteUser")
    Observable<ResponseBody> getZhuxiao(@FieldMap Map<String, String> paramsMap);

    /**
     * 用户中心
     */
    @FormUrlEncoded
    @POST("user/GetUserCenter")
    Observable<ResponseBody> getUserCenter(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("user/GetSimpleTpl")
    Observable<ResponseBody> getSimpleTpl(@FieldMap Map<String, String> paramsMap);

    //获取动态
    @FormUrlEncoded
    @POST("user/GetBlog")
    Observable<ResponseBody> getMyBlog(@FieldMap Map<String, String> paramsMap);

    /**
     * Posts user/AddArticle. addSimpleArticle below posts to user/AddSimpleArticle, so the same
     * field map sent through the two methods reaches two different server actions.
     */
    @FormUrlEncoded
    @POST("user/AddArticle")
    Observable<ResponseBody> addArticle(@FieldMap Map<String, String> paramsMap);

    //新增发布感想接口
    @FormUrlEncoded
    @POST("user/AddSimpleArticle")
    Observable<ResponseBody> addSimpleArticle(@FieldMap Map<String, String> paramsMap);


    /**
     * Posts user/GetUserHome. Like every path here it has no leading slash, so Retrofit appends it
     * to the base URL's path instead of replacing that path. The base URL must therefore end in a
     * slash.
     */
    @FormUrlEncoded
    @POST("user/GetUserHome")
    Observable<ResponseBody> getUserDynamic(@FieldMap Map<String, String> paramsMap);

    /**
     * Posts user/getuserinfo in lower case. Paths are sent exactly as written, so the case of each
     * path must be what the server accepts.
     */
    @FormUrlEncoded
    @POST("user/getuserinfo")
    Observable<ResponseBody> getUserInfo(@FieldMap Map<String, String> paramsMap);

    /**
     * 更新用户信息
     */
    @FormUrlEncoded
    @POST("user/updateinfo")
    Observable<ResponseBody> updateinfo(@FieldMap Map<String, String> paramsMap);

    /**
     * 更新用户头像
     */
    @FormUrlEncoded
    @POST("user/EditUserAvatar")
    Observable<ResponseBody> saveUserAvatar(@FieldMap Map<String, String> paramsMap);

    /**
     * 用户意见反馈
     */
    @FormUrlEncoded
    @POST("FeedBack/PostFeedBack")
    Observable<ResponseBody> postFeedback(@FieldMap Map<String, String> paramsMap);

    /**
     * 关于我
     */
    @FormUrlEncoded
    @POST("html/About")
    Observable<ResponseBody> getAbout(@FieldMap Map<String, String> paramsMap);

    /**
     * Posts html/XiaoShouYi, a different path from getAbout's html/About, although both take a
     * form map and return the raw body.
     */
    @FormUrlEncoded
    @POST("html/XiaoShouYi")
    Observable<ResponseBody> postAbout(@FieldMap Map<String, String> paramsMap);

    /**
     * 意见反馈 问题类型
     */
    @FormUrlEncoded
    @POST("FeedBack/FeedBackCategory")
    Observable<ResponseBody> getFeedbackTypes(@FieldMap Map<String, String> paramsMap);

    /**
     * 意见反馈 问题列表
     */
    @FormUrlEncoded
    @POST("FeedBack/MyFeedBack")
    Observable<ResponseBody> getMyFeedback(@FieldMap Map<String, String> paramsMap);

    /**
     * 我购买的产品列表
     */
    @FormUrlEncoded
    @POST("user/getproduct")
    Observable<ResponseBody> getUserProduct(@FieldMap Map<String, String> paramsMap);

    /**
     * 我的订单
     */
    @FormUrlEncoded
    @POST("user/MyOrder")
    Observable<ResponseBody> getMyOrder(@FieldMap Map<String, String> paramsMap);

    /**
     * 我购买的产品内容，包括产品和产品关联的blog
     */
    @FormUrlEncoded
    @POST("goods/naproductinfo")
    Observable<ResponseBody> getProductContent(@FieldMap Map<String, String> paramsMap);

    /**
     * 获取我参与过的试用列表
     */
    @FormUrlEncoded
    @POST("user/MyEvent")
    Observable<ResponseBody> getMyTry(@FieldMap Map<String  , String> paramsMap);

    /**
     * 收藏的文章
     */
    @FormUrlEncoded
    @POST("user/GetNewPariseList")
    Observable<ResponseBody> getMyCollectBlog(@FieldMap Map<String, String> paramsMap);

    /**
     * 收藏的话题
     */
    @FormUrlEncoded
    @POST("user/GetTopicPariseList")
    Observable<ResponseBody> getMyCollectTalk(@FieldMap Map<String, String> paramsMap);

    /**
     * 收藏的试用
     */
    @FormUrlEncoded
    @POST("user/GetEventPraiseList")
    Observable<ResponseBody> getMyCollectTry(@FieldMap Map<String, String> paramsMap);

    /**
     * 产品购买地址列表
     */
    @FormUrlEncoded
    @POST("goods/getbuyurl")
    Observable<ResponseBody> getBuyList(@FieldMap Map<String, String> paramsMap);

    /**
     * Posts goods/GetNewCardBuyUrl, which is separate from getBuyList's goods/getbuyurl. Both
     * return the unparsed body, so any difference between the two replies has to be handled by the
     * caller's parsing.
     */
    @FormUrlEncoded
    @POST("goods/GetNewCardBuyUrl")
    Observable<ResponseBody> getNewCardBuyUrl(@FieldMap Map<String, String> paramsMap);

    /**
     * 价格变化列表
     */
    @FormUrlEncoded
    @POST("goods/PriceRadianList")
    Observable<ResponseBody> getPriceChangeList(@FieldMap Map<String, String> paramsMap);

    /**
     * 用户博客列表
     */
    @FormUrlEncoded
    @POST("user/getblog")
    Observable<ResponseBody> getUserBlog(@FieldMap Map<String, String> paramsMap);

    /**
     * 分类
     */
    @FormUrlEncoded
    @POST("goods/cate")
    Observable<ResponseBody> getCate(@FieldMap Map<String, String> paramsMap);

    /**
     * 代金券列表
     */
    @FormUrlEncoded
    @POST("coupon/GetCouponBar")
    Observable<ResponseBody> getCouponBar(@FieldMap Map<String, String> paramsMap);

    /**
     * 用户代金券
     */
    @FormUrlEncoded
    @POST("coupon/userCoupon")
    Observable<ResponseBody> userCoupon(@FieldMap Map<String, String> paramsMap);

    /**
     * 领取代金券
     */
    @FormUrlEncoded
    @POST("Coupon/UserGetCoupon")
    Observable<ResponseBody> userGetCoupon(@FieldMap Map<String, String> paramsMap);

    /**
     * 代金券对应产品列表
     */
    @FormUrlEncoded
    @POST("coupon/getEventList")
    Observable<ResponseBody> getEventList(@FieldMap Map<String, String> paramsMap);

    /**
     * 我的代金券
     */
    @FormUrlEncoded
    @POST("Coupon/MyCoupon")
    Observable<ResponseBody> getMyCoupon(@FieldMap Map<String, String> paramsMap);

    /**
     * 代金券说明
     */
    @FormUrlEncoded
    @POST("coupon/getCouponDesc")
    Observable<ResponseBody> getCouponDesc(@FieldMap Map<String, String> paramsMap);

    /**
     * 首页商品列表
     */
    @FormUrlEncoded
    @POST("subject/GetList")
    Observable<ResponseBody> getSubjectList(@FieldMap Map<String, String> paramsMap);

    /**
     * 文章列表
     */
    @FormUrlEncoded
    @POST("article/GetArticleList")
    Observable<ResponseBody> getGoodThingsList(@FieldMap Map<String, String> paramsMap);

    /**
     * 评测列表
     */
    @FormUrlEncoded
    @POST("article/GetEvaluationList")
    Observable<ResponseBody> getEvaluationList(@FieldMap Map<String, String> paramsMap);

    /**
     * 评测产品列表
     */
    @FormUrlEncoded
    @POST("article/GetEvaluationProductAllList")
    Observable<ResponseBody> getEvaluationProductAllList(@FieldMap Map<String, String> paramsMap);

    /**
     * 评测标签
     */
    @FormUrlEncoded
    @POST("article/GetEvaluationTab")
    Observable<ResponseBody> getEvaluationTabs(@FieldMap Map<String, String> paramsMap);

    /**
     * 主题状态和标签
     */
    @FormUrlEncoded
    @POST("topic/GetIndexTopic")
    Observable<ResponseBody> getMainTopic(@FieldMap Map<String, String> paramsMap);

    /**
     * 主题banner
     */
    @FormUrlEncoded
    @POST("article/gettoutiao")
    Observable<ResponseBody> getMainBanner(@FieldMap Map<String, String> paramsMap);

    /**
     * 首页banner
     */
    @FormUrlEncoded
    @POST("article/GetIndexArticleBannerList")
    Observable<ResponseBody> getMainBanner2(@FieldMap Map<String, String> paramsMap);

    /**
     * 新闻banner（值得买banner）
     */
    @FormUrlEncoded
    @POST("article/GetIndexArticleList")
    Observable<ResponseBody> getArticleList(@FieldMap Map<String, String> paramsMap);

    /**
     * Posts event/GetIndexEventBannerList, an index banner path under event. It is not
     * event/GetEventList, which getTrialList uses.
     */
    @FormUrlEncoded
    @POST("event/GetIndexEventBannerList")
    Observable<ResponseBody> getMainTrialList(@FieldMap Map<String, String> paramsMap);

    //首页值得买和试用分类
    @FormUrlEncoded
    @POST("article/GetIndexRebateList")
    Observable<ResponseBody> getHomeValueDiscount(@FieldMap Map<String, String> paramsMap);

    /**
     * 主页精简版首页消息
     */
    @FormUrlEncoded
    @POST("news/GetMainNewsList")
    Observable<ResponseBody> getMainMessage(@FieldMap Map<String, String> paramsMap);

    /**
     * 消息二级页面
     */
    @FormUrlEncoded
    @POST("news/GetNewsList")
    Observable<ResponseBody> getSecondMessage(@FieldMap Map<String, String> paramsMap);

    /**
     * 新闻详情
     */
    @FormUrlEncoded
    @POST("article/articleinfo")
    Observable<ResponseBody> getArticleInfo(@FieldMap Map<String, String> paramsMap);

    /**
     * 新闻详情红包
     */
    @FormUrlEncoded
    @POST("coupon/getCouponForTheWayList")
    Observable<ResponseBody> getCouponForTheWayList(@FieldMap Map<String, String> paramsMap);

    /**
     * 主题详情
     */
    @FormUrlEncoded
    @POST("article/TopicInfo")
    Observable<ResponseBody> getTalkInfo(@FieldMap Map<String, String> paramsMap);

    /**
     * 主题列表
     */
    @FormUrlEncoded
    @POST("comment/GetTopicCommentList")
    Observable<ResponseBody> getTalkList(@FieldMap Map<String, String> paramsMap);

    /**
     * 热词搜索
     */
    @FormUrlEncoded
    @POST("search/cate")
    Observable<ResponseBody> cate(@FieldMap Map<String, String> paramsMap);

    /**
     * 搜索
     */
    @FormUrlEncoded
    @POST("search")
    Observable<ResponseBody> getSearch(@FieldMap Map<String, String> paramsMap);

    /**
     * 新闻链接博客
     */
    @FormUrlEncoded
    @POST("article/BlogLinkBlog")
    Observable<ResponseBody> getLinkBlogList(@FieldMap Map<String, String> paramsMap);

    /**
     * 新闻链接商品
     */
    @FormUrlEncoded
    @POST("article/ArticleLinkProductNewCard")
    Observable<ResponseBody> getProductList(@FieldMap Map<String, String> paramsMap);

    /**
     * 商品链接博客
     */
    @FormUrlEncoded
    @POST("goods/getarticle")
    Observable<ResponseBody> getProductLinkBlogList(@FieldMap Map<String, String> paramsMap);

    /**
     * （新文章）评论列表
     */
    @FormUrlEncoded
    @POST("comment/GetNewCommentList")
    Observable<ResponseBody> getCommentList(@FieldMap Map<String, String> paramsMap);

    /**
     * 子评论
     */
    @FormUrlEncoded
    @POST("comment/GetChildComments")
    Observable<ResponseBody> getChildComments(@FieldMap Map<String, String> paramsMap);

    /**
     * 获取单条评论
     */
    @FormUrlEncoded
    @POST("comment/GetOneComment")
    Observable<ResponseBody> getOneComment(@FieldMap Map<String, String> paramsMap);


    /**
     * 发文章评论
     */
    @FormUrlEncoded
    @POST("comment/postcomment")
    Observable<ResponseBody> sendComment(@FieldMap Map<String, String> paramsMap);

    /**
     * 点赞列表
     */
    @FormUrlEncoded
    @POST("praise/getpraiselist")
    Observable<ResponseBody> getPraiseList(@FieldMap Map<String, String> paramsMap);

    /**
     * 点赞
     */
    @FormUrlEncoded
    @POST("Praise/Praise")
    Observable<ResponseBody> praise(@FieldMap Map<String, String> paramsMap);

    /**
     * 获取上传图片凭证
     */
    @FormUrlEncoded
    @POST("sign/Tencentyunxs")
    Observable<ResponseBody> getUploadImageSign(@FieldMap Map<String, String> paramsMap);

    /**
     * Posts event/GetEventList. The map holds only Strings, so numeric fields such as a count
     * taken from ApiConstants.LIST_BASE_SIZE must be put in as String values.
     */
    @FormUrlEncoded
    @POST("event/GetEventList")
    Observable<ResponseBody> getTrialList(@FieldMap Map<String, String> paramsMap);

    /**
     * Posts event/GetEventStatusAndCateTab. Retrofit's Observable is cold, so subscribing twice to
     * the same returned Observable sends the request twice.
     */
    @FormUrlEncoded
    @POST("event/GetEventStatusAndCateTab")
    Observable<ResponseBody> getTrialTabs(@FieldMap Map<String, String> paramsMap);

    //试用banner
    @FormUrlEncoded
    @POST("event/GetEventBannerList")
    Observable<ResponseBody> getTryBanner(@FieldMap Map<String, String> paramsMap);

    //试用详情
    @FormUrlEncoded
    @POST("event/GetEventInfo")
    Observable<ResponseBody> getTryDetail(@FieldMap Map<String, String> paramsMap);

    /**
     * Posts event/GetEventInfoEventList. This is a separate request from event/GetEventInfo above,
     * and nothing here orders the two calls.
     */
    @FormUrlEncoded
    @POST("event/GetEventInfoEventList")
    Observable<ResponseBody> getEventInfoEventList(@FieldMap Map<String, String> paramsMap);

    /**
     * 支付成功后的试用列表
     */
    @FormUrlEncoded
    @POST("event/GetPaySuccessEventList")
    Observable<ResponseBody> getPaySuccessEventList(@FieldMap Map<String, String> paramsMap);

    /**
     * Posts event/GetEventBlog. A ResponseBody stream can be read only once, so callers should
     * read it into a string a single time before parsing.
     */
    @FormUrlEncoded
    @POST("event/GetEventBlog")
    Observable<ResponseBody> getPresentationList(@FieldMap Map<String, String> paramsMap);

    /**
     * Posts event/EventReserve. Each subscription sends a fresh POST, so resubscribing after an
     * error repeats the reservation request.
     */
    @FormUrlEncoded
    @POST("event/EventReserve")
    Observable<ResponseBody> eventReserve(@FieldMap Map<String, String> paramsMap);

    /**
     * Posts event/GetEventDetail, which is separate from event/GetEventInfo used by getTryDetail.
     */
    @FormUrlEncoded
    @POST("event/GetEventDetail")
    Observable<ResponseBody> getEventDetail(@FieldMap Map<String, String> paramsMap);

    /**
     * Posts event/GetNewPayEventApplyDetail. getPayEventApplyDetail further down posts to
     * event/GetPayEventApplyDetail, so choosing one method or the other changes the server action.
     */
    @FormUrlEncoded
    @POST("event/GetNewPayEventApplyDetail")
    Observable<ResponseBody> getNewPayEventApplyDetail(@FieldMap Map<String, String> paramsMap);

    /**
     * Posts event/GetCommentAvatar. The form map is the only input this method adds; no headers or
     * query parameters are declared here.
     */
    @FormUrlEncoded
    @POST("event/GetCommentAvatar")
    Observable<ResponseBody> getCommentAvatar(@FieldMap Map<String, String> paramsMap);

    /** 报名申请*/
    @FormUrlEncoded
    @POST("event/Apply")
    Observable<ResponseBody> potApply(@FieldMap Map<String, String> paramsMap);

    /**
     * Posts event/CountReserveClick. The click is only counted once the returned Observable is
     * subscribed, because an unsubscribed Observable sends nothing.
     */
    @FormUrlEncoded
    @POST("event/CountReserveClick")
    Observable<ResponseBody> countReserveClick(@FieldMap Map<String, String> paramsMap);

    /**
     * Posts event/ApplyCoupon rather than the event/Apply used by potApply. The two apply calls
     * differ only in path and in the fields the caller puts in the map.
     */
    @FormUrlEncoded
    @POST("event/ApplyCoupon")
    Observable<ResponseBody> potTimeApply(@FieldMap Map<String, String> paramsMap);

    /**
     * Posts event/GetCouponQualify. With a body-typed Observable, an HTTP status outside 200–299
     * arrives in onError as an HttpException, so only successful responses reach onNext.
     */
    @FormUrlEncoded
    @POST("event/GetCouponQualify")
    Observable<ResponseBody> getCouponQualify(@FieldMap Map<String, String> paramsMap);

    /**
     * Posts event/GetFreeEventApplyDetail, the free counterpart of the paid detail paths. The
     * caller decides which of them to call.
     */
    @FormUrlEncoded
    @POST("event/GetFreeEventApplyDetail")
    Observable<ResponseBody> getFreeEventApplyDetail(@FieldMap Map<String, String> paramsMap);

    /**
     * Posts event/GetPayEventApplyDetail.
     */
    @FormUrlEncoded
    @POST("event/GetPayEventApplyDetail")
    Observable<ResponseBody> getPayEventApplyDetail(@FieldMap Map<String, String> paramsMap);

    /**
     * Posts user/AddUserAddress. FieldMap values are URL-encoded by Retrofit, so callers pass
     * plain, unencoded address text.
     */
    @FormUrlEncoded
    @POST("user/AddUserAddress")
    Observable<ResponseBody> addUserAddress(@FieldMap Map<String, String> paramsMap);

    /**
     * Posts user/DeleteUserAddress.
     */
    @FormUrlEncoded
    @POST("user/DeleteUserAddress")
    Observable<ResponseBody> deleteUserAddress(@FieldMap Map<String, String> paramsMap);

    /**
     * Posts user/EditUserAddress. Only the entries present in the map are sent, so a field left
     * out of the map does not appear in the request at all.
     */
    @FormUrlEncoded
    @POST("user/EditUserAddress")
    Observable<ResponseBody> editUserAddress(@FieldMap Map<String, String> paramsMap);

    /**
     * Posts user/GetetUserDefaultAddress.
     */
    @FormUrlEncoded
    @POST("user/GetetUserDefaultAddress")
    Observable<ResponseBody> getUserDefaultAddress(@FieldMap Map<String, String> paramsMap);  //获取默认地址

    /**
     * Posts user/GetUserAddressList.
     */
    @FormUrlEncoded
    @POST("user/GetUserAddressList")
    Observable<ResponseBody> getUserAddressList(@FieldMap Map<String, String> paramsMap);

    /**
     * Posts user/SetDefaultUserAddress. This is a different path from user/SetUserDefaultAddress
     * in the next method; the two paths differ only in word order.
     */
    @FormUrlEncoded
    @POST("user/SetDefaultUserAddress")
    Observable<ResponseBody> setDefaultUserAddress(@FieldMap Map<String, String> paramsMap);

    /**
     * Posts user/SetUserDefaultAddress, which is distinct from the similar path in the previous
     * method.
     */
    @FormUrlEncoded
    @POST("user/SetUserDefaultAddress")
    Observable<ResponseBody> setUserDefaultAddress(@FieldMap Map<String, String> paramsMap); //设置默认地址

    /**
     * Posts order/AddOrder. addPayOrder below posts to order/AddPayOrder, so the two create calls
     * reach different server actions.
     */
    @FormUrlEncoded
    @POST("order/AddOrder")
    Observable<ResponseBody> addOrder(@FieldMap Map<String, String> paramsMap);

    /**
     * Posts order/GetNoPayOrderInfo.
     */
    @FormUrlEncoded
    @POST("order/GetNoPayOrderInfo")
    Observable<ResponseBody> getNoPayOrderInfo(@FieldMap Map<String, String> paramsMap);

    /**
     * Posts order/GetUserDeliveryInfo. editUserDeliveryInfo writes through
     * order/EditUserDeliveryInfo using the same kind of form map.
     */
    @FormUrlEncoded
    @POST("order/GetUserDeliveryInfo")
    Observable<ResponseBody> getUserDeliveryInfo(@FieldMap Map<String, String> paramsMap);

    /**
     * Posts order/EditUserDeliveryInfo.
     */
    @FormUrlEncoded
    @POST("order/EditUserDeliveryInfo")
    Observable<ResponseBody> editUserDeliveryInfo(@FieldMap Map<String, String> paramsMap);

    /**
     * Posts order/AddPayOrder.
     */
    @FormUrlEncoded
    @POST("order/AddPayOrder")
    Observable<ResponseBody> addPayOrder(@FieldMap Map<String, String> paramsMap);

    /**
     * Posts order/GetOrderInfo, even though the method is named getPayOrderInfo.
     */
    @FormUrlEncoded
    @POST("order/GetOrderInfo")
    Observable<ResponseBody> getPayOrderInfo(@FieldMap Map<String, String> paramsMap);

    /**
     * Posts order/GetOrderQualify.
     */
    @FormUrlEncoded
    @POST("order/GetOrderQualify")
    Observable<ResponseBody> getOrderQualify(@FieldMap Map<String, String> paramsMap);

    /**
     * Posts order/OrderPay. getPay and newPay below post to order/Pay and order/NewPay, so the
     * method the caller invokes picks one of three payment paths.
     */
    @FormUrlEncoded
    @POST("order/OrderPay")
    Observable<ResponseBody> getOrderPay(@FieldMap Map<String, String> paramsMap);

    /**
     * Posts order/Pay.
     */
    @FormUrlEncoded
    @POST("order/Pay")
    Observable<ResponseBody> getPay(@FieldMap Map<String, String> paramsMap);

    /**
     * Posts order/NewPay.
     */
    @FormUrlEncoded
    @POST("order/NewPay")
    Observable<ResponseBody> newPay(@FieldMap Map<String, String> paramsMap);

    //微信支付签名
    @FormUrlEncoded
    @POST("order/WxGetPaySign")
    Observable<ResponseBody> getWechatOrderInfo(@FieldMap Map<String, String> paramsMap);

    /**
     * Posts order/PaySuccess. Nothing is sent until subscription, so a caller that drops the
     * returned Observable never sends this request.
     */
    @FormUrlEncoded
    @POST("order/PaySuccess")
    Observable<ResponseBody> paySuccess(@FieldMap Map<String, String> paramsMap);

    /**
     * Posts order/OrderEventMeta, an order path that is separate from event/GetEventMeta used by
     * getEventMeta.
     */
    @FormUrlEncoded
    @POST("order/OrderEventMeta")
    Observable<ResponseBody> orderEventMeta(@FieldMap Map<String, String> paramsMap);

    /** 获取类似试用列表*/
    @FormUrlEncoded
    @POST("event/GetArticletInfoEventList")
    Observable<ResponseBody> getArticletInfoEventList(@FieldMap Map<String, String> paramsMap);

    /**
     * Posts event/GetApplySuccessPage.
     */
    @FormUrlEncoded
    @POST("event/GetApplySuccessPage")
    Observable<ResponseBody> getApplySuccessPage(@FieldMap Map<String, String> paramsMap);

    /**
     * Posts score/score.
     */
    @FormUrlEncoded
    @POST("score/score")
    Observable<ResponseBody> score(@FieldMap Map<String, String> paramsMap);

    /**
     * Posts event/GetComment, which is separate from the comment/ paths used by the article
     * comment methods above.
     */
    @FormUrlEncoded
    @POST("event/GetComment")
    Observable<ResponseBody> getTryComment(@FieldMap Map<String, String> paramsMap);

    /**
     * Posts live/GetLive. The three live methods share the live/ prefix and each takes the same
     * String form map.
     */
    @FormUrlEncoded
    @POST("live/GetLive")
    Observable<ResponseBody> getLiveInfo(@FieldMap Map<String, String> paramsMap);

    /**
     * Posts live/GetCommentList under the method name getLiveTimeLine.
     */
    @FormUrlEncoded
    @POST("live/GetCommentList")
    Observable<ResponseBody> getLiveTimeLine(@FieldMap Map<String, String> paramsMap);

    /**
     * Posts live/PostComment. This is a different path from comment/postcomment, which sendComment
     * uses.
     */
    @FormUrlEncoded
    @POST("live/PostComment")
    Observable<ResponseBody> livePostComment(@FieldMap Map<String, String> paramsMap);

    /**
     * Posts order/edit. editOrder below has the same path, annotations and parameter type, so the
     * two methods send identical requests for the same map.
     */
    @FormUrlEncoded
    @POST("order/edit")
    Observable<ResponseBody> edit(@FieldMap Map<String, String> paramsMap);

    /**
     * Sends the same request as edit above: a form POST of the map to order/edit.
     */
    @FormUrlEncoded
    @POST("order/edit")
    Observable<ResponseBody> editOrder(@FieldMap Map<String, String> paramsMap);

    /**
     * Posts order/cancelOrder.
     */
    @FormUrlEncoded
    @POST("order/cancelOrder")
    Observable<ResponseBody> cancelOrder(@FieldMap Map<String, String> paramsMap);

    /**
     * Posts event/getBulletins.
     */
    @FormUrlEncoded
    @POST("event/getBulletins")
    Observable<ResponseBody> getBulletins(@FieldMap Map<String, String> paramsMap);

    /**
     * Posts event/GetFreeEventApplyWriteOrder.
     */
    @FormUrlEncoded
    @POST("event/GetFreeEventApplyWriteOrder")
    Observable<ResponseBody> getFreeEventApplyWriteOrder(@FieldMap Map<String, String> paramsMap);

    //获取名单列表
    @FormUrlEncoded
    @POST("event/GetEventRoster")
    Observable<ResponseBody> getEventRoster(@FieldMap Map<String, String> paramsMap);

    //红包试用接口
    @FormUrlEncoded
    @POST("event/GetEventMeta")
    Observable<ResponseBody> getEventMeta(@FieldMap Map<String, String> paramsMap);

    //获取红包列表
    @FormUrlEncoded
    @POST("event/GetEventTheWay")
    Observable<ResponseBody> getEventTheWay(@FieldMap Map<String, String> paramsMap);

    /**
     * Posts event/GetEventBuyUrl, which is separate from the goods/ buy-url paths used by
     * getBuyList and getNewCardBuyUrl.
     */
    @FormUrlEncoded
    @POST("event/GetEventBuyUrl")
    Observable<ResponseBody> getEventBuyUrl(@FieldMap Map<String, String> paramsMap);

}
