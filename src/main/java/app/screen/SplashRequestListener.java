package app.screen;

import androidx.annotation.Nullable;

import b.d.a.o.a;
import b.d.a.o.n.r;
import b.d.a.o.p.g.c_2;
import b.d.a.s.e_2;
import b.d.a.s.j.i_2;

import com.evronia.appbooster.SplashScreenActivity;

import java.util.ArrayList;

/**
 * Each successful load registers a new SplashImageCallback on the loaded resource.
 */
public class SplashRequestListener implements e_2<c_2>
{

    public final SplashScreenActivity activity;

    public SplashRequestListener(SplashScreenActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean a(c_2 resource, Object model, i_2<c_2> target, a dataSource, boolean isFirstResource)
    {
        resource.a(1);

        final SplashImageCallback callback = new SplashImageCallback(this);

        // The callback list is created lazily. The new callback is appended and earlier ones are
        // kept.
        if (resource.k == null) {
            resource.k = new ArrayList<>();
        }
        resource.k.add(callback);
        return false;
    }

    @Override
    public boolean a(@Nullable r exception, Object model, i_2<c_2> target, boolean isFirstResource)
    {
        return false;
    }
}
