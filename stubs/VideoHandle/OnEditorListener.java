/* Stand-in for EpMedia (VideoHandle, not served here): told how an edit went. */
package VideoHandle;

public interface OnEditorListener {
    void onSuccess();

    void onFailure();

    void onProgress(float progress);
}
