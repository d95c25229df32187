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

import retrofit2.a.a_2;
import retrofit2.a.o;

/**
 * Every call takes the whole request as one RequestBody, so callers build and encode the payload
 * themselves. Each response is wrapped in CuscResult, and only the payload type changes between
 * methods. The path string in each annotation is the only link to the server endpoint, so renaming
 * one changes which endpoint is hit. Methods that only confirm an action return a String payload;
 * the list and query methods return typed beans. Keep each path exactly as the server expects it,
 * including its case and separators.
 */
public interface SettingApi {
    /**
     * 退出登录
     */
    @o(a = "users/user-logout")
    Observable<CuscResult<String>> logout(@a_2 RequestBody params);

    /**
     * 修改密码
     */
    @o(a = "users/user-pwd-update")
    Observable<CuscResult<String>> updatePassword(@a_2 RequestBody params);

    /**
     * 修改手机号-发送验证码
     */
    @o(a = "users/sendmsg-change-phone")
    Observable<CuscResult<String>> sendPhoneChangeCode(@a_2 RequestBody params);

    /**
     * 修改手机号
     */
    @o(a = "users/do-change-phone")
    Observable<CuscResult<String>> changePhone(@a_2 RequestBody params);

    /**
     * 消息中心
     */
    @o(a = "msg/select-messageinfo")
    Observable<CuscResult<List<MessageNewsBean>>> getMessages(@a_2 RequestBody params);

    /**
     * 获取最新消息
     */
    @o(a = "msg/select-new-messageinfo")
    Observable<CuscResult<List<MessageNewsBean>>> getNewMessages(@a_2 RequestBody params);

    /**
     * 消息通知设置
     */
    @o(a = "msg/setting")
    Observable<CuscResult<String>> setMessageSetting(@a_2 RequestBody params);

    /**
     * 更新消息
     */
    @o(a = "msg/update-messageinfo")
    Observable<CuscResult<String>> updateMessage(@a_2 RequestBody params);

    /**
     * 未读消息数
     */
    @o(a = "msg/select-unread-count")
    Observable<CuscResult<String>> fetchUnreadCount(@a_2 RequestBody params);

    /**
     * 检测app版本
     */
    @o(a = "version/select-verscode")
    Observable<CuscResult<CheckUpdateAppVO>> checkAppVersion(@a_2 RequestBody params);

    /**
     * 检测消息设置状态
     */
    @o(a = "msg/select-set-status")
    Observable<CuscResult<List<SettingStatusBean>>> getSettingStatus(@a_2 RequestBody params);

    /**
     * 按类型查询产品
     */
    @o(a = "product/select-by-type-All")
    Observable<CuscResult<List<ProductsBean.ProductpramVOSBean>>> getProductsByType(@a_2 RequestBody params);

    /**
     * 按网点查询项目产品
     */
    @o(a = "project/select-proj-by-siteId")
    Observable<CuscResult<List<ProductsBean>>> getProjectsBySite(@a_2 RequestBody params);

    /**
     * 按项目和品牌查询产品
     */
    @o(a = "product/select-prodby-projid-brand")
    Observable<CuscResult<List<ProductsBean.ProductpramVOSBean>>> getProductsByProjectBrand(@a_2 RequestBody params);

    /**
     * 获取预约时间
     */
    @o(a = "appointments/select/select-res-time")
    Observable<CuscResult<ReservationBean>> getReservationTime(@a_2 RequestBody params);

    /**
     * 编辑常用联系人
     */
    @o(a = "appointments/update-contact-by-userid")
    Observable<CuscResult<String>> updateContact(@a_2 RequestBody params);

    /**
     * 获取常用联系人
     */
    @o(a = "appointments/select-contact-by-userId")
    Observable<CuscResult<List<ContactsListBean>>> getContacts(@a_2 RequestBody params);

    /**
     * 添加联系人
     */
    @o(a = "appointments/insert-contact-by-all")
    Observable<CuscResult<String>> addContact(@a_2 RequestBody params);

    /**
     * 删除联系人
     */
    @o(a = "appointments/delete-contact-by-id")
    Observable<CuscResult<String>> deleteContact(@a_2 RequestBody params);

    /**
     * 创建预约
     */
    @o(a = "app-appointments/insert/insert-bespeak")
    Observable<CuscResult<String>> createBooking(@a_2 RequestBody params);

    /**
     * 获取日期列表
     */
    @o(a = "appointments/select/select-by-time-res")
    Observable<CuscResult<List<DateListBean>>> getDateList(@a_2 RequestBody params);

    /**
     * 设置cid
     */
    @o(a = "app-users/cid-set")
    Observable<CuscResult<String>> setCid(@a_2 RequestBody params);

    /**
     * 首页发现
     */
    @o(a = "index/discovered")
    Observable<CuscResult<List<HomeFindBean>>> getDiscoveredItems(@a_2 RequestBody params);


    /**
     * 获取关于页面数据
     */
    @o(a = "maintenance/select-up-codelist")
    Observable<CuscResult<List<AboutBean>>> getAboutList(@a_2 RequestBody params);
}
