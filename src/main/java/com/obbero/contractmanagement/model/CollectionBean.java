/*
 * Mutable Serializable holder of an int state and a list of YrlistBean entries, each with five
 * strings plus a boolean flag, all read and written through plain accessors.
 */
package com.obbero.contractmanagement.model;

import java.io.Serializable;
import java.util.List;

public class CollectionBean implements Serializable {

    private int state;
    /**
     * Null until setYrlist runs; the getter hands back the same list reference, not a copy.
     */
    private List<YrlistBean> yrlist;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public List<YrlistBean> getYrlist() {
        return yrlist;
    }

    public void setYrlist(List<YrlistBean> yrlist) {
        this.yrlist = yrlist;
    }

    public static class YrlistBean {

        private String sc_id;
        private String yr_id;
        private String name;
        private String logo;
        private String part;
        /**
         * Every new entry starts with flag false, and it changes only through setFlag.
         */
        private boolean flag = false;

        /**
         * getId and setId read and write the sc_id field; no accessor carries the sc_id name.
         */
        public String getId() {
            return sc_id;
        }

        public void setId(String sc_id) {
            this.sc_id = sc_id;
        }

        public String getYr_id() {
            return yr_id;
        }

        public void setYr_id(String yr_id) {
            this.yr_id = yr_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getPart() {
            return part;
        }

        public void setPart(String part) {
            this.part = part;
        }

        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }
    }
}
