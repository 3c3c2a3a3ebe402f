/*
 * Dialog listener that, when clicked, finishes the card activity and then asks that activity to
 * show an interstitial, passing itself as the context.
 */
package app.ui.reward.card;

import app.dialog.status.StatusDialogListener;

import com.evronia.ui.reward.CardDienThoaiActivity;

public final class CardCloseAction implements StatusDialogListener {
	private final CardDienThoaiActivity activity;

	public CardCloseAction(CardDienThoaiActivity activity) {
		this.activity = activity;

	}

	@Override
	public final void onClick() {
		this.activity.finish();
		this.activity.showInterstitial(this.activity);
	}
}
