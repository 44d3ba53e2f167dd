/*
 * Holds an int status code and a message string, set and read with no checks; the code starts at 0
 * and the message at null.
 */
package com.melvilia.yxtt.common.entity;

public class MyEditBean {

    private int status_code;
    private String message;

    public int getStatus_code() {
        return status_code;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
