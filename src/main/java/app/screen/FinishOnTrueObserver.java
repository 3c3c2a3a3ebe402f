/*
 * Closes the rule screen when the observed value is true. False does nothing, and a null value
 * throws when unboxed to boolean.
 */
package app.screen;

import com.evronia.appbooster.RuleActivity;

import androidx.lifecycle.Observer;

public class FinishOnTrueObserver implements Observer
{
    public final RuleActivity activity;

    public FinishOnTrueObserver(RuleActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object obj)
    {
        boolean shouldFinish = ((Boolean) obj);
        if (shouldFinish)
        {
            activity.finish();
        }
    }
}
