/*
 * Holds one compile-time int constant, app_name, for static lookup.
 */
package com.qq.mta;

public final class R$string {

    public static final int app_name = 2131886145;

    /**
     * Private, so no instances can be created outside the class.
     */
    private R$string() {
    }
}
