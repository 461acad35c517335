/*
 * Orders category entries by their sort letters, using compareLetters, which PinyinComparator2
 * shares.
 */
package com.obbero.contractmanagement.utils;

import com.obbero.contractmanagement.model.MovieContractBean;

import java.util.Comparator;

/**
 * 合同分类按首字母排序，"#" 排在最后
 */
public class PinyinComparator implements Comparator<MovieContractBean.HtlistBean> {

    @Override
    public int compare(MovieContractBean.HtlistBean o1, MovieContractBean.HtlistBean o2) {
        return compareLetters(o1.getSortLetters(), o2.getSortLetters());
    }

    static int compareLetters(String l1, String l2) {
        // Equality is checked first, so two "#" give 0; after that "#" is larger than anything.
        // "B" vs "#" gives -1, while "A" vs "C" falls through to compareTo and is negative. Null
        // letters throw.
        if (l1.equals(l2)) {
            return 0;
        } else if (l1.equals("#")) {
            return 1;
        } else if (l2.equals("#")) {
            return -1;
        }
        return l1.compareTo(l2);
    }
}
