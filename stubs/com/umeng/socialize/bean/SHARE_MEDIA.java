// Stand-in for Umeng share SHARE_MEDIA: the share platforms the code names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, WEIXIN, WEIXIN_CIRCLE
}
