/*
 * Builds the redeem-rewards screen: it inflates the layout, sets two labels and three payment
 * icons, and wires the three payment cards. The PayPal and phone-card cards open their own
 * activities through launchThrottled, while the domestic card only shows a warning toast and opens
 * nothing. Both launching cards share the single canClick gate, so a tap on one also blocks the
 * other until the gate reopens. Views and listeners are set up only when the fragment has a host
 * activity; otherwise the bare inflated layout is returned with no listeners.
 */
package app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import com.evronia.appbooster.R;
import com.evronia.ui.main.MainActivity;
import com.evronia.ui.reward.CardDienThoaiActivity;
import com.evronia.ui.reward.ChangePaypalActivity;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.shashank.sony.fancytoastlib.FancyToast;

public class RedeemRewardsFragment extends Fragment {
  public CircularImageView paypalImage;
  public CircularImageView domesticCardImage;
  public CircularImageView phoneCardImage;
  public CardView paypalCard;
  public CardView domesticCard;
  public CardView phoneCard;
  public TextView redeemText;
  public TextView paypalText;
  public Resources resources;
  /**
   * Shared tap gate for both launching cards; false while a launch is still inside its two-second
   * lock.
   */
  public boolean canClick = true;
  
  /**
   * Each call posts its own two-second reset, even when the tap is ignored, so the first pending
   * reset reopens the gate. Example: a launch at 0 s and an ignored tap at 1.5 s leave the gate
   * closed until 2 s, not 3.5 s.
   */
  public void launchThrottled(Intent intent) {
    // Ignore repeated taps until two seconds have passed
    if (this.canClick) {
      this.canClick = false;
      this.startActivity(intent);
    }
    
    new Handler()
        .postDelayed(() -> this.canClick = true, 2000);
  }
  
  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    System.out.println("onCreateView() đang được gọi - RedeemRewardsFragment");
    // The host must be a MainActivity, or this cast throws ClassCastException; a detached fragment
    // gives null and skips all setup below.
    Activity activity = (MainActivity) getActivity();
    View root = inflater.inflate(R.layout.fragment_doi_thuong, container, false);
    if (activity != null) {
      resources = activity.getBaseContext().getResources();
      paypalImage = root.findViewById(R.id.imv_payment_paypal);
      domesticCardImage = root.findViewById(R.id.imv_payment_the_noidia);
      phoneCardImage = root.findViewById(R.id.imv_payment_card_dienthoai);
      paypalCard = root.findViewById(R.id.cv_payment_paypal);
      domesticCard = root.findViewById(R.id.cv_payment_the_noidia);
      phoneCard = root.findViewById(R.id.cv_payment_card_dienthoai);
      paypalText = root.findViewById(R.id.tv_paypal);
      redeemText = root.findViewById(R.id.tv_doi_thuong);
      redeemText.setText(resources.getString(R.string.phone_card));
      paypalText.setText(resources.getString(R.string.payment_paypal));
      // Glide receives the drawable ids boxed as Integer; the domestic and phone-card icons load
      // the same drawable.
      Glide.with(this).load(Integer.valueOf(R.drawable.ic_paypal)).into(paypalImage);
      Glide.with(this).load(Integer.valueOf(R.drawable.payment)).into(domesticCardImage);
      Glide.with(this).load(Integer.valueOf(R.drawable.payment)).into(phoneCardImage);
      paypalCard.setOnClickListener((v) -> this.launchThrottled(new Intent(getActivity(), ChangePaypalActivity.class)));
      domesticCard.setOnClickListener((v) -> FancyToast.makeText(this.getContext(), "Chức năng đang phát triển", FancyToast.LENGTH_SHORT, FancyToast.WARNING, false).show());
      phoneCard.setOnClickListener((v) -> this.launchThrottled(new Intent(getActivity(), CardDienThoaiActivity.class)));
    }
    return root;
  }
}
