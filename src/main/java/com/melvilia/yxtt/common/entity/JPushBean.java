/*
 * Holds only an int status code, which reads 0 until setStatus_code is called.
 */
package com.melvilia.yxtt.common.entity;

public class JPushBean {

    private int status_code;

    public int getStatus_code() {
        return status_code;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }
}
