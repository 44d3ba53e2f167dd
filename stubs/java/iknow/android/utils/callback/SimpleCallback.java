// Stand-in for iknow android-utils SimpleCallback: success/failure callback, overridden as needed.
package iknow.android.utils.callback;

public class SimpleCallback {
    public void success(Object obj) {
    }

    public void failure(Object obj) {
    }
}
