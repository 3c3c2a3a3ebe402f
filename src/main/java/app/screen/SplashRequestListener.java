/*
 * Hooks into the Glide load of the splash GIF. When the GIF is ready it is limited to one play and
 * given a SplashImageCallback, which acts when that play ends. Both methods return false, which
 * leaves Glide's normal handling in place: the GIF is still shown, and a failed load registers no
 * callback.
 */
package app.screen;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.evronia.appbooster.SplashScreenActivity;

import java.util.ArrayList;

public class SplashRequestListener implements RequestListener<GifDrawable>
{

    public final SplashScreenActivity activity;

    public SplashRequestListener(SplashScreenActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource)
    {
        resource.setLoopCount(1);

        final SplashImageCallback callback = new SplashImageCallback(this);

        resource.registerAnimationCallback(callback);
        return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException exception, Object model, Target<GifDrawable> target, boolean isFirstResource)
    {
        return false;
    }
}
