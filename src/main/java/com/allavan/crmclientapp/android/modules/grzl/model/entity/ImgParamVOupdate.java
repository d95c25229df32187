/*
 * Has the same two fields and unchecked accessors as ImgParamVO, but stands as its own type, so
 * the two cannot be swapped in method signatures.
 */
package com.allavan.crmclientapp.android.modules.grzl.model.entity;

/**
 * @desc: 修改头像参数（图片类型与Base64图片数据）
 */

public class ImgParamVOupdate {
    private String imgType;     //图片类型
    private String imgData;     //图片数据

    public String getImgType() {
        return imgType;
    }

    public void setImgType(String imgType) {
        this.imgType = imgType;
    }

    public String getImgData() {
        return imgData;
    }

    public void setImgData(String imgData) {
        this.imgData = imgData;
    }
}
