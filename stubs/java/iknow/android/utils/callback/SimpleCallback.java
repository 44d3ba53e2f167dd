// Stand-in for iknow android-utils SimpleCallback: success/failure callback, overridden as needed.
package iknow.android.utils.callback;

public class SimpleCallback {
    public void success(Object data) {
    }

    public void failure(Object data) {
    }
}
