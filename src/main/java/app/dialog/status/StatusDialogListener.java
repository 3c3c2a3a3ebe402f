package app.dialog.status;

/**
 * @implNote A listener interface {@link StatusDialog}
 */
public interface StatusDialogListener {
  /**
   * Runs on the main thread after the dialog has been dismissed.
   */
  void onClick();
}
