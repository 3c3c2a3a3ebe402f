/*
 * FrameLayout for the info overlay, built from a context. It also takes the shared overlay
 * services object, which it passes nowhere.
 */
package app.ui.overlay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.evronia.utils.InfoAppServices;

@SuppressLint("ViewConstructor")
public class InfoOverlayLayout extends FrameLayout {
	public InfoOverlayLayout(InfoAppServices services, @NonNull Context context) {
		super(context);
	}
}
