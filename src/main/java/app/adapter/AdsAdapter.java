/*
 * Shows ad entries in a RecyclerView. Each row is inflated from one layout and filled with a
 * computed reward on its button, the app name, an id or keyword line and an icon loaded through
 * Glide. A tap on a row's card passes the adapter's whole list and that row's position to the
 * listener given at construction. The list is kept by reference, so changes to it appear once the
 * adapter is notified.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.evronia.appbooster.R;
import com.evronia.model.AdsModel;

import java.util.List;

public class AdsAdapter extends RecyclerView.Adapter
{

    public Activity activity;

    public List<AdsModel> ads;

    public OnAdsClickListener listener;

    public AdsAdapter(Activity activity, List<AdsModel> ads, OnAdsClickListener listener)
    {
        this.activity = activity;
        this.ads = ads;
        this.listener = listener;
    }

    @Override
    public int getItemCount()
    {
        return ads.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        // The cast holds because onCreateViewHolder only ever creates AdsViewHolder instances.
        final AdsViewHolder viewHolder = (AdsViewHolder) holder;
        if (!ads.isEmpty() || listener != null)
        {
            AdsModel ads = this.ads.get(position);
            // Integer division: a bonus percent from 0 to 99 gives a multiplier of 1, from 100 to
            // 199 gives 2, and so on.
            int percent = ads.getBonusPercent() / 100 + 1;
            // Multiplying by 8 before dividing by 10 keeps small products from truncating to zero
            // first. For example, price 100 and bonus percent 50 give percent 1 and coin 80, and
            // with a bonus of 20 the button shows 100.
            int coin = ads.getPrice() * percent * 8 / 10;

            Integer mPrice = ads.getBonus() + coin;
            viewHolder.showButton.setText(mPrice.toString());
            viewHolder.appNameText.setText(ads.getAppName());
            // Kind 2 rows show the keyword in the id line; every other kind shows the app id.
            if (ads.getKind() == 2)
                viewHolder.appIdText.setText(ads.getKeyword());
            else
                viewHolder.appIdText.setText(ads.getAppId());
            com.bumptech.glide.Glide
                    .with(activity)
                    .load(ads.getImage())
                    .into(viewHolder.iconImage);
        }
        // The listener gets the adapter's list rather than the row model, along with the position
        // captured when this row was bound.
        viewHolder.card.setOnClickListener(view -> {
            listener.onAdsClick(this.ads, position);
        });
    }

    @NonNull

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View itemview = LayoutInflater.from(activity)
                .inflate(R.layout.item_cai_dat_app, parent, false);
        return new AdsViewHolder(itemview);
    }

    public interface OnAdsClickListener
    {
        void onAdsClick(List<AdsModel> model, int position);
    }

    public class AdsViewHolder extends RecyclerView.ViewHolder
    {
        public Button showButton;

        public CardView card;

        public TextView appNameText;

        public TextView appIdText;

        public ImageView iconImage;

        public AdsViewHolder(@NonNull View itemView)
        {
            super(itemView);

            showButton = itemView.findViewById(R.id.btn_show);
            card = itemView.findViewById(R.id.cv_app);
            appNameText = itemView.findViewById(R.id.tv_app_name);
            appIdText = itemView.findViewById(R.id.tv_appid);
            iconImage = itemView.findViewById(R.id.img_iconapp);
        }
    }
}
