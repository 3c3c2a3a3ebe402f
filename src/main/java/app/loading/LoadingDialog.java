package app.loading;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.evronia.appbooster.R;

import java.util.Objects;

/**
 * @apiNote A spinner over the screen while work runs. Callers close it with {@code dialog.cancel()}
 * or {@code dialog.hide()}; Back closes it too, touches outside do not.
 */
public class LoadingDialog {

  public Dialog dialog;

  public LoadingDialog(Context context) {
    this.dialog = new Dialog(context);
    this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    this.dialog.setContentView(R.layout.dialog_loading);
    Objects.requireNonNull(this.dialog.getWindow()).setBackgroundDrawableResource(R.drawable.shape_dialog_transparent);
    this.dialog.setCanceledOnTouchOutside(false);
  }

  public void show() {
    dialog.show();
  }
}
