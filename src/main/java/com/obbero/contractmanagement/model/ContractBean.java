/*
 * Pairs a contract name with its sort letters; both are set by the caller, and the class exposes
 * no getters.
 */
package com.obbero.contractmanagement.model;

/**
 * 按拼音排序的合同名称
 */
public class ContractBean {
    private String name;
    private String sortLetters;

    public void setName(String name) {
        this.name = name;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
