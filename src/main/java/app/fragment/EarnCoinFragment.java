/*
 * Builds the earn-coins screen in the same way. When attached to a MainActivity host, onCreateView
 * fills four labels, loads six icons through Glide and wires five cards. Four of these cards start
 * an activity through launchActivity, which is guarded by the canClick flag and a two-second
 * delayed reset. The web card only shows a warning toast.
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
import com.evronia.ui.earncoin.ads_insapp.InstallAppActivity;
import com.evronia.ui.earncoin.ads_openapp.OpenAppDetailActivity;
import com.evronia.ui.earncoin.ads_yt.ChannelYoutubeActivity;
import com.evronia.ui.earncoin.ads_yt.IntroYoutubeActivity;
import com.evronia.ui.main.MainActivity;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.shashank.sony.fancytoastlib.FancyToast;

public class EarnCoinFragment extends Fragment {
    public CircularImageView settingsImage, webImage, fbImage, youtubeImage, shareImage, openAppImage;
    public TextView installText, youtubeText, channelText, openAppText;
    public CardView installCard, webCard, adsCard, shareCard, openAppCard;
    public Resources resources;

    /**
     * The first launching tap clears this flag, and it is restored two seconds after each call, so
     * the four launching cards share one cooldown.
     */
    public boolean canClick = true;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getActivity is null while the fragment is detached; the cast needs a MainActivity host.
        Activity activity = (MainActivity) getActivity();
        View view = inflater.inflate(R.layout.fragment_kiem_coin, container, false);

        // Without a host nothing below runs, and the layout comes back with no labels, icons or
        // listeners set.
        if (activity != null){

            resources = activity.getBaseContext().getResources();
            settingsImage = view.findViewById(R.id.imv_setting);
            webImage = view.findViewById(R.id.imv_web);
            fbImage = view.findViewById(R.id.imv_fb);
            youtubeImage = view.findViewById(R.id.ic_youtube);
            shareImage = view.findViewById(R.id.imv_share);
            openAppImage = view.findViewById(R.id.imv_open_app);
            installCard = view.findViewById(R.id.cv_caidat_app);
            webCard = view.findViewById(R.id.cv_tuongtac_web);
            CardView likeCard = view.findViewById(R.id.cv_like_fanpage);
            adsCard = view.findViewById(R.id.cv_xem_quangcao);
            shareCard = view.findViewById(R.id.cv_chiase);
            openAppCard = view.findViewById(R.id.cv_mo_ungdung);
            installText = view.findViewById(R.id.tv_cai_dat_app);
            youtubeText = view.findViewById(R.id.tv_xem_video_yt);
            channelText = view.findViewById(R.id.tv_dang_ky_kenh);
            openAppText = view.findViewById(R.id.tv_mo_app);

            installText.setText(resources.getString(R.string.install_app));
            youtubeText.setText(resources.getString(R.string.watch_video_yt));
            channelText.setText(resources.getString(R.string.subscribe_channel));
            openAppText.setText(resources.getString(R.string.open_apps));

            // Icons load from drawable resource ids; Glide ties each request to this fragment, so
            // a request is cancelled when the fragment is destroyed.
            Glide.with(this)
                    .load(Integer.valueOf(R.drawable.settings))
                    .into(settingsImage);

            Glide.with(this)
                    .load(Integer.valueOf(R.drawable.tuongtacweb))
                    .into(webImage);

            Glide.with(this)
                    .load(Integer.valueOf(R.drawable.likefanpage))
                    .into(fbImage);

            Glide.with(this)
                    .load(Integer.valueOf(R.drawable.ic_video))
                    .into(youtubeImage);

            // shareImage shows the channel drawable, which matches shareCard below opening
            // ChannelYoutubeActivity.
            Glide.with(this)
                    .load(Integer.valueOf(R.drawable.ic_channel))
                    .into(shareImage);

            Glide.with(this)
                    .load(Integer.valueOf(R.drawable.list))
                    .into(openAppImage);

            // Each intent is built at tap time with the current host, not with the activity seen
            // when the view was created.
            installCard.setOnClickListener(v -> launchActivity(new Intent(getActivity(), InstallAppActivity.class)));
            webCard.setOnClickListener(v -> FancyToast.makeText(getContext(), "Chức năng đang phát triển", FancyToast.LENGTH_SHORT, FancyToast.WARNING, false).show());
            adsCard.setOnClickListener(v -> launchActivity(new Intent(getActivity(), IntroYoutubeActivity.class)));
            shareCard.setOnClickListener(v -> launchActivity(new Intent(getActivity(), ChannelYoutubeActivity.class)));
            openAppCard.setOnClickListener(v -> launchActivity(new Intent(getActivity(), OpenAppDetailActivity.class)));

        }

        return view;
    }

    // ignores repeated taps for two seconds
    public void launchActivity(Intent intent) {
        // Only the first tap in a cooldown calls startActivity; for example, taps at 0 ms and 500
        // ms launch once, and their resets fire at 2000 ms and 2500 ms.
        if (canClick) {
            canClick = false;
            startActivity(intent);
        }
        // A no-argument Handler binds to the calling thread's looper; here it is always called
        // from click listeners on the main thread.
        new Handler().postDelayed(() -> canClick = true, 2000);
    }
}
