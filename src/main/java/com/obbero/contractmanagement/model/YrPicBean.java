/*
 * Extends BaseBean with a list of image address strings from the response.
 */
package com.obbero.contractmanagement.model;

import java.util.List;

/**
 * 艺人图片集
 */
public class YrPicBean extends BaseBean {
    private List<String> piclist;

    public List<String> getPiclist() {
        return piclist;
    }
}
