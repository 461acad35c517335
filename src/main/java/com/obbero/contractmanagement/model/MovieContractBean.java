/*
 * Maps a contract category list. Each entry has an id, a name, an fl flag and sort letters; the
 * sort letters are the only settable field, and PinyinComparator orders entries by them.
 */
package com.obbero.contractmanagement.model;

import java.util.List;

/**
 * 合同分类列表
 */
public class MovieContractBean {
    private List<HtlistBean> htlist;

    public List<HtlistBean> getHtlist() {
        return htlist;
    }

    public static class HtlistBean {
        private String ht_id;
        private String name;
        /**
         * 1 还有子分类，0 直接是合同列表
         */
        private int fl;
        /**
         * Must be set to a non-null value before sorting with PinyinComparator, which calls equals
         * on it.
         */
        private String sortLetters;

        public String getHt_id() {
            return ht_id;
        }

        public String getName() {
            return name;
        }

        public int getFl() {
            return fl;
        }

        public String getSortLetters() {
            return sortLetters;
        }

        public void setSortLetters(String sortLetters) {
            this.sortLetters = sortLetters;
        }
    }
}
