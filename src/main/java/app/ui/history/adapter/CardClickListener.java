/*
 * Click handler for one recharge-history row: it keeps the row's card and view holder and opens
 * the adapter's confirm dialog only when that card's status is 1; any other status ignores the
 * tap.
 */
package app.ui.history.adapter;

import android.view.View;

import com.evronia.model.LichSuCard;

public class CardClickListener implements View.OnClickListener {
  public final RechargeHistoryAdapter adapter;
  public final LichSuCard card;
  public final RechargeHistoryAdapter.RechargeViewHolder holder;
  
  public CardClickListener(RechargeHistoryAdapter adapter, LichSuCard card, RechargeHistoryAdapter.RechargeViewHolder holder) {
    this.adapter = adapter;
    this.card = card;
    this.holder = holder;
  }
  
  @Override
  public void onClick(View v) {
    if (card.getStatus() == 1) {
      adapter.showConfirmDialog(card, holder);
    }
  }
}
