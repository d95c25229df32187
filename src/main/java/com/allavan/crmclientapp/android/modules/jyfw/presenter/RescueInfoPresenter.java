/*
 * Handles the in-progress stage of rescues: it loads the list of ongoing rescue orders and uploads
 * photos for one rescue. showProcessDone fetches the first page of orders with status 1 and ends
 * the loading state through onNoteSaved once a result or an error arrives. showProcessPics walks a
 * list of PicInfo, turns one to three file paths per entry into image records, sends one request
 * per entry and reports each outcome with submitProcessNote. The view is set only by attachView,
 * and detachView clears pending requests through the shared CompositeSubscription.
 */
package com.allavan.crmclientapp.android.modules.jyfw.presenter;

import com.allavan.crmclientapp.android.base.BasePresenter2;
import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.grzl.model.entity.ImgParamVO;
import com.allavan.crmclientapp.android.modules.jyfw.contract.RescueProcessContract;
import com.allavan.crmclientapp.android.modules.jyfw.model.entity.PicInfo;
import com.allavan.crmclientapp.android.modules.jyfw.model.entity.RescueInfo;
import com.allavan.crmclientapp.android.modules.jyfw.model.entity.UpdatePicVo;
import com.allavan.crmclientapp.android.modules.jyfw.model.repository.RescueSiteRepositoryImpl;
import com.allavan.crmclientapp.android.util.ImageUtils;

import rx.Subscriber;
import rx.Subscription;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;
import rx.subscriptions.CompositeSubscription;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * @Description:救援中处理
 */

public class RescueInfoPresenter extends BasePresenter2 implements RescueProcessContract.RescueProcessView {

    /**
     * Holds the object taken from getView() in attachView; it is null before that call.
     */
    private RescueProcessContract.RescueProcessPresenter view;
    private CompositeSubscription subscriptions;

    public RescueInfoPresenter() {
        subscriptions = new CompositeSubscription();
    }

    @Override
    public void showProcessDone() {
        // loadProcessList starts the loading state; the reply ends it through onNoteSaved.
        view.loadProcessList();
        SortedMap<String,String> params = new TreeMap<>();
        // The query is fixed: status 1 and page 1 on every call.
        params.put("status","1");
        params.put("pageNumber","1");
        Subscription subscription = RescueSiteRepositoryImpl.getInstance().queryRescues(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.baronzhang.android.library.a.d_2.a())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((CuscResult<List<RescueInfo>>) o);
                    }

                    public void handleResult(CuscResult<List<RescueInfo>> result){
                        // The list reaches showProcessList only for code 00000, but onNoteSaved
                        // runs for any code, so the loading state ends even when no list is shown.
                        if(result.getCode().equals("00000")) {
                            view.showProcessList(result.getResult());
                        }
                        view.onNoteSaved();
                    }

                    // Nothing happens on completion because onNoteSaved already ran in
                    // handleResult; onError calls it instead when no result arrives.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onNoteSaved();
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * 处理图片信息
     */

    @Override
    public void showProcessPics(List<PicInfo> picInfos,String rescueId) {
        // One UpdatePicVo is created for the whole call: rescueId is set once, while picCode and
        // the picture list are overwritten on every pass of the loop.
        UpdatePicVo updatePicVo = new UpdatePicVo();
        updatePicVo.setRescueId(rescueId);
        // An empty list sends no request and gives the view no callback; otherwise each PicInfo
        // sends its own request, so the view can get several submitProcessNote calls.
        for (int i=0;i<picInfos.size();i++){
            PicInfo picInfo = picInfos.get(i);
            // picCode is the entry's state as text; for example, state 2 gives "2".
            updatePicVo.setPicCode(String.valueOf(picInfo.getState()));
            // The case chosen sets how many paths are read: index 1 uses picPath1, index 2 uses
            // picPath1 and picPath2, index 3 uses all three. Any other index sets picCode but
            // sends nothing.
            switch (picInfo.getIndex())
            {
                case 1:
                    List<ImgParamVO> imgs1 = new ArrayList();
                    ImgParamVO img1 = new ImgParamVO();
                    img1.setImgType("jpg");
                    // Every carriage return and line feed is stripped from the path before it is
                    // passed to ImageUtils.bitmapToString, whose returned string becomes the jpg
                    // image data. A null path throws in replaceAll on the calling thread, so no
                    // request is sent for this entry or any later one.
                    img1.setImgData(ImageUtils.bitmapToString(picInfo.getPicPath1()
                            .replaceAll("\r\n","").replaceAll("\r","").replaceAll("\n","")));
                    imgs1.add(img1);
                    updatePicVo.setRescuePictureInfoList(imgs1);
                    SortedMap<String,Object> params1 = new TreeMap<>();
                    // The picture record travels under the single key ntspRescuePictureInfoVo and
                    // is sent through deleteRescue.
                    params1.put("ntspRescuePictureInfoVo",updatePicVo);
                    Subscription subscription = RescueSiteRepositoryImpl.getInstance().deleteRescue(params1)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(com.baronzhang.android.library.a.d_2.a())
                            .subscribe(new Subscriber() {
                                @Override
                                public void onNext(Object o) {
                                    handleResult((CuscResult<String>) o);
                                }

                                public void handleResult(CuscResult<String> result){
                                    // Only code 00000 reports the success string; another code
                                    // gives no callback, while an error reports the failure string
                                    // through the same submitProcessNote.
                                    if(result.getCode().equals("00000")) {
                                        view.submitProcessNote("成功");
                                    }
                                }

                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    view.submitProcessNote("失败");
                                    com.d.b.a_2.e(e.toString() + "3333333");
                                }
                            });
                    // Each entry's subscription joins the composite, so detachView cancels uploads
                    // that are still pending.
                    subscriptions.add(subscription);
                    break;
                case 2:
                    List<ImgParamVO> imgs2 = new ArrayList();
                    ImgParamVO img2 = new ImgParamVO();
                    ImgParamVO img3 = new ImgParamVO();
                    img2.setImgType("jpg");
                    img3.setImgType("jpg");
                    // Two images in path order: picPath1 first, then picPath2.
                    img2.setImgData(ImageUtils.bitmapToString(picInfo.getPicPath1()
                            .replaceAll("\r\n","").replaceAll("\r","").replaceAll("\n","")));
                    img3.setImgData(ImageUtils.bitmapToString(picInfo.getPicPath2()
                            .replaceAll("\r\n","").replaceAll("\r","").replaceAll("\n","")));
                    imgs2.add(img2);
                    imgs2.add(img3);
                    // The new two-image list replaces any list an earlier pass stored.
                    updatePicVo.setRescuePictureInfoList(imgs2);

                    SortedMap<String,Object> params2 = new TreeMap<>();
                    params2.put("ntspRescuePictureInfoVo",updatePicVo);
                    Subscription subscription2 = RescueSiteRepositoryImpl.getInstance().deleteRescue(params2)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(com.baronzhang.android.library.a.d_2.a())
                            .subscribe(new Subscriber() {
                                @Override
                                public void onNext(Object o) {
                                    handleResult((CuscResult<String>) o);
                                }

                                public void handleResult(CuscResult<String> result){
                                    if(result.getCode().equals("00000")) {
                                        view.submitProcessNote("成功");
                                    }
                                }

                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Here the error path reports to the view and makes no other
                                    // call.
                                    view.submitProcessNote("失败");
                                }
                            });
                    subscriptions.add(subscription2);
                    break;
                case 3:
                    List<ImgParamVO> imgs3 = new ArrayList();
                    ImgParamVO img4 = new ImgParamVO();
                    img4.setImgType("jpg");
                    // Three images, again in path order picPath1, picPath2, picPath3, each with
                    // the same line-break stripping.
                    img4.setImgData(ImageUtils.bitmapToString(picInfo.getPicPath1()
                            .replaceAll("\r\n","").replaceAll("\r","").replaceAll("\n","")));
                    imgs3.add(img4);
                    ImgParamVO img5 = new ImgParamVO();
                    img5.setImgType("jpg");
                    img5.setImgData(ImageUtils.bitmapToString(picInfo.getPicPath2()
                            .replaceAll("\r\n","").replaceAll("\r","").replaceAll("\n","")));
                    imgs3.add(img5);
                    ImgParamVO img6 = new ImgParamVO();
                    img6.setImgType("jpg");
                    img6.setImgData(ImageUtils.bitmapToString(picInfo.getPicPath3()
                            .replaceAll("\r\n","").replaceAll("\r","").replaceAll("\n","")));
                    imgs3.add(img6);
                    updatePicVo.setRescuePictureInfoList(imgs3);
                    SortedMap<String,Object> params3 = new TreeMap<>();
                    params3.put("ntspRescuePictureInfoVo",updatePicVo);
                    Subscription subscription3 = RescueSiteRepositoryImpl.getInstance().deleteRescue(params3)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(com.baronzhang.android.library.a.d_2.a())
                            .subscribe(new Subscriber() {
                                @Override
                                public void onNext(Object o) {
                                    handleResult((CuscResult<String>) o);
                                }

                                public void handleResult(CuscResult<String> result){
                                    if(result.getCode().equals("00000")) {
                                        view.submitProcessNote("成功");
                                    }
                                }

                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Outcome handling matches cases 1 and 2: the success text on
                                    // 00000, the failure text on error.
                                    view.submitProcessNote("失败");
                                }
                            });
                    subscriptions.add(subscription3);
                    break;
            }

        }

    }

    @Override
    public void attachView() {
        // Must run before showProcessDone, which touches view at once, and before any reply
        // reaches the callbacks of showProcessPics.
        view = (RescueProcessContract.RescueProcessPresenter) getView();
    }

    @Override
    public void detachView() {
        // clear() cancels pending list and upload requests and keeps the composite usable for
        // later calls.
        subscriptions.clear();
    }
}
