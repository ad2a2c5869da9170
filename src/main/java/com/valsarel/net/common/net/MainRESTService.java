/*
 * Declares Retrofit endpoints that return RxJava 1 Observables, so a request is sent on each
 * subscription. Most are form-encoded POSTs whose body comes from named fields or from a whole
 * field map, and whose reply is parsed into BaseResponse with a typed result. Many paths have two
 * methods: one with fixed field names, and one taking a map that the caller fills with the same
 * names. Every path is relative and resolves against the service's base URL, so the sns/ WeChat
 * paths only reach WeChat on a service built for that host.
 */
package com.valsarel.net.common.net;

import com.valsarel.net.Response.ResponseAccountBindInfo;
import com.valsarel.net.Response.ResponseCommentChild;
import com.valsarel.net.Response.ResponseProductContent;
import com.valsarel.net.Response.ResponseSearch;
import com.valsarel.net.Response.ResponseWxLogin;
import com.valsarel.net.Response.WXRespnse;
import com.valsarel.net.Response.message.ResponseMessage;
import com.valsarel.net.entity.CollectItem;
import com.valsarel.net.entity.MainBanner;
import com.valsarel.net.entity.MainTabArticle;
import com.valsarel.net.entity.Version;
import com.valsarel.net.entity.article.ArticleInfo;
import com.valsarel.net.entity.article.Experience;
import com.valsarel.net.entity.article.Praise;
import com.valsarel.net.entity.article.Product;
import com.valsarel.net.entity.cate.Category;
import com.valsarel.net.entity.cate.CategoryDetail;
import com.valsarel.net.entity.comment.Comment;
import com.valsarel.net.entity.comment.OneComment;
import com.valsarel.net.entity.product.BuyListItem;
import com.valsarel.net.entity.product.Preferential;
import com.valsarel.net.entity.user.ResponseRegister;
import com.valsarel.net.entity.user.UserHomeItem;
import com.valsarel.net.entity.user.UserInfo;
import com.valsarel.net.entity.user.VerifyCode;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface MainRESTService {

    /**
     * Each map entry becomes one form field, so keys must be the server's field names; Retrofit
     * rejects a null key or value.
     */
    @FormUrlEncoded
    @POST("article/GetArticleList")
    Observable<BaseResponse<List<MainTabArticle>>> getArticleList(@FieldMap Map<String, String> map);


    /**
     * Fixed-field form of comment/GetChildComments whose result is read as a plain Comment list,
     * while the map overload below reads the same path as ResponseCommentChild.
     */
    @FormUrlEncoded
    @POST("comment/GetChildComments")
    Observable<BaseResponse<List<Comment>>> getChildComments(@Field("id") String id,
                                                      @Field("uid") String uid,
                                                      @Field("limit") String limit,
                                                      @Field("size") String size, @Field("sign") String sign);

    /**
     * Shares news/getnews with getMessage2, which leaves the result as an untyped Object instead
     * of reading it as ResponseMessage.
     */
    @FormUrlEncoded
    @POST("news/getnews")
    Observable<BaseResponse<ResponseMessage>> getMessage(@FieldMap Map<String, String> map);

    /**
     * Shares user/GetNewPariseList with getProductCollectList, which reads the same result as a
     * Product list instead of CollectItem.
     */
    @FormUrlEncoded
    @POST("user/GetNewPariseList")
    Observable<BaseResponse<List<CollectItem>>> getArticleCollectList(@FieldMap Map<String, String> map);

    /**
     * The preId argument is sent as parent_id and commentId as commentid; the result stays an
     * untyped Object, unlike the map overload's Comment.
     */
    @FormUrlEncoded
    @POST("comment/postcomment")
    Observable<BaseResponse<Object>> sendComment(@Field("uid") String uid, @Field("id") String articleId, @Field("type") String type, @Field("msg") String msg, @Field("commentid") String commentId,
                                          @Field("parent_id") String preId, @Field("score") String score,
                                          @Field("pic") String pic, @Field("sign") String sign);

    /**
     * The map form of sendComment, with the same field names (uid, id, type, msg, commentid,
     * parent_id, score, pic, sign).
     */
    @FormUrlEncoded
    @POST("comment/postcomment")
    Observable<BaseResponse<Comment>> sendComment(@FieldMap Map<String, String> map);

    /**
     * Fixed-field form of the praise map overload further down; both post to Praise/Praise.
     */
    @FormUrlEncoded
    @POST("Praise/Praise")
    Observable<BaseResponse<Object>> praise(@Field("uid") String uid, @Field("type") String type, @Field("id_value") String id_value,
                                     @Field("status") String status, @Field("sign") String sign);

    /**
     * Raw BaseResponse, so the result comes back only as a plain Object.
     */
    @FormUrlEncoded
    @POST("news/deletenews")
    Observable<BaseResponse> clearMessage(@FieldMap Map<String, String> map);


    @FormUrlEncoded
    @POST("article/articleinfo")
    Observable<BaseResponse<ArticleInfo>> getArticleInfo(@FieldMap Map<String, String> map);

    /**
     * Typed as Object rather than BaseResponse, so no envelope fields are mapped and the caller
     * must read the whole body itself.
     */
    @FormUrlEncoded
    @POST("article/articleinfo")
    Observable<Object> getArticleInfo2(@FieldMap Map<String, String> map);


    /**
     * Posts to comment/GetCommentList, a different path from the comment/GetComment used by both
     * getCommentList overloads.
     */
    @FormUrlEncoded
    @POST("comment/GetCommentList")
    Observable<BaseResponse<List<Comment>>> getCommentList2(@FieldMap Map<String, String> map);

    /**
     * Fixed-field form of comment/GetComment; all six values, limit and size included, are sent as
     * strings.
     */
    @FormUrlEncoded
    @POST("comment/GetComment")
    Observable<BaseResponse<List<Comment>>> getCommentList(@Field("id") String id,
                                                    @Field("uid") String uid,
                                                    @Field("type") String type, @Field("limit") String limit,
                                                    @Field("size") String size, @Field("sign") String sign);

    /**
     * Map form of the overload above, with the same path and result type.
     */
    @FormUrlEncoded
    @POST("comment/GetComment")
    Observable<BaseResponse<List<Comment>>> getCommentList(@FieldMap Map<String, String> map);


    @FormUrlEncoded
    @POST("comment/GetChildComments")
    Observable<BaseResponse<ResponseCommentChild>> getChildComments(@FieldMap Map<String, String> map);


    /**
     * Needs only id, uid and sign; the map overload below posts to the same path.
     */
    @FormUrlEncoded
    @POST("article/ArticleLinkProductNewCard")
    Observable<BaseResponse<List<Product>>> getProductList(@Field("id") String id,
                                                    @Field("uid") String uid,
                                                    @Field("sign") String sign);

    @FormUrlEncoded
    @POST("article/ArticleLinkProductNewCard")
    Observable<BaseResponse<List<Product>>> getProductList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("article/BlogLinkBlog")
    Observable<BaseResponse<List<MainTabArticle>>> getLinkBlogList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("goods/naproductinfo")
    Observable<BaseResponse<ResponseProductContent>> getProductContent(@FieldMap Map<String, String> map);

    /**
     * The path ends in getbloglist, one letter short of getExperienceList's getbloglists, though
     * both read an Experience list.
     */
    @FormUrlEncoded
    @POST("article/getbloglist")
    Observable<BaseResponse<List<Experience>>> getExperienceItemList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("article/getbloglists")
    Observable<BaseResponse<List<Experience>>> getExperienceList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("goods/getproductcoupon")
    Observable<BaseResponse<List<Preferential>>> getPreferentialList(@FieldMap Map<String, String> map);


    /**
     * The result is an untyped Object that the caller must convert before use.
     */
    @FormUrlEncoded
    @POST("sign/Tencentyunxs")
    Observable<BaseResponse<Object>> getUploadImageSign(@FieldMap Map<String, String> map);


    @FormUrlEncoded
    @POST("praise/getpraiselist")
    Observable<BaseResponse<List<Praise>>> getPraiseList(@FieldMap Map<String, String> map);


    @FormUrlEncoded
    @POST("user/GetNewPariseList")
    Observable<BaseResponse<List<Product>>> getProductCollectList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("goods/getarticle")
    Observable<BaseResponse<List<MainTabArticle>>> getProductLinkBlogList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("search/Cate")
    Observable<BaseResponse<List<CategoryDetail>>> getCateDetail(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user/GetUserHome")
    Observable<BaseResponse<List<UserHomeItem>>> getUserHomeList(@FieldMap Map<String, String> map);

    /**
     * Reads the same ResponseProductContent as getProductContent, but from
     * goods/GetSecondProductInfo.
     */
    @FormUrlEncoded
    @POST("goods/GetSecondProductInfo")
    Observable<BaseResponse<ResponseProductContent>> getProductInfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("news/getnews")
    Observable<BaseResponse<Object>> getMessage2(@FieldMap Map<String, String> map);

    /**
     * Both user/getblog and user/getproduct, in the next method, read a MainTabArticle list.
     */
    @FormUrlEncoded
    @POST("user/getblog")
    Observable<BaseResponse<List<MainTabArticle>>> getUserBlog(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user/getproduct")
    Observable<BaseResponse<List<MainTabArticle>>> getUserProduct(@FieldMap Map<String, String> map);

    /**
     * type is an int that Retrofit sends as its decimal string; the map overload needs the keys
     * values, type, password and sign.
     */
    @FormUrlEncoded
    @POST("user/login")
    Observable<BaseResponse<ResponseRegister>> login(@Field("values") String values,
                                              @Field("type") int type,
                                              @Field("password") String password, @Field("sign") String sign);

    @FormUrlEncoded
    @POST("user/login")
    Observable<BaseResponse<ResponseRegister>> login(@FieldMap Map<String, String> map);

    /**
     * Same four fields and ResponseRegister result as login, posted to user/register instead.
     */
    @FormUrlEncoded
    @POST("user/register")
    Observable<BaseResponse<ResponseRegister>> register(@Field("values") String values,
                                                 @Field("type") int type,
                                                 @Field("password") String password, @Field("sign") String sign);

    @FormUrlEncoded
    @POST("user/register")
    Observable<BaseResponse<ResponseRegister>> register(@FieldMap Map<String, String> map);

    /**
     * Reads ResponseRegister like login and register, so all three replies share one result type.
     */
    @FormUrlEncoded
    @POST("user/bindtel")
    Observable<BaseResponse<ResponseRegister>> bindTel(@FieldMap Map<String, String> map);

    /**
     * The result is a boxed Integer that stays null when no result was parsed, so check it before
     * unboxing.
     */
    @FormUrlEncoded
    @POST("news/GetNewsCount")
    Observable<BaseResponse<Integer>> getNewsCount(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user/getpassword")
    Observable<BaseResponse<Object>> forgetPassword(@FieldMap Map<String, String> map);

    /**
     * Raw BaseResponse, so the result is untyped, as in clearMessage.
     */
    @FormUrlEncoded
    @POST("user/suggestion")
    Observable<BaseResponse> feedback(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user/updateinfo")
    Observable<BaseResponse<Object>> updateUserInfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("comment/getonecomment")
    Observable<BaseResponse<OneComment>> getOneComment(@FieldMap Map<String, String> map);

    /**
     * Map form of praise; fill it with uid, type, id_value, status and sign to match the
     * fixed-field form.
     */
    @FormUrlEncoded
    @POST("Praise/Praise")
    Observable<BaseResponse<Object>> praise(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user/update")
    Observable<BaseResponse<Object>> updatePassword(@FieldMap Map<String, String> map);

    /**
     * Shares search/index with searchMoreProduct, which keeps the result as an untyped Object
     * instead of ResponseSearch.
     */
    @FormUrlEncoded
    @POST("search/index")
    Observable<BaseResponse<ResponseSearch>> search(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("search/index")
    Observable<BaseResponse<Object>> searchMoreProduct(@FieldMap Map<String, String> map);

    /**
     * Posts to user/bind, yet reads the same ResponseAccountBindInfo type as getAccountBinInfo.
     */
    @FormUrlEncoded
    @POST("user/bind")
    Observable<BaseResponse<ResponseAccountBindInfo>> bindUserInfo(@FieldMap Map<String, String> map);

    /**
     * Shares user/getuserinfo with getUserInfo, which reads the result as UserInfo instead of
     * ResponseAccountBindInfo.
     */
    @FormUrlEncoded
    @POST("user/getuserinfo")
    Observable<BaseResponse<ResponseAccountBindInfo>> getAccountBinInfo(@FieldMap Map<String, String> map);

    /**
     * Posts to comment/NewComment, separate from GetComment and GetCommentList, and reads a
     * Comment list.
     */
    @FormUrlEncoded
    @POST("comment/NewComment")
    Observable<BaseResponse<List<Comment>>> getNewCommentList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user/getuserinfo")
    Observable<BaseResponse<UserInfo>> getUserInfo(@FieldMap Map<String, String> map);

    /**
     * Posts only uid and sign, to user/deleteuser.
     */
    @FormUrlEncoded
    @POST("user/deleteuser")
    Observable<BaseResponse<Object>> logout(@Field("uid") String uid, @Field("sign") String sign);

    @FormUrlEncoded
    @POST("index/version")
    Observable<BaseResponse<Version>> checkVersion(@FieldMap Map<String, String> map);

    /**
     * A GET with no envelope: the image value becomes the path relative to the base URL, and the
     * reply is read as an untyped Object.
     */
    @GET("{image}")
    Observable<Object> getImageInfo(@Path("image") String image);

    @FormUrlEncoded
    @POST("goods/getbuyurl")
    Observable<BaseResponse<List<BuyListItem>>> getBuyList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("article/gettoutiao")
    Observable<BaseResponse<List<MainBanner>>> getMainBanner(@FieldMap Map<String, String> map);

    /**
     * Posts to User/Sms and reads the result as VerifyCode.
     */
    @FormUrlEncoded
    @POST("User/Sms")
    Observable<BaseResponse<VerifyCode>> sendRegisterSms(@FieldMap Map<String, String> map);

    /**
     * The header sets max-stale to 60*60*24*3 = 259200 seconds, so if the OkHttp client has a
     * cache, a stored reply up to three days past expiry may answer the request; this only applies
     * because it is a GET with query parameters, as OkHttp does not cache POST replies.
     */
    @Headers("Cache-Control: public, max-stale=" + 60 * 60 * 24 * 3)
    @GET("goods/cate")
    Observable<BaseResponse<List<Category>>> getCate(@Query("version") String version, @Query("platform") String platform, @Query("sign") String sign);

    //---------------微信登录----------------------//
    @FormUrlEncoded
    @POST("oauth/weixin")
    Observable<WXRespnse> getWxToken(@FieldMap Map<String, String> map);

    /**
     * Overloads the form-POST getWxToken above by its parameter list: this one sends appid,
     * secret, code and grant_type as query parameters, and both read WXRespnse with no
     * BaseResponse envelope.
     */
    @GET("sns/oauth2/access_token")
    Observable<WXRespnse> getWxToken(@Query("appid") String appid, @Query("secret") String secret, @Query("code") String code, @Query("grant_type") String grantType);

    /**
     * Takes an access_token and openid and reads ResponseWxLogin directly, outside BaseResponse.
     */
    @GET("sns/userinfo")
    Observable<ResponseWxLogin> getWxInfo(@Query("access_token") String access_token, @Query("openid") String openid);


}
