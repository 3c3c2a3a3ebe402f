/*
 * Builds the bonus screen. onCreateView inflates the layout and, only when a host activity is
 * attached, fills three labels from resources, loads five card icons with Glide and wires five
 * cards. Three cards open an activity through launchActivity, whose canClick flag blocks a second
 * launch until a delayed reset. The remaining two cards only show a warning toast.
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
import com.evronia.ui.bonuses.AdsVideoActivity;
import com.evronia.ui.bonuses.InviteFriendActivity;
import com.evronia.ui.bonuses.LuckyWheelActivity;
import com.evronia.ui.main.MainActivity;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.shashank.sony.fancytoastlib.FancyToast;

public class BonusFragment extends Fragment {
    public CircularImageView inviteImage, musterImage, fbImage, luckyImage, videoImage;
    public TextView inviteText, luckyText, videoText;
    public CardView inviteCard, checkinCard, likeCard, luckyCard, adsCard;
    public Resources resources;

    /**
     * One flag serves every launching card on this screen, so a tap on one card also blocks the
     * others until the reset posted on the main looper runs.
     */
    public boolean canClick = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        System.out.println("onCreateView() đang được gọi - BonusFragment");

        // The cast needs the host to be a MainActivity; getActivity returns null while the
        // fragment is detached, which the check below handles.
        Activity activity = (MainActivity) getActivity();
        View view = inflater.inflate(R.layout.fragment_tien_thuong, container, false);

        // With no host, the inflated layout is returned unfilled: the fields stay null and no
        // listener is set, so taps do nothing.
        if (activity != null){

            resources = activity.getBaseContext().getResources();
            inviteImage = view.findViewById(R.id.imv_invite);
            musterImage = view.findViewById(R.id.imv_muster);
            fbImage = view.findViewById(R.id.imv_fb);
            luckyImage = view.findViewById(R.id.imv_lucky);
            videoImage = view.findViewById(R.id.imv_tienthuong_xem_video);
            inviteCard = view.findViewById(R.id.cv_invite_friend);
            checkinCard = view.findViewById(R.id.cv_diem_danh);
            luckyCard = view.findViewById(R.id.cv_vongxoay_mayman);
            likeCard = view.findViewById(R.id.cv_like_fanpage);
            adsCard = view.findViewById(R.id.cv_xem_quangcao);
            inviteText = view.findViewById(R.id.tv_invite_friend);
            luckyText = view.findViewById(R.id.tv_lucky_whell);
            videoText = view.findViewById(R.id.tv_watch_video_promotion);

            // The labels are set in code from resources taken through the host's base context, so
            // they follow that context's configuration.
            inviteText.setText(resources.getString(R.string.invite_friends));
            luckyText.setText(resources.getString(R.string.lucky_wheel));
            videoText.setText(resources.getString(R.string.see_ads));

            // Each icon is a drawable resource id boxed as Integer, which Glide loads as a
            // resource in a request bound to this fragment's lifecycle.
            Glide.with(this)
                    .load(Integer.valueOf(R.drawable.collaboration))
                    .into(inviteImage);

            Glide.with(this)
                    .load(Integer.valueOf(R.drawable.calendar))
                    .into(musterImage);

            Glide.with(this)
                    .load(Integer.valueOf(R.drawable.likefanpage))
                    .into(fbImage);

            Glide.with(this)
                    .load(Integer.valueOf(R.drawable.lucky))
                    .into(luckyImage);

            Glide.with(this)
                    .load(Integer.valueOf(R.drawable.notes))
                    .into(videoImage);

            inviteCard.setOnClickListener(v -> launchActivity(new Intent(getActivity(), InviteFriendActivity.class)));

            // The check-in and like cards never navigate; each tap only shows a short warning
            // toast.
            checkinCard.setOnClickListener(v -> FancyToast.makeText(getContext(), "Chức năng đang phát triển", FancyToast.LENGTH_SHORT, FancyToast.WARNING, false).show());

            luckyCard.setOnClickListener(v -> launchActivity(new Intent(getActivity(), LuckyWheelActivity.class)));

            likeCard.setOnClickListener(v -> FancyToast.makeText(getContext(), "Chức năng đang phát triển", FancyToast.LENGTH_SHORT, FancyToast.WARNING, false).show());

            adsCard.setOnClickListener(v -> launchActivity(new Intent(getActivity(), AdsVideoActivity.class)));

        }
        return view;
    }
    // ignores repeated taps for two seconds
    public void launchActivity(Intent intent) {
        // Trace: a tap at 0 ms launches and clears the flag; a tap at 1000 ms is ignored but still
        // schedules a reset; the reset from 0 ms fires at 2000 ms and re-enables launches.
        if (canClick) {
            canClick = false;
            startActivity(intent);
        }
        // The reset is scheduled on every call, whether or not it launched, through a Handler on
        // the calling thread's looper, which is the main thread for click listeners.
        new Handler().postDelayed(() -> canClick = true, 2000);
    }
}
