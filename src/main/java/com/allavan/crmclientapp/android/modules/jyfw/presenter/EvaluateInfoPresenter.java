/*
 * Adds nothing to EvaluatePresenter; its constructor only hands the view to the parent.
 */
package com.allavan.crmclientapp.android.modules.jyfw.presenter;

import com.allavan.crmclientapp.android.modules.jyfw.contract.EvaluateContract;

/**
 * 救援评价：加载评价项并提交评分
 */
public class EvaluateInfoPresenter extends EvaluatePresenter {

    public EvaluateInfoPresenter(EvaluateContract.EvaluatePresenter view) {
        super(view);
    }
}
