/*
 * The envelope built by JSONUtils.fromJson: status_code is set to 0 when the body has none,
 * message may be null, and data holds the data field mapped onto T.
 */
package com.melvilia.yxtt.common.http;

public class DataResult<T> {

    private int status_code;
    private String message;
    private T data;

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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
