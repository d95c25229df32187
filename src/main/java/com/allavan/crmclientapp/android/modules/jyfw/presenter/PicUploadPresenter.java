/*
 * Uploads the pictures taken for one rescue. showPics receives a list of PicInfo entries and the
 * rescue id, and builds one request per entry carrying one to three images. Each image path has
 * its line breaks stripped and is converted with ImageUtils.bitmapToString before it is wrapped in
 * a jpg ImgParamVO. Requests run on the io scheduler and report back on the main thread through
 * view.uploadPic: "成功" for code "00000", "失败" on error. attachView must run first because it sets
 * view, and detachView clears the collected subscriptions.
 */
package com.allavan.crmclientapp.android.modules.jyfw.presenter;

import com.allavan.crmclientapp.android.base.BasePresenter2;
import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.grzl.model.entity.ImgParamVO;
import com.allavan.crmclientapp.android.modules.jyfw.contract.PicUploadContract;
import com.allavan.crmclientapp.android.modules.jyfw.model.entity.PicInfo;
import com.allavan.crmclientapp.android.modules.jyfw.model.entity.UpdatePicVo;
import com.allavan.crmclientapp.android.modules.jyfw.model.repository.RescueSiteRepositoryImpl;
import com.allavan.crmclientapp.android.util.ImageUtils;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;
import rx.Subscription;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class PicUploadPresenter extends BasePresenter2 implements PicUploadContract.PicUploadView {

    /**
     * Callback target set in attachView. Every request reports its result through its uploadPic
     * method, so it is null until attachView has run.
     */
    private PicUploadContract.PicUploadPresenter view;

    /**
     * Collects every upload started by showPics so that detachView can unsubscribe all of them at
     * once.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void showPics(List<PicInfo> pics, String rescueId) {
        UpdatePicVo updatePic = new UpdatePicVo();
        updatePic.setRescueId(rescueId);
        // one upload request per entry, carrying as many pictures as its index says
        for (int i = 0; i < pics.size(); i++) {
            PicInfo picInfo = pics.get(i);
            // picCode carries the entry's state as a string, so state 2 becomes "2".
            updatePic.setPicCode(String.valueOf(picInfo.getState()));
            // index 1 uses picPath1, index 2 adds picPath2, and index 3 adds picPath3. Any other
            // index sends no request and produces no callback.
            switch (picInfo.getIndex()) {
                case 1:
                    List<ImgParamVO> imgParamVOS = new ArrayList<>();
                    ImgParamVO imgParam = new ImgParamVO();
                    imgParam.setImgType("jpg");
                    // CRLF pairs are removed first, then lone CR and LF, so no line break
                    // survives; for example "ab\r\ncd\ne" becomes "abcde".
                    String imgData = picInfo.getPicPath1().replaceAll("\r\n", "");
                    imgData = imgData.replaceAll("\r", "");
                    imgData = imgData.replaceAll("\n", "");
                    // The cleaned path string is passed to bitmapToString, and its result is
                    // stored as the image data.
                    imgParam.setImgData(ImageUtils.bitmapToString(imgData));
                    imgParamVOS.add(imgParam);
                    updatePic.setRescuePictureInfoList(imgParamVOS);
                    // The request body is a map with the single key "ntspRescuePictureInfoVo",
                    // holding the whole UpdatePicVo.
                    SortedMap params = new TreeMap<>();
                    params.put("ntspRescuePictureInfoVo", updatePic);
                    Subscription subscription = RescueSiteRepositoryImpl.getInstance().deleteRescue(params)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(com.baronzhang.android.library.a.d_2.a())
                            .subscribe(new Subscriber() {
                                // Completion needs no action, because the outcome is already
                                // reported from onNext or onError.
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    // A failure is reported for this entry only. The requests for
                                    // other entries are independent and report separately.
                                    view.uploadPic("失败");
                                    com.d.b.a_2.e(e.toString()+"3333333");

                                }

                                @Override
                                public void onNext(Object o) {
                                    CuscResult<String> result = (CuscResult<String>) o;
                                    handleResult(result);
                                }

                                public void handleResult(CuscResult<String> result) {
                                    // Only code "00000" reports "成功". Any other code ends the
                                    // request without a callback to the view, so the caller hears
                                    // nothing for that entry.
                                    if (result.getCode().equals("00000")) {
                                        view.uploadPic("成功");
                                    }
                                }
                            });
                    // Added so that detachView can cancel the request if the view goes away before
                    // the response arrives.
                    subscriptions.add(subscription);
                    break;
                case 2:
                    // Same request as index 1 but with two images, taken from picPath1 and
                    // picPath2 in that order.
                    List<ImgParamVO> imgParamVOS2 = new ArrayList<>();
                    ImgParamVO imgParam2 = new ImgParamVO();
                    imgParam2.setImgType("jpg");
                    String imgData2 = picInfo.getPicPath1().replaceAll("\r\n", "");
                    imgData2 = imgData2.replaceAll("\r", "");
                    imgData2 = imgData2.replaceAll("\n", "");
                    imgParam2.setImgData(ImageUtils.bitmapToString(imgData2));
                    imgParamVOS2.add(imgParam2);
                    // Second image of the pair, built and cleaned the same way from picPath2.
                    ImgParamVO imgParam3 = new ImgParamVO();
                    imgParam3.setImgType("jpg");
                    String imgData3 = picInfo.getPicPath2().replaceAll("\r\n", "");
                    imgData3 = imgData3.replaceAll("\r", "");
                    imgData3 = imgData3.replaceAll("\n", "");
                    imgParam3.setImgData(ImageUtils.bitmapToString(imgData3));
                    imgParamVOS2.add(imgParam3);
                    updatePic.setRescuePictureInfoList(imgParamVOS2);
                    SortedMap params2 = new TreeMap<>();
                    params2.put("ntspRescuePictureInfoVo", updatePic);
                    Subscription subscription2 = RescueSiteRepositoryImpl.getInstance().deleteRescue(params2)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(com.baronzhang.android.library.a.d_2.a())
                            .subscribe(new Subscriber() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    view.uploadPic("失败");

                                }

                                @Override
                                public void onNext(Object o) {
                                    CuscResult<String> result = (CuscResult<String>) o;
                                    handleResult(result);
                                }

                                public void handleResult(CuscResult<String> result) {
                                    // Success and failure are reported as in the index 1 branch.
                                    if (result.getCode().equals("00000")) {
                                        view.uploadPic("成功");
                                    }
                                }
                            });
                    subscriptions.add(subscription2);
                    break;
                case 3:
                    // Three images, taken from picPath1, picPath2 and picPath3 and kept in that
                    // order in the list sent.
                    List<ImgParamVO> imgParamVOS3 = new ArrayList<>();
                    ImgParamVO imgParam4 = new ImgParamVO();
                    imgParam4.setImgType("jpg");
                    String imgData4 = picInfo.getPicPath1().replaceAll("\r\n", "");
                    imgData4 = imgData4.replaceAll("\r", "");
                    imgData4 = imgData4.replaceAll("\n", "");
                    imgParam4.setImgData(ImageUtils.bitmapToString(imgData4));
                    imgParamVOS3.add(imgParam4);
                    ImgParamVO imgParam5 = new ImgParamVO();
                    imgParam5.setImgType("jpg");
                    String imgData5 = picInfo.getPicPath2().replaceAll("\r\n", "");
                    imgData5 = imgData5.replaceAll("\r", "");
                    imgData5 = imgData5.replaceAll("\n", "");
                    imgParam5.setImgData(ImageUtils.bitmapToString(imgData5));
                    imgParamVOS3.add(imgParam5);
                    ImgParamVO imgParam6 = new ImgParamVO();
                    imgParam6.setImgType("jpg");
                    String imgData6 = picInfo.getPicPath3().replaceAll("\r\n", "");
                    imgData6 = imgData6.replaceAll("\r", "");
                    imgData6 = imgData6.replaceAll("\n", "");
                    imgParam6.setImgData(ImageUtils.bitmapToString(imgData6));
                    imgParamVOS3.add(imgParam6);
                    updatePic.setRescuePictureInfoList(imgParamVOS3);
                    SortedMap params3 = new TreeMap<>();
                    params3.put("ntspRescuePictureInfoVo", updatePic);
                    Subscription subscription3 = RescueSiteRepositoryImpl.getInstance().deleteRescue(params3)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(com.baronzhang.android.library.a.d_2.a())
                            .subscribe(new Subscriber() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    view.uploadPic("失败");

                                }

                                @Override
                                public void onNext(Object o) {
                                    CuscResult<String> result = (CuscResult<String>) o;
                                    handleResult(result);
                                }

                                public void handleResult(CuscResult<String> result) {
                                    // Result handling is identical to the other two branches.
                                    if (result.getCode().equals("00000")) {
                                        view.uploadPic("成功");
                                    }
                                }
                            });
                    subscriptions.add(subscription3);
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public void attachView() {
        // Casts whatever getView returns to the callback type. showPics relies on this having run
        // before any response arrives.
        view = (PicUploadContract.PicUploadPresenter) getView();
    }

    @Override
    public void detachView() {
        // CompositeSubscription.clear unsubscribes every pending upload and empties the set, so no
        // uploadPic call arrives after detach. The container stays usable for later uploads.
        subscriptions.clear();
    }
}
