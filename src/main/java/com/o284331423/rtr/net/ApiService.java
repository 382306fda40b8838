/*
 * Declares the app's HTTP endpoints for Retrofit. RetrofitManager.getApiService builds a proxy of
 * this interface, and its requests run through the shared OkHttp client with that client's cache
 * and logging. Each method returns an RxJava Observable whose JSON reply Gson maps into a bean
 * class, and no request is sent until that Observable is subscribed. Relative paths resolve
 * against RetrofitManager.BASE_URL, while methods that give a full URL bypass it.
 */
package com.o284331423.rtr.net;

import com.o284331423.rtr.net.bean.AudioList;
import com.o284331423.rtr.net.bean.AudioSid;
import com.o284331423.rtr.net.bean.Banner;
import com.o284331423.rtr.net.bean.HitsPart;
import com.o284331423.rtr.net.bean.HomeMidVideo;
import com.o284331423.rtr.net.bean.ImageText;
import com.o284331423.rtr.net.bean.Login;
import com.o284331423.rtr.net.bean.Register;
import com.o284331423.rtr.net.bean.UpData;
import com.o284331423.rtr.net.bean.UpLoadImg;
import com.o284331423.rtr.net.bean.UploadHead;
import com.o284331423.rtr.net.bean.VerificationCode;
import com.o284331423.rtr.net.bean.Video;
import com.o284331423.rtr.net.bean.VideoList;
import com.o284331423.rtr.net.bean.VideoSet;
import com.o284331423.rtr.net.bean.WxAccessToken;
import com.o284331423.rtr.net.bean.WxLogin;
import com.o284331423.rtr.net.bean.WxPay;
import com.o284331423.rtr.net.bean.WxUrl;
import com.o284331423.rtr.net.bean.WxUserInfo;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * 接口
 */

public interface ApiService {


    /**
     * The leading slash makes Retrofit resolve this path from the host root instead of appending
     * it to the base URL's path, unlike the other relative paths here.
     */
    @GET("/IndexApp/indexAdv")
    Observable<Banner> getBanner();


    @GET("IndexApp/everydayPart") //首页中间轮播
    Observable<HomeMidVideo> getMidVideo();

    @GET("IndexApp/SeriesPart") //视频列表
    Observable<VideoList> getVideoList();

    /**
     * With FormUrlEncoded each Field argument becomes one form pair in the body, and ints are sent
     * as decimal text, so sid 3, pageSize 10 and pageCur 1 go out as sid=3&pageSize=10&pageCur=1.
     */
    @FormUrlEncoded
    @POST("AppUnrzAudio/findListUnrzAudio") //音频列表
    Observable<AudioList> getAudioList(@Field("sid") int sid, @Field("pageSize") int pageSize, @Field("pageCur")
            int pageCur);

    /**
     * There is no FormUrlEncoded and no Field here, so this POST goes out with an empty body and
     * the server sees only the path.
     */
    @POST("AppUnrzAudio/findListUnrzAudioSid") //音频id
    Observable<AudioSid> getAudioListSid();

    @FormUrlEncoded
    @POST("IndexApp/SeriesHitsPart")
    Observable<HitsPart> getHitsPart(@Field("sid") int sid);

    @FormUrlEncoded
    @POST("Activity/sendQiGuanCode")//获取验证码
    Observable<VerificationCode> getVerificationCode(@Field("tel") String tel);

    @FormUrlEncoded
    @POST("LoginApp/userTelLogin")//手机登录
    Observable<Login> loginPhone(@Field("tel") String tel, @Field("code") String code);

    /**
     * Retrofit leaves out any Field whose argument is null, so a null nickName or headImg is
     * absent from the form rather than sent as an empty value.
     */
    @FormUrlEncoded
    @POST("LoginApp/userUnioidLogin")//微信登录
    Observable<WxLogin> WxLogin(@Field("openid") String openid, @Field("unionid") String unionid, @Field
            ("sex") String sex, @Field("nickName") String nickName, @Field("headImg") String headImg);

    @FormUrlEncoded
    @POST("WxPay/createVipOrderAndroid") //获取微信支付 请求[微信端]
    Observable<WxPay> wxPayVip(@Field("useid") String userId, @Field("year") String year, @Field("ip") String
            ipStr);

    @FormUrlEncoded
    @POST("LoginApp/editUserHeader") //修改头像
    Observable<UploadHead> editHeader(@Field("uid") int uid, @Field("headImg") String headImg);

    @FormUrlEncoded
    @POST("LoginApp/updateXasnUserInfo") //修改信息
    Observable<UpData> upData(@Field("uid") int uid, @Field("realName") String realName, @Field("userIdentity")
            String userIdentity, @Field("tel") String tel, @Field("nickName") String nickName);


    /**
     * The full URL in the annotation overrides the base URL. The caller must build the
     * MultipartBody.Part with its form name and file name, because the part is sent unchanged.
     */
    @Multipart
    @POST("https://app.example/Upload/UploadImage") //上传图片
    Observable<UpLoadImg> uploadImage(@Part MultipartBody.Part image);

    @FormUrlEncoded
    @POST("IndexApp/SeriesDetail") //系列
    Observable<VideoSet> getVideoSet(@Field("sid") int sid, @Field("uid") int uid);

    @FormUrlEncoded
    @POST("IndexApp/findVideoContent") //视频
    Observable<Video> getVideo(@Field("id") String id, @Field("uid") int uid);

    @FormUrlEncoded
    @POST("IndexApp/findTextContent") //图文
    Observable<ImageText> getImage(@Field("id") String id);

    @GET("WxDev/WxQRCodeInfo") //生成微信二维码
    Observable<WxUrl> getWxUrl(@Query("uid") String uid);

    /**
     * The full URL sends this request straight to the WeChat OAuth service instead of the base
     * URL, yet it still passes through the shared client's interceptors and cache. All four values
     * travel as GET query parameters.
     */
    @GET("https://api.weixin.qq.com/sns/oauth2/access_token") //获取微信access_token
    Observable<WxAccessToken> getWXAccessToken(@Query("appid") String appId,
                                               @Query("secret") String secret,
                                               @Query("code") String code,
                                               @Query("grant_type") String type);

    @GET("https://api.weixin.qq.com/sns/userinfo") //获取微信用户信息
    Observable<WxUserInfo> getWxUserInfo(@Query("access_token") String accessToken,
                                         @Query("openid") String openid,
                                         @Query("lang") String lang);

    /**
     * Each map entry becomes one form field, so the caller chooses the field names, and an empty
     * map sends no fields at all.
     */
    @FormUrlEncoded
    @POST("LoginApp/userAccountLogin")//账号登录
    Observable<Login> login(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("LoginApp/userAccountReg")//账号注册
    Observable<Register> regAccount(@Field("userName") String userName, @Field("userPwd") String userPwd, @Field
            ("nickName") String nickName,
                                    @Field("tel") String tel, @Field("regip") String regip);
}
