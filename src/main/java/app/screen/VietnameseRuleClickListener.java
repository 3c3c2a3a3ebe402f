/*
 * Counterpart of the English listener: shows the Vietnamese rule text from BaseActivity's shared
 * data model and sets the agree button's label in Vietnamese.
 */
package app.screen;

import android.view.View;

import app.ui.BaseActivity;

import com.evronia.appbooster.RuleActivity;

public class VietnameseRuleClickListener implements View.OnClickListener
{
    public final RuleActivity activity;

    public VietnameseRuleClickListener(RuleActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        RuleActivity.showRule(activity, BaseActivity.dataModel.getRULE_VI());
        activity.btnAgree.setText("Đồng ý");
    }
}
