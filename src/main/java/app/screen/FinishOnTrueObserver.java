package app.screen;

import com.evronia.appbooster.RuleActivity;

import d.n.u;

public class FinishOnTrueObserver implements u
{
    public final RuleActivity activity;

    public FinishOnTrueObserver(RuleActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void a(Object obj)
    {
        // Unboxing throws if null is delivered. Only true finishes the activity.
        boolean shouldFinish = ((Boolean) obj);
        if (shouldFinish)
        {
            activity.finish();
        }
    }
}
