/*
 * Defines the view and presenter pair for choosing a car. The presenter loads the car list, and
 * loads sites for a given car type id; the view receives each result to display.
 */
package com.allavan.crmclientapp.android.modules.tjgc.contract;

import com.allavan.crmclientapp.android.base.BasePresenter;
import com.allavan.crmclientapp.android.base.MvpView;
import com.allavan.crmclientapp.android.modules.tjgc.model.entity.ChooseCarEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface ChooseCarContract {
    /**
     * A model name arrives together with its sub-list of car entities, while sites arrive as maps
     * keyed by field name rather than as typed entities.
     */
    interface ChooseCarView extends MvpView<ChooseCarPresenter> {
        /**
         * 显示车型
         * @param modelName  车型名称
         * @param entities  车型子列表
         */
        void showCarSelection(String modelName, List<ChooseCarEntity> entities);

        /**
         * 展示网点
         */
        void showSiteList(ArrayList< Map<String,Object>> siteList);
    }


    interface ChooseCarPresenter extends BasePresenter {
        /**
         * 加载车辆列表
         */
        void loadCarList();

        /**
         * 加载网点信息
         */
        void loadSites(String carTypeId);
    }
}
