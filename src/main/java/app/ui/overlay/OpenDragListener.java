/*
 * Lets the user drag the floating "open" overlay window. Touch-down records the window's layout
 * position and the finger's raw screen position. Each move adds the finger's offset to the start
 * position and updates the overlay view, so the window follows the finger. Every other action
 * returns false.
 */
package app.ui.overlay;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.evronia.utils.OpenAppServices;

public class OpenDragListener implements View.OnTouchListener {
	public final OpenAppServices services;

	public OpenDragListener(OpenAppServices services) {
		this.services = services;
	}

	public int startX;
	public int startY;
	public float startRawX;
	public float startRawY;

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Unlike the info listener, touch-down does not return at once. It falls through to the
		// final return true, which still claims the gesture.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			startX = services.layoutParams.x;
			startY = services.layoutParams.y;
			startRawX = event.getRawX();
			startRawY = event.getRawY();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			int offsetX = (int) (event.getRawX() - startRawX);
			int offsetY = (int) (event.getRawY() - startRawY);
			services.layoutParams.x = startX + offsetX;
			services.layoutParams.y = startY + offsetY;

			services.windowManager.updateViewLayout(services.overlayView, services.layoutParams);
		} else return false;
		return true;
	}
}
