/*
 * Shows the English rule text from BaseActivity's shared data model in the rule screen and
 * switches the agree button's label to English.
 */
package app.screen;

import android.view.View;

import app.ui.BaseActivity;

import com.evronia.appbooster.RuleActivity;

public class AgreeClickListener implements View.OnClickListener
{
    public final RuleActivity activity;

    public AgreeClickListener(RuleActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onClick(View view)
    {
        RuleActivity.showRule(activity, BaseActivity.dataModel.getRULE_EN());
        activity.btnAgree.setText("Agree");
    }

}
