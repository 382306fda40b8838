/*
 * Holds the parsed reply of ApiService.getImage: a status code, a message, a teacher record and a
 * content record. Gson fills the private fields by reflection and matches JSON keys to field names
 * exactly, so the setters are not needed for parsing and a key spelled differently stays at its
 * default. DataBean keeps most values as Object, so their runtime class depends on the JSON rather
 * than on the declaration.
 */
package com.o284331423.rtr.net.bean;

public class ImageText {

    /**
     * This is a primitive int, so a missing key or a JSON null leaves 0. A fractional or
     * out-of-range number makes Gson fail the whole parse.
     */
    private int code;
    /**
     * Stays null when the reply carries no teacher object.
     */
    private TeacherBean teacher;
    private DataBean data;
    private String info;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public TeacherBean getTeacher() {
        return teacher;
    }

    public void setTeacher(TeacherBean teacher) {
        this.teacher = teacher;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * Teacher record whose numeric fields are plain ints. Unlike DataBean's values, they come back
     * typed and default to 0 when absent.
     */
    public static class TeacherBean {

        private int tid;
        private String teacherName;
        private String teacherDes;
        private String picfile;
        /**
         * This is an int, so a value above 2,147,483,647 does not fit and fails the parse. Digits
         * sent as a quoted string are still accepted and converted.
         */
        private int addtime;
        /**
         * The key name matches DataBean's ispass but is typed int here, so getIspass on the two
         * classes returns different kinds of value.
         */
        private int ispass;
        private String remark;

        public int getTid() {
            return tid;
        }

        public void setTid(int tid) {
            this.tid = tid;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public String getTeacherDes() {
            return teacherDes;
        }

        public void setTeacherDes(String teacherDes) {
            this.teacherDes = teacherDes;
        }

        public String getPicfile() {
            return picfile;
        }

        public void setPicfile(String picfile) {
            this.picfile = picfile;
        }

        public int getAddtime() {
            return addtime;
        }

        public void setAddtime(int addtime) {
            this.addtime = addtime;
        }

        public int getIspass() {
            return ispass;
        }

        public void setIspass(int ispass) {
            this.ispass = ispass;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }

    /**
     * Content record in which only teacherid, title and content are typed. Gson picks the class of
     * every other value from the JSON: numbers become Double, strings String, objects a Map,
     * arrays a List, and null stays null.
     */
    public static class DataBean {

        private int teacherid;
        private String title;
        private String content;

        /**
         * Returns whatever Gson built. With JSON "id": 12 this is the Double 12.0, so casting it
         * to Integer throws ClassCastException, while a quoted "12" comes back as a String.
         */
        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Object getCid() {
            return cid;
        }

        public void setCid(Object cid) {
            this.cid = cid;
        }

        public Object getSid() {
            return sid;
        }

        public void setSid(Object sid) {
            this.sid = sid;
        }

        public Object getDescriptions() {
            return descriptions;
        }

        public void setDescriptions(Object descriptions) {
            this.descriptions = descriptions;
        }

        /**
         * Unlike the Object getters around it, this returns an int, which is 0 when the key is
         * absent.
         */
        public int getTeacherid() {
            return teacherid;
        }

        public void setTeacherid(int teacherid) {
            this.teacherid = teacherid;
        }

        public Object getThumbpic() {
            return thumbpic;
        }

        public void setThumbpic(Object thumbpic) {
            this.thumbpic = thumbpic;
        }

        public Object getBannerpic() {
            return bannerpic;
        }

        public void setBannerpic(Object bannerpic) {
            this.bannerpic = bannerpic;
        }

        public Object getAudiourl() {
            return audiourl;
        }

        public void setAudiourl(Object audiourl) {
            this.audiourl = audiourl;
        }

        public Object getAudiotime() {
            return audiotime;
        }

        public void setAudiotime(Object audiotime) {
            this.audiotime = audiotime;
        }

        public Object getVideopic() {
            return videopic;
        }

        public void setVideopic(Object videopic) {
            this.videopic = videopic;
        }

        public Object getVideourl() {
            return videourl;
        }

        public void setVideourl(Object videourl) {
            this.videourl = videourl;
        }

        public Object getVideotime() {
            return videotime;
        }

        public void setVideotime(Object videotime) {
            this.videotime = videotime;
        }

        public Object getFileurl() {
            return fileurl;
        }

        public void setFileurl(Object fileurl) {
            this.fileurl = fileurl;
        }

        /**
         * yjprice and price come back as Double when numeric, so a whole price of 10 prints as
         * 10.0 in string concatenation and 9.9 prints as 9.9.
         */
        public Object getYjprice() {
            return yjprice;
        }

        public void setYjprice(Object yjprice) {
            this.yjprice = yjprice;
        }

        public Object getPrice() {
            return price;
        }

        public void setPrice(Object price) {
            this.price = price;
        }

        public Object getIsvipzk() {
            return isvipzk;
        }

        public void setIsvipzk(Object isvipzk) {
            this.isvipzk = isvipzk;
        }

        public Object getVipfee() {
            return vipfee;
        }

        public void setVipfee(Object vipfee) {
            this.vipfee = vipfee;
        }

        public Object getSales() {
            return sales;
        }

        public void setSales(Object sales) {
            this.sales = sales;
        }

        public Object getIsfree() {
            return isfree;
        }

        public void setIsfree(Object isfree) {
            this.isfree = isfree;
        }

        public Object getIsvipfree() {
            return isvipfree;
        }

        public void setIsvipfree(Object isvipfree) {
            this.isvipfree = isvipfree;
        }

        public Object getIspass() {
            return ispass;
        }

        public void setIspass(Object ispass) {
            this.ispass = ispass;
        }

        public Object getIscommend() {
            return iscommend;
        }

        public void setIscommend(Object iscommend) {
            this.iscommend = iscommend;
        }

        public Object getIstop() {
            return istop;
        }

        public void setIstop(Object istop) {
            this.istop = istop;
        }

        /**
         * This is Object here but int in TeacherBean, so a number arrives as a Double; for
         * example, 1500000000 prints as 1.5E9 through its toString.
         */
        public Object getAddtime() {
            return addtime;
        }

        public void setAddtime(Object addtime) {
            this.addtime = addtime;
        }

        public Object getSorts() {
            return sorts;
        }

        public void setSorts(Object sorts) {
            this.sorts = sorts;
        }

        public Object getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(Object updatetime) {
            this.updatetime = updatetime;
        }

        public Object getHits() {
            return hits;
        }

        public void setHits(Object hits) {
            this.hits = hits;
        }

        /**
         * This is the only camel-case key in this block. The JSON must spell it configHits
         * exactly, since no alternative names are declared.
         */
        public Object getConfigHits() {
            return configHits;
        }

        public void setConfigHits(Object configHits) {
            this.configHits = configHits;
        }

        public Object getIspost() {
            return ispost;
        }

        public void setIspost(Object ispost) {
            this.ispost = ispost;
        }

        public Object getPosttime() {
            return posttime;
        }

        public void setPosttime(Object posttime) {
            this.posttime = posttime;
        }

        /**
         * content is typed String, so a JSON string is used as is and a missing key leaves null.
         */
        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * These Object fields sit after the accessors, but Gson reads fields wherever they are
         * declared, so their position has no effect on parsing.
         */
        private Object id;
        private Object cid;
        private Object sid;
        private Object descriptions;
        private Object thumbpic;
        private Object bannerpic;
        private Object audiourl;
        private Object audiotime;
        private Object videopic;
        private Object videourl;
        private Object videotime;
        private Object fileurl;
        private Object yjprice;
        private Object price;
        private Object isvipzk;
        private Object vipfee;
        private Object sales;
        private Object isfree;
        private Object isvipfree;
        private Object ispass;
        private Object iscommend;
        private Object istop;
        private Object addtime;
        private Object sorts;
        private Object updatetime;
        /**
         * hits and sales come back as Double when numeric, so cast them to Number and read
         * intValue or doubleValue rather than casting to Integer.
         */
        private Object hits;
        private Object configHits;
        private Object ispost;
        private Object posttime;

    }
}
