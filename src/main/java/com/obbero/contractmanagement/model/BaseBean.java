/*
 * Holds a state code and a message, exposed through getters only.
 */
package com.obbero.contractmanagement.model;

public class BaseBean {
    private int state;
    private String message;

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }
}
