/*
 * Exposes one custom permission name as a string constant for code to reference.
 */
package com.obbero.contractmanagement;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.obbero.contractmanagement.permission.JPUSH_MESSAGE";
    }
}
