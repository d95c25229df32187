/*
 * Holds a logistics reply as plain beans: a code and message at the top, and the record's details
 * two levels down under xml and then map. Every detail value is a String kept as received, with no
 * parsing or validation. A field that was never set stays null, because none has an initializer.
 * Reading a detail means calling getXml().getMap() and then a getter, and either of the first two
 * steps can return null.
 */
package com.allavan.crmclientapp.android.modules.xsddcx.model.entity;

public class LogisticsResponse {

    /**
     * These belong to the wrapped response object and are separate from the code on the enclosing
     * CuscResult, which is the one LogisticsPresenterImpl tests before showing anything.
     */
    private String code;
    private String message;
    /**
     * Null until set, so callers must check it before calling getMap.
     */
    private XmlBean xml;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored reference itself, so changes made through the returned XmlBean are seen
     * by this response.
     */
    public XmlBean getXml() {
        return xml;
    }

    public void setXml(XmlBean xml) {
        this.xml = xml;
    }

    /**
     * Declared static, so an XmlBean can be created without an enclosing LogisticsResponse, as
     * bean-style deserializers need for nested types.
     */
    public static class XmlBean {

        /**
         * The only content of XmlBean; it carries all detail fields and is null when unset.
         */
        private MapBean map;

        public MapBean getMap() {
            return map;
        }

        public void setMap(MapBean map) {
            this.map = map;
        }

        /**
         * A flat record of 32 String fields, each with a plain getter and setter.
         * XsddcxDetailDataEntity declares the same 32 names, but there 31 of them default to empty
         * strings instead of null.
         */
        public static class MapBean {

            /**
             * Same key name that LogisticsPresenterImpl puts in the request map when asking for
             * this record.
             */
            private String vin;
            private String ysdh;
            private String ckzl;
            private String startbc;
            private String endbc;
            private String atimechu;
            private String fjsj;
            private String fysj;
            private String jfsj;
            private String ysfs;
            private String yhmc;
            private String jsdz;
            private String lxr;
            private String lxdh;
            private String qyd;
            private String ydd;
            private String ddrq;
            private String yjddrq;
            private String khdm;
            private String ysdwdm;
            private String jzch;
            private String dqwz;
            private String ddwzsj;
            private String gpszb;
            private String wldzt;
            private String sjxm;
            private String sjdh;
            private String bz;
            private String gpslx;
            private String cjsj;
            private String flag;
            private String dcsj;

            public String getVin() {
                return vin;
            }

            /**
             * Setters store what they are given; null and empty values are accepted without any
             * check. The same holds for every setter below.
             */
            public void setVin(String vin) {
                this.vin = vin;
            }

            /**
             * Getters return the raw stored text. A value the reply did not contain comes back as
             * null, never as an empty string.
             */
            public String getYsdh() {
                return ysdh;
            }

            public void setYsdh(String ysdh) {
                this.ysdh = ysdh;
            }

            public String getCkzl() {
                return ckzl;
            }

            public void setCkzl(String ckzl) {
                this.ckzl = ckzl;
            }

            public String getStartbc() {
                return startbc;
            }

            public void setStartbc(String startbc) {
                this.startbc = startbc;
            }

            public String getEndbc() {
                return endbc;
            }

            public void setEndbc(String endbc) {
                this.endbc = endbc;
            }

            public String getAtimechu() {
                return atimechu;
            }

            public void setAtimechu(String atimechu) {
                this.atimechu = atimechu;
            }

            public String getFjsj() {
                return fjsj;
            }

            public void setFjsj(String fjsj) {
                this.fjsj = fjsj;
            }

            public String getFysj() {
                return fysj;
            }

            public void setFysj(String fysj) {
                this.fysj = fysj;
            }

            public String getJfsj() {
                return jfsj;
            }

            public void setJfsj(String jfsj) {
                this.jfsj = jfsj;
            }

            public String getYsfs() {
                return ysfs;
            }

            public void setYsfs(String ysfs) {
                this.ysfs = ysfs;
            }

            public String getYhmc() {
                return yhmc;
            }

            public void setYhmc(String yhmc) {
                this.yhmc = yhmc;
            }

            public String getJsdz() {
                return jsdz;
            }

            public void setJsdz(String jsdz) {
                this.jsdz = jsdz;
            }

            public String getLxr() {
                return lxr;
            }

            public void setLxr(String lxr) {
                this.lxr = lxr;
            }

            public String getLxdh() {
                return lxdh;
            }

            public void setLxdh(String lxdh) {
                this.lxdh = lxdh;
            }

            public String getQyd() {
                return qyd;
            }

            public void setQyd(String qyd) {
                this.qyd = qyd;
            }

            public String getYdd() {
                return ydd;
            }

            public void setYdd(String ydd) {
                this.ydd = ydd;
            }

            public String getDdrq() {
                return ddrq;
            }

            public void setDdrq(String ddrq) {
                this.ddrq = ddrq;
            }

            public String getYjddrq() {
                return yjddrq;
            }

            public void setYjddrq(String yjddrq) {
                this.yjddrq = yjddrq;
            }

            public String getKhdm() {
                return khdm;
            }

            public void setKhdm(String khdm) {
                this.khdm = khdm;
            }

            public String getYsdwdm() {
                return ysdwdm;
            }

            public void setYsdwdm(String ysdwdm) {
                this.ysdwdm = ysdwdm;
            }

            public String getJzch() {
                return jzch;
            }

            public void setJzch(String jzch) {
                this.jzch = jzch;
            }

            public String getDqwz() {
                return dqwz;
            }

            public void setDqwz(String dqwz) {
                this.dqwz = dqwz;
            }

            public String getDdwzsj() {
                return ddwzsj;
            }

            public void setDdwzsj(String ddwzsj) {
                this.ddwzsj = ddwzsj;
            }

            public String getGpszb() {
                return gpszb;
            }

            public void setGpszb(String gpszb) {
                this.gpszb = gpszb;
            }

            public String getWldzt() {
                return wldzt;
            }

            public void setWldzt(String wldzt) {
                this.wldzt = wldzt;
            }

            public String getSjxm() {
                return sjxm;
            }

            public void setSjxm(String sjxm) {
                this.sjxm = sjxm;
            }

            public String getSjdh() {
                return sjdh;
            }

            public void setSjdh(String sjdh) {
                this.sjdh = sjdh;
            }

            public String getBz() {
                return bz;
            }

            public void setBz(String bz) {
                this.bz = bz;
            }

            public String getGpslx() {
                return gpslx;
            }

            public void setGpslx(String gpslx) {
                this.gpslx = gpslx;
            }

            public String getCjsj() {
                return cjsj;
            }

            public void setCjsj(String cjsj) {
                this.cjsj = cjsj;
            }

            public String getFlag() {
                return flag;
            }

            public void setFlag(String flag) {
                this.flag = flag;
            }

            /**
             * Last field of the record. A field added to this bean has no counterpart in
             * XsddcxDetailDataEntity unless it is added there too.
             */
            public String getDcsj() {
                return dcsj;
            }

            public void setDcsj(String dcsj) {
                this.dcsj = dcsj;
            }
        }
    }
}
