/*
 * Single-method callback through which a caller receives a boolean result.
 */
package app.callback;

public interface BooleanCallback {
    void onResult(boolean result);
}
