/*
 * Orders actor entries by reusing the package-private compareLetters, so both lists keep "#" last.
 */
package com.obbero.contractmanagement.utils;

import com.obbero.contractmanagement.model.ActorBean;

import java.util.Comparator;

/**
 * 艺人按首字母排序，"#" 排在最后
 */
public class PinyinComparator2 implements Comparator<ActorBean.YrlistBean> {

    @Override
    public int compare(ActorBean.YrlistBean o1, ActorBean.YrlistBean o2) {
        return PinyinComparator.compareLetters(o1.getSortLetters(), o2.getSortLetters());
    }
}
