/*
 * Declares, as a Retrofit service interface, the HTTP endpoints used by the settings screens and
 * several other features. Every method is a POST whose request body is its single RequestBody
 * argument, sent as given, to a path resolved against the Retrofit instance's base URL. Each
 * method returns an RxJava 1 Observable of CuscResult. Its type parameter is the payload shape:
 * String for acknowledgements and the unread count, a single bean for version and reservation
 * data, or a List of beans. No request is made until the Observable is subscribed, and the call
 * runs again for each subscription.
 */
package com.allavan.crmclientapp.android.modules.sz.api;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.sz.bean.AboutBean;
import com.allavan.crmclientapp.android.modules.sz.bean.CheckUpdateAppVO;
import com.allavan.crmclientapp.android.modules.sz.bean.SettingStatusBean;
import com.allavan.crmclientapp.android.modules.wxby.bean.ContactsListBean;
import com.allavan.crmclientapp.android.modules.wxby.bean.DateListBean;
import com.allavan.crmclientapp.android.modules.wxby.bean.ProductsBean;
import com.allavan.crmclientapp.android.modules.wxby.bean.ReservationBean;
import com.allavan.crmclientapp.android.modules.xxzx.bean.HomeFindBean;
import com.allavan.crmclientapp.android.modules.xxzx.bean.MessageNewsBean;

import rx.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Callers build each RequestBody themselves, so its media type and field names must match what the
 * path expects; this interface fixes neither. The paths have no leading slash, so they are
 * appended to the base URL's path instead of replacing it. fetchUnreadCount returns the count as a
 * String that callers must parse. getAboutList yields the AboutBean list that
 * AboutActivity.showAboutList classifies by codeValue. Prefixes differ between related calls, for
 * example appointments/ versus app-appointments/ for createBooking, so copy each path exactly when
 * adding or moving a method.
 */
public interface SettingApi {
    /**
     * 退出登录
     */
    @POST("users/user-logout")
    Observable<CuscResult<String>> logout(@Body RequestBody params);

    /**
     * 修改密码
     */
    @POST("users/user-pwd-update")
    Observable<CuscResult<String>> updatePassword(@Body RequestBody params);

    /**
     * 修改手机号-发送验证码
     */
    @POST("users/sendmsg-change-phone")
    Observable<CuscResult<String>> sendPhoneChangeCode(@Body RequestBody params);

    /**
     * 修改手机号
     */
    @POST("users/do-change-phone")
    Observable<CuscResult<String>> changePhone(@Body RequestBody params);

    /**
     * 消息中心
     */
    @POST("msg/select-messageinfo")
    Observable<CuscResult<List<MessageNewsBean>>> getMessages(@Body RequestBody params);

    /**
     * 获取最新消息
     */
    @POST("msg/select-new-messageinfo")
    Observable<CuscResult<List<MessageNewsBean>>> getNewMessages(@Body RequestBody params);

    /**
     * 消息通知设置
     */
    @POST("msg/setting")
    Observable<CuscResult<String>> setMessageSetting(@Body RequestBody params);

    /**
     * 更新消息
     */
    @POST("msg/update-messageinfo")
    Observable<CuscResult<String>> updateMessage(@Body RequestBody params);

    /**
     * 未读消息数
     */
    @POST("msg/select-unread-count")
    Observable<CuscResult<String>> fetchUnreadCount(@Body RequestBody params);

    /**
     * 检测app版本
     */
    @POST("version/select-verscode")
    Observable<CuscResult<CheckUpdateAppVO>> checkAppVersion(@Body RequestBody params);

    /**
     * 检测消息设置状态
     */
    @POST("msg/select-set-status")
    Observable<CuscResult<List<SettingStatusBean>>> getSettingStatus(@Body RequestBody params);

    /**
     * 按类型查询产品
     */
    @POST("product/select-by-type-All")
    Observable<CuscResult<List<ProductsBean.ProductpramVOSBean>>> getProductsByType(@Body RequestBody params);

    /**
     * 按网点查询项目产品
     */
    @POST("project/select-proj-by-siteId")
    Observable<CuscResult<List<ProductsBean>>> getProjectsBySite(@Body RequestBody params);

    /**
     * 按项目和品牌查询产品
     */
    @POST("product/select-prodby-projid-brand")
    Observable<CuscResult<List<ProductsBean.ProductpramVOSBean>>> getProductsByProjectBrand(@Body RequestBody params);

    /**
     * 获取预约时间
     */
    @POST("appointments/select/select-res-time")
    Observable<CuscResult<ReservationBean>> getReservationTime(@Body RequestBody params);

    /**
     * 编辑常用联系人
     */
    @POST("appointments/update-contact-by-userid")
    Observable<CuscResult<String>> updateContact(@Body RequestBody params);

    /**
     * 获取常用联系人
     */
    @POST("appointments/select-contact-by-userId")
    Observable<CuscResult<List<ContactsListBean>>> getContacts(@Body RequestBody params);

    /**
     * 添加联系人
     */
    @POST("appointments/insert-contact-by-all")
    Observable<CuscResult<String>> addContact(@Body RequestBody params);

    /**
     * 删除联系人
     */
    @POST("appointments/delete-contact-by-id")
    Observable<CuscResult<String>> deleteContact(@Body RequestBody params);

    /**
     * 创建预约
     */
    @POST("app-appointments/insert/insert-bespeak")
    Observable<CuscResult<String>> createBooking(@Body RequestBody params);

    /**
     * 获取日期列表
     */
    @POST("appointments/select/select-by-time-res")
    Observable<CuscResult<List<DateListBean>>> getDateList(@Body RequestBody params);

    /**
     * 设置cid
     */
    @POST("app-users/cid-set")
    Observable<CuscResult<String>> setCid(@Body RequestBody params);

    /**
     * 首页发现
     */
    @POST("index/discovered")
    Observable<CuscResult<List<HomeFindBean>>> getDiscoveredItems(@Body RequestBody params);


    /**
     * 获取关于页面数据
     */
    @POST("maintenance/select-up-codelist")
    Observable<CuscResult<List<AboutBean>>> getAboutList(@Body RequestBody params);
}
