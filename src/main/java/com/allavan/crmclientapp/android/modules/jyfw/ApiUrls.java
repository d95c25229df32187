/*
 * Relative request paths for the rescue service, kept as string constants with no leading slash
 * and no host part. Each constant holds just the path segment for one request: site selection,
 * rescue order queries, scoring lists, progress lookups, evaluation, cancellation, deletion, and
 * picture upload or removal.
 */
package com.allavan.crmclientapp.android.modules.jyfw;

public class ApiUrls {

    //选择网点接口
    public static final String querySiteSelectionPath = "sites/query-site-selection";  //选择网点

    //查看之前进度
    public static final String queryRescuePath = "rescues/query-rescue";       //查询救援单

    //评分列表
    public static final String selectByEvaluateNamePath = "rescues/select/By-evaluateName";   //评分列表

    //查看救援车进度
    public static final String queryRescueInfoPath = "rescues/query-rescueinfo";  //查看救援车进度
    /**
     * A separate path from queryRescueInfoPath, for looking up rescue vehicle progress by
     * telephone.
     */
    public static final String telephoneRescueInfoPath = "rescues/telephone-rescueinfo";//电话查询救援车进度

    //删除救援车
    public static final String deleteRescueInfoPath = "rescues/delete-rescueinfo";

    //施救评价
    public static final String selectiveNtspRescueEvaluateInfoPath = "rescues/selective-NtspRescueEvaluateInfo";

    //取消救援
    public static final String cancelRescueInfoPath = "rescues/cancel-rescueinfo";

    public static final String blankPath = "";

    //上传救援车现场照片
    public static final String insertRescuePicturePath = "rescues/insert-rescuePictureInfo"; //救援车上传图片

    //删除救援车现场照片
    public static final String deleteRescuePicturePath = "rescues/delete-rescue-picture";  //删除一次救援的图片

}
