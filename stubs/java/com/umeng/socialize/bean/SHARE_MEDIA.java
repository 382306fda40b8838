// Stand-in for UMeng share: the platforms a share can go to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    SINA, WEIXIN, WEIXIN_CIRCLE
}
