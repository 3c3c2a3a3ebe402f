/*
 * Single shared observer whose onChanged does nothing. It lets a LiveData be attached as a
 * mediator source without handling its values.
 */
package app.youtube.campaign;

import androidx.lifecycle.Observer;

public final class SilentBooleanObserver implements Observer<Boolean> {
    public static final SilentBooleanObserver INSTANCE = new SilentBooleanObserver();

    private SilentBooleanObserver() {
    }

    @Override
    public final void onChanged(Boolean obj) {
    }
}
