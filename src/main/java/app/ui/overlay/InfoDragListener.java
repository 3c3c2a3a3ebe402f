/*
 * Lets the user drag the floating info overlay window. Touch-down records the window's layout
 * position and the finger's raw screen position. Each later move turns the finger's offset into a
 * new window position and applies it through the window manager. Moving the finger right or down
 * lowers x or y, because the offset is subtracted.
 */
package app.ui.overlay;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.evronia.utils.InfoAppServices;

public class InfoDragListener implements View.OnTouchListener {
	public final InfoAppServices services;

	public InfoDragListener(InfoAppServices services) {
		this.services = services;
	}

	public int startX;
	public int startY;
	public float startRawX;
	public float startRawY;

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning true on touch-down is what makes Android send the following MOVE events to
		// this listener.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			startX = services.layoutParams.x;
			startY = services.layoutParams.y;
			startRawX = event.getRawX();
			startRawY = event.getRawY();
			return true;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			// Raw coordinates are screen-based, so the offset does not depend on where the view
			// itself has moved. For example, start 300, now 340 gives 40.
			int offsetX = (int) (event.getRawX() - startRawX);
			int offsetY = (int) (event.getRawY() - startRawY);
			services.layoutParams.x = startX - offsetX;
			services.layoutParams.y = startY - offsetY;

			// Without this call, the changed layout params would not reach the window on screen.
			services.windowManager.updateViewLayout(services.rootView, services.layoutParams);

		} else return false;
		return true;
	}
}
