/*
 * Pairs a recommendation form view with its presenter. The view exposes the entered name and
 * phone, the chosen car's id and type, and the chosen site number, and close ends the form. The
 * presenter's one method is what the view calls once input has passed its checks.
 */
package com.allavan.crmclientapp.android.modules.tjgc.contract;

import com.allavan.crmclientapp.android.base.BasePresenter;
import com.allavan.crmclientapp.android.base.MvpView;

public interface RecommendContract {
    interface RecommendView extends MvpView<RecommendPresenter> {
        /**
         * 获取用户输入的姓名
         */
        String getName();

        /**
         * 获取用户输入的手机号
         */
        String getPhone();

        /**
         * 获取用户选择期望购买车型的id
         */
        String getCarId();

        /**
         * 获取用户选择期望购买车型的CarType
         */
        String getCarType();

        /**
         * 获取用户选择意向网点的siteNo
         */
        String getSiteNo();

        /**
         * 关闭当前View
         */
        void close();

    }

    interface RecommendPresenter extends BasePresenter {
        /**
         * 显示提交完成提示
         */
        void showToast(String name);
    }
}
