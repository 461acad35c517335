/*
 * Pairs an sc_id string with an int state through plain getters and setters, with no checks.
 */
package com.obbero.contractmanagement.model;

public class SCZJBean {
    private String sc_id;
    private int state;

    public String getSc_id() {
        return sc_id;
    }

    public void setSc_id(String sc_id) {
        this.sc_id = sc_id;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
