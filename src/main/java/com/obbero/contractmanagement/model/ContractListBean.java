/*
 * Maps a contract list response: htlist holds entries with an id, a name, a file type sign and a
 * file URL.
 */
package com.obbero.contractmanagement.model;

import java.io.Serializable;
import java.util.List;

/**
 * 合同列表
 */
public class ContractListBean {
    private List<HtlistBean> htlist;

    public List<HtlistBean> getHtlist() {
        return htlist;
    }

    /**
     * Serializable, so a single entry can be put into an Intent or Bundle and handed to another
     * screen.
     */
    public static class HtlistBean implements Serializable {
        private String ht_id;
        private String name;
        /**
         * 合同类型 1.pdf 2.word
         */
        private String sign;
        private String url;

        public String getHt_id() {
            return ht_id;
        }

        public String getName() {
            return name;
        }

        public String getSign() {
            return sign;
        }

        public String getUrl() {
            return url;
        }
    }
}
