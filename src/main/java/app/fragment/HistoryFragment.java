/*
 * Builds the history screen. When a MainActivity host is attached, onCreateView sets one label,
 * loads two icons and wires two cards, each of which opens a history activity through
 * launchActivity. launchActivity ignores further launches while the canClick flag is cleared.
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
import com.evronia.ui.history.HistoryChangePaypalActivity;
import com.evronia.ui.history.LSDoiThuongCashActivity;
import com.evronia.ui.main.MainActivity;
import com.mikhaellopez.circularimageview.CircularImageView;

public class HistoryFragment extends Fragment {
    public CircularImageView paypalImage, cardImage;
    public TextView historyText;
    public CardView cashCard, phoneCard;
    public Resources resources;

    public boolean canClick = true;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Activity activity = (MainActivity) getActivity();
        View view = inflater.inflate(R.layout.fragment_lichsu, container, false);

        // A detached fragment gets the bare layout back, with no label text, icons or listeners.
        if (activity != null){
            resources = activity.getBaseContext().getResources();
            paypalImage = view.findViewById(R.id.imv_doi_cash);
            cardImage = view.findViewById(R.id.imv_doithuong_card_dienthoai);
            cashCard = view.findViewById(R.id.cv_doithuong_cash);
            phoneCard = view.findViewById(R.id.cv_doithuong_cash_dienthoai);
            historyText = view.findViewById(R.id.tv_lich_su_doi_thuong);

            historyText.setText(resources.getString(R.string.history_card));

            Glide.with(this)
                    .load(Integer.valueOf(R.drawable.ic_paypal))
                    .into(paypalImage);

            Glide.with(this)
                    .load(Integer.valueOf(R.drawable.payment))
                    .into(cardImage);

            // The two cards share one cooldown, so tapping the cash card and then the phone card
            // within two seconds opens only the first activity.
            cashCard.setOnClickListener(v -> launchActivity(new Intent(getActivity(), HistoryChangePaypalActivity.class)));
            phoneCard.setOnClickListener(v -> launchActivity(new Intent(getActivity(), LSDoiThuongCashActivity.class)));

        }

        return view;
    }

    // ignores repeated taps for two seconds
    public void launchActivity(Intent intent) {
        if (canClick) {
            canClick = false;
            startActivity(intent);
        }
        // Every call schedules its own reset; with taps at 0 ms and 1500 ms the flag is already
        // true again at 2000 ms.
        new Handler().postDelayed(() -> canClick = true, 2000);
    }
}
