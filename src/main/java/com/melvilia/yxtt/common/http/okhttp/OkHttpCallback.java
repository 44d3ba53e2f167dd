package com.melvilia.yxtt.common.http.okhttp;

/**
 * Answers of {@link OkRequest}, delivered on the main thread.
 */
public abstract class OkHttpCallback {

    /**
     * The raw response body, business errors included (callers check it with JSONUtils).
     */
    public abstract void onSuccess(String body);

    /**
     * The request failed (no connection, or an HTTP error status). message is what the user is shown.
     */
    public abstract void onFailure(String code, String message);
}
