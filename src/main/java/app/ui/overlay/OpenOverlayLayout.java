/*
 * FrameLayout for the open overlay, built from a context. The constructor also takes the shared
 * overlay services object.
 */
package app.ui.overlay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.evronia.utils.OpenAppServices;

@SuppressLint("ViewConstructor")
public class OpenOverlayLayout extends FrameLayout {
	public OpenOverlayLayout(OpenAppServices services, @NonNull Context context) {
		super(context);
	}
}
