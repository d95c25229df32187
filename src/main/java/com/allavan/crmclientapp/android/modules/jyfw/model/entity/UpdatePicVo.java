/*
 * Bundles a rescue ID, a picture type code and a list of image parameter objects for an upload.
 * toString renders all three as one braced line, using getlistStr to flatten the list.
 */
package com.allavan.crmclientapp.android.modules.jyfw.model.entity;

import com.allavan.crmclientapp.android.modules.grzl.model.entity.ImgParamVO;

import java.util.List;

/**
 * @desc:  救援图片上传实体
 */

public class UpdatePicVo {
    private String rescueId; //救援编号
    private String picCode; //图片类型
    private List<ImgParamVO> rescuePictureInfoList;//图片信息列表

    @Override
    public String toString() {
        // The list must be non-null here, because the for-each loop in getlistStr dereferences it.
        String s = getlistStr(rescuePictureInfoList);
        return "{" +
                "picCode=" + picCode  +
                ", rescueId=" + rescueId  +
                ", rescuePictureInfoList=[" +s +
                "]}";
    }

    /**
     * Strips carriage returns and line feeds from each element's toString, so every element fits
     * on one line. Each element is appended after ", ", then the leading separator is removed. For
     * elements A and B the loop builds ", A, B" and the method returns "A, B". An empty list
     * returns an empty string.
     */
    public String getlistStr(List<ImgParamVO> list){
        String s ="";
        for (ImgParamVO orderPictureInfo : list) {
            String ss = orderPictureInfo.toString();
            ss = ss.replaceAll("\r","");
            ss = ss.replaceAll("\n","");
            s = s+ ", " + ss;
        }
        s = s.replaceFirst(", ","");
        return s;
    }

    public String getRescueId() {
        return rescueId;
    }

    public void setRescueId(String rescueId) {
        this.rescueId = rescueId;
    }

    public String getPicCode() {
        return picCode;
    }

    public void setPicCode(String picCode) {
        this.picCode = picCode;
    }

    public List<ImgParamVO> getRescuePictureInfoList() {
        return rescuePictureInfoList;
    }

    public void setRescuePictureInfoList(List<ImgParamVO> rescuePictureInfoList) {
        this.rescuePictureInfoList = rescuePictureInfoList;
    }
}
