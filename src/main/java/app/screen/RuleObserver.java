/*
 * Runs on each user emission: stores the profile on the rule screen, then wires its language
 * images, scroll listener, scroll-down button and agree button to the screen's handlers. A later
 * emission sets these listeners again, replacing the earlier ones rather than adding to them.
 */
package app.screen;

import android.os.Handler;

import app.model.UserProfile;

import com.evronia.appbooster.RuleActivity;

import androidx.lifecycle.Observer;

public class RuleObserver implements Observer
{
    public final RuleActivity activity;

    public RuleObserver(RuleActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o)
    {
        UserProfile userProfile = ((UserProfile) o);
        activity.userInfo = userProfile;

        System.out.println((new StringBuilder("idUser: ").append(activity.userInfo.userId)).toString());

        activity.imgEn.setOnClickListener(new AgreeClickListener(activity));

        activity.imgVi.setOnClickListener(new VietnameseRuleClickListener(activity));

        activity.scrollView.setScrollViewListener((scrollView, x, y, oldx, oldy) ->
                activity.onScrollChanged(scrollView, x, y, oldx, oldy));

        // Posted half a second later on this thread's looper, so the visibility check runs after
        // the current handling finishes.
        new Handler().postDelayed(() -> activity.updateFabVisibility(), 500);

        activity.fabBellow.setOnClickListener(view -> activity.onScrollDownClicked(view));

        activity.btnAgree.setOnClickListener(view -> activity.onAgreeClicked(view));
    }
}
