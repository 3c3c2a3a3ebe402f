/*
 * Shows history records in a RecyclerView and grows the list page by page. addItems appends each
 * new page and reports just the inserted range, and binding the second-to-last row asks
 * pagingListener for the next page. Each row shows email, amount, coins and date, plus a status
 * text and icon chosen from status 0, 1 or 2.
 */
package app.ui.history.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.BooleanCallback;
import app.session.SessionManager;

import com.evronia.appbooster.R;
import com.evronia.model.DataHistoryCardModel;

import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter {
  public Context context;
  /**
   * May be null until the first addItems; getItemCount reports 0 in that case.
   */
  public volatile List<DataHistoryCardModel> items;
  public BooleanCallback pagingListener;
  
  public HistoryAdapter(List<DataHistoryCardModel> items, Context context, BooleanCallback pagingListener) {
    this.items = items;
    this.context = context;
    this.pagingListener = pagingListener;
  }
  
  /**
   * With no list yet, the given list itself is adopted and start stays 0, so later pages are
   * appended into that same caller-supplied list object.
   */
  public void addItems(List<DataHistoryCardModel> data) {
    int start = 0;
    if (this.items != null) {
      start = this.items.size();
      this.items.addAll(data);
    } else {
      this.items = data;
    }
    System.out.println(start + " start");
    System.out.println(this.items.size() + " end");
    // The page's rows are inserted after the old ones: with 10 old items and 5 new, start 10 and
    // count 5.
    notifyItemRangeInserted(start, data.size());
  }
  
  @Override
  public int getItemCount() {
    return this.items != null ? this.items.size() : 0;
  }
  
  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    HistoryViewHolder viewHolder = (HistoryViewHolder) holder;
    // Ask for the next page once the list is close to its end
    if (position == this.items.size() - 2) {
      // Example: with 20 items this fires when row 18 is bound, and fires again whenever row 18 is
      // rebound; with a single item the target is -1 and it never fires.
      this.pagingListener.onResult(true);
    }
    DataHistoryCardModel item = this.items.get(position);
    viewHolder.emailText.setText(item.getEmail());
    // The amount is followed by "$", and the coin count goes through SessionManager.formatVnd
    // before " coins" is appended.
    viewHolder.moneyText.setText(item.getAmount() + "$");
    viewHolder.coinsText.setText(SessionManager.formatVnd(item.getCoin()) + " coins");
    viewHolder.dateText.setText(item.getRequestDate());
    // A status other than 0, 1 or 2 leaves the text and icon that the recycled view already
    // showed.
    switch (item.getStatus()) {
      case 0:
        viewHolder.statusText.setText(this.context.getResources().getString(R.string.pending));
        viewHolder.statusIcon
            .setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_history));
        break;
      case 1:
        viewHolder.statusText.setText(this.context.getResources().getString(R.string.success));
        viewHolder.statusIcon
            .setImageDrawable(this.context.getResources().getDrawable(R.drawable.check_mark));
        break;
      case 2:
        viewHolder.statusText.setText(this.context.getResources().getString(R.string.canceled));
        viewHolder.statusIcon
            .setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_no_stopping));
        break;
    }
  }
  
  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false);
    return new HistoryViewHolder(view);
  }
  
  /**
   * Looks up the item_history views once per holder so that binding only sets their values.
   */
  public class HistoryViewHolder extends RecyclerView.ViewHolder {
    public TextView dateText;
  
    public TextView emailText;
  
    public TextView moneyText;
  
    public TextView statusText;
  
    public TextView coinsText;
  
    public ImageView statusIcon;
    
    public HistoryViewHolder(@NonNull View view) {
      super(view);
      this.dateText = view.findViewById(R.id.tv_date);
      this.emailText = view.findViewById(R.id.tv_email);
      this.moneyText = view.findViewById(R.id.tv_money);
      this.statusText = view.findViewById(R.id.tv_stt);
      this.coinsText = view.findViewById(R.id.tv_coins);
      this.statusIcon = view.findViewById(R.id.img_stt);
    }
  }
}
