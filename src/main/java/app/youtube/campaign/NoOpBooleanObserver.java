/*
 * Stateless shared observer that ignores every value. It is used where an Observer must be passed
 * but no reaction is needed.
 */
package app.youtube.campaign;

import androidx.lifecycle.Observer;

public final class NoOpBooleanObserver implements Observer<Boolean> {
    public static final NoOpBooleanObserver INSTANCE = new NoOpBooleanObserver();

    private NoOpBooleanObserver() {
    }

    @Override
    public final void onChanged(Boolean obj) {
    }
}
