/*
 * Maps a system message list: xxlist holds messages whose content text and add time are both kept
 * as strings.
 */
package com.obbero.contractmanagement.model;

import java.io.Serializable;
import java.util.List;

/**
 * 系统消息
 */
public class SystemMessageBean {
    private List<XxlistBean> xxlist;

    public List<XxlistBean> getXxlist() {
        return xxlist;
    }

    /**
     * Serializable, so a single message can be put into an Intent.
     */
    public static class XxlistBean implements Serializable {
        private String content;
        private String addtime;

        public String getContent() {
            return content;
        }

        public String getAddtime() {
            return addtime;
        }
    }
}
