/*
 * Pairs the flow-query view and presenter: the presenter's queryFlow takes a vin, and the view
 * receives the decoded SimFlowQueryResDataVO through showFlowQueryResult.
 */
package com.allavan.crmclientapp.android.modules.llcx.contract;

import com.allavan.crmclientapp.android.base.BasePresenter;
import com.allavan.crmclientapp.android.base.MvpView;
import com.allavan.crmclientapp.android.modules.llcx.model.entity.SimFlowQueryResDataVO;

public interface FlowQueryContract {
    interface View2 extends MvpView<Presenter> {
        /**
         * 显示流量查询结果信息
         * @param resDataVO 数据
         */
        void showFlowQueryResult(SimFlowQueryResDataVO resDataVO);
    }

    interface Presenter extends BasePresenter{
        /**
         * 流量查询
         * @param vin
         */
        void queryFlow(String vin);
    }
}
