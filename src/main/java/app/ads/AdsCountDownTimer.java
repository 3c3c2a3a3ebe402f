/*
 * Counts down before an ad can play, pushing the seconds left into the video activity's status on
 * each tick and, when time runs out, marking it ready and re-enabling the play button at full
 * opacity.
 */
package app.ads;

import android.os.Build;
import android.os.CountDownTimer;

import androidx.annotation.RequiresApi;

import com.evronia.appbooster.R;
import com.evronia.ui.bonuses.AdsVideoActivity;

public class AdsCountDownTimer extends CountDownTimer {
    public final AdsVideoActivity activity;
    public AdsCountDownTimer(AdsVideoActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onTick(long millisUntilFinished) {
        System.out.println("đếm " + millisUntilFinished);
        // Integer division floors the seconds, so 4999 ms left shows as 4 and the last tick can
        // show 0.
        activity.setAdStatus(String.valueOf(millisUntilFinished / 1000), false);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onFinish() {
        activity.setAdStatus(activity.resources.getString(R.string.ready), true);
        activity.playButton.setEnabled(true);
        activity.playButton.setAlpha(1.0f);
    }
}
