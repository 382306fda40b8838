package com.o284331423.rtr.net.bean;

/**
 * data.url is absent for an account not bound to WeChat.
 */
public class WxUrl {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
