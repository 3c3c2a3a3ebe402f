/*
 * Lists card-exchange history from a paged list: each row shows a telecom icon, status text, card
 * value and a day-first date. A tap on a row whose status is 1 opens a dialog with the card's code
 * and serial. Closing that dialog or copying the code restyles the row as received and reports the
 * card to the server through ApiClient.checkCard. Cards already flagged as seen are bound in the
 * received style, replacing their status text.
 */
package app.ui.history.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.util.text.StringUtils;

import com.evronia.appbooster.R;
import com.evronia.model.LichSuCard;
import com.google.gson.JsonObject;

import androidx.paging.PagedListAdapter;
import data.remote.ApiClient;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Items come from the superclass through getItem(position), built with LichSuCard.CALLBACK.
 */
public class RechargeHistoryAdapter extends PagedListAdapter {
  /**
   * Used for the dialog, clipboard and toast; resources, taken from it once, supply the status
   * strings.
   */
  public Activity activity;
  public Resources resources;
  
  public RechargeHistoryAdapter(Activity activity) {
    super(LichSuCard.CALLBACK);
    this.activity = activity;
    this.resources = activity.getResources();
  }
  
  /**
   * Static route the dialog buttons use to restyle a row; it only delegates to showReceivedState.
   */
  public static void markHolderReceived(RechargeHistoryAdapter adapter, RechargeViewHolder holder) {
    adapter.showReceivedState(holder);
  }
  
  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_lichsudoithe, parent, false);
    
    return new RechargeViewHolder(v);
  }
  
  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                               int position) {
    RechargeViewHolder rechargeViewHolder = (RechargeViewHolder) holder;
    
    LichSuCard item = (LichSuCard) getItem(position);
    // Telecom codes: VTT = Viettel, VNP = VinaPhone, VMS = MobiFone
    switch (item.getTelecom()) {
      case "VTT":
        rechargeViewHolder.telecomIcon.setImageResource(R.drawable.vietel);
        break;
      case "VNP":
        rechargeViewHolder.telecomIcon.setImageResource(R.drawable.vinaphone);
        break;
      case "VMS":
        rechargeViewHolder.telecomIcon.setImageResource(R.drawable.mobifone);
        break;
    }
    // Status 0, 1 and 2 each have their own text, and any other value shows the received text.
    switch (item.getStatus()) {
      case 0:
        rechargeViewHolder.statusText.setText(resources.getString(R.string.waiting));
        break;
      case 1:
        rechargeViewHolder.statusText.setText(resources.getString(R.string.get_card));
        break;
      case 2:
        rechargeViewHolder.statusText.setText(resources.getString(R.string.reject));
        break;
      default:
        rechargeViewHolder.statusText.setText(resources.getString(R.string.received));
    }
    // The card type is joined as text with "0.000"; for example, type 10 shows "100.000".
    rechargeViewHolder.valueText.setText(item.getCardType() + "0.000");
    SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy");
    Date inputDate = null;
    // Only the part before "T" is kept, so a timestamp shaped yyyy-MM-ddTHH:mm:ss becomes
    // yyyy-MM-dd and is then printed as dd-MM-yyyy.
    String str = item.getRequestDate().split("T")[0];
    String outputText = null;
    
    try {
      inputDate = inputFormat.parse(str);
      outputText = outputFormat.format(inputDate);
    } catch (ParseException e) {
      e.printStackTrace();
    }
    rechargeViewHolder.dateText.setText(outputText);
    // A new listener is made on every bind so that it captures this position's card and holder.
    rechargeViewHolder.cardLayout.setOnClickListener(new CardClickListener(this, item, rechargeViewHolder));
    // Seen cards override the status text set above and take the received colour; the others keep
    // the row's plain colour, which the value text has.
    if (item.getSeen()) {
      showReceivedState(rechargeViewHolder);
    } else {
      rechargeViewHolder.statusText.setTextColor(rechargeViewHolder.valueText.getTextColors());
    }
  }
  
  /**
   * Changes only the row's look; the card's seen flag is set separately by markCardSeen.
   */
  public final void showReceivedState(RechargeViewHolder holder) {
    holder.statusText.setTextColor(Color.parseColor("#52D2C2"));
    holder.statusText.setText("Đã nhận");
  }
  
  /**
   * Skips cards already seen. The call is asynchronous: Retrofit calls onResponse for any HTTP
   * reply, error codes included, and only then sets the flag, while a failed call just logs and
   * leaves the card unseen.
   */
  public final void markCardSeen(LichSuCard card) {
    if (!card.getSeen()) {
      ApiClient.getInstance().checkCard(card.getId()).enqueue(new Callback<JsonObject>() {
        @Override
        public void onResponse(Call<JsonObject> call,
                               Response<JsonObject> response) {
          System.out.println(StringUtils.newBuilderOf("data").append(response.toString()).toString());
          card.setSeen(true);
        }
        
        @Override
        public void onFailure(Call<JsonObject> call, Throwable t) {
          t.printStackTrace();
        }
      });
    }
  }
  
  /**
   * The dialog can't be cancelled, so it closes only through its two buttons, and both of them
   * mark the card seen and restyle its row; the copy button also puts the shown code on the
   * clipboard.
   */
  public final void showConfirmDialog(LichSuCard item, RechargeViewHolder holder) {
    final Dialog dialog = new Dialog(activity);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setCancelable(false);
    dialog.setContentView(R.layout.nhanthe_layout);
    TextView code = dialog.findViewById(R.id.txt_sothe);
    TextView serial = dialog.findViewById(R.id.tv_soSerial);
    Button close = dialog.findViewById(R.id.btn_dong);
    Button copy = dialog.findViewById(R.id.btn_xacnhan);
    close.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        markCardSeen(item);
        markHolderReceived(RechargeHistoryAdapter.this, holder);
        dialog.dismiss();
      }
    });
    copy.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Copied Code", code.getText());
        clipboard.setPrimaryClip(clip);
        Toast.makeText(activity, "Đã Copy Code!", Toast.LENGTH_SHORT).show();
        markHolderReceived(RechargeHistoryAdapter.this, holder);
        markCardSeen(item);
        dialog.dismiss();
      }
    });
    
    serial.setText(item.getSerial());
    code.setText(item.getCode());
    dialog.show();
    // Stretches the shown dialog to the full screen width, with its height fitting the content.
    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
  }
  
  /**
   * Looks up the item_lichsudoithe views once per holder; the card view inside it takes the row's
   * click listener.
   */
  public class RechargeViewHolder extends RecyclerView.ViewHolder {
    public TextView dateText;
    
    public TextView valueText;
    
    public TextView statusText;
    
    public ImageView telecomIcon;
    
    public CardView cardLayout;
    
    public RechargeViewHolder(@NonNull View view) {
      super(view);
      this.dateText = view.findViewById(R.id.tv_ngaynap);
      this.valueText = view.findViewById(R.id.tv_menhgiathe);
      this.statusText = view.findViewById(R.id.tv_trangthai);
      this.telecomIcon = view.findViewById(R.id.img_nhamang);
      this.cardLayout = view.findViewById(R.id.cad_doithe);
    }
  }
}
