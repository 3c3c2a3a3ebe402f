/*
 * Runs as a LifecycleService that, when created, adds a full-width overlay window anchored to the
 * bottom of the screen and looks up its views. Each start command reads two serializable extras
 * and posts them to two LiveData fields. Observers tied to the service's lifecycle copy the
 * developer, the app name and the image into the overlay. onCreate has to run before
 * onStartCommand, because it creates the LiveData that onStartCommand posts to. Tapping the trash
 * view stops the service, and onDestroy removes the window.
 */
package com.evronia.utils;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.overlay.InfoDragListener;
import app.ui.overlay.InfoOverlayLayout;
import com.bumptech.glide.Glide;

import com.evronia.appbooster.R;
import com.evronia.model.AdsModel;
import com.evronia.model.InfoApp;

import androidx.lifecycle.LifecycleService;
import androidx.lifecycle.MutableLiveData;

public class InfoAppServices extends LifecycleService implements View.OnTouchListener {
    public static final String TAG = InfoAppServices.class.getSimpleName();
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    public ImageView avatarView;
    public TextView nameView;
    public TextView devView;
    public ImageView trashView;
    public View rootView;

    public MutableLiveData<AdsModel> adsLiveData;
    public MutableLiveData<InfoApp> appLiveData;

    public InfoAppServices() {
    }

    @Nullable
    @Override
    public IBinder onBind(@NonNull Intent intent) {
        // bind hook of the base service
        super.onBind(intent);
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // Apps cannot use TYPE_PHONE for overlays from API 26 (Android 8.0) on, so newer devices
        // need TYPE_APPLICATION_OVERLAY.
        int flagType = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        // MATCH_PARENT width spans the screen, and FLAG_NOT_FOCUSABLE keeps key input going to the
        // window behind the overlay.
        layoutParams = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                flagType,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);

        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        layoutParams.x = 0;
        layoutParams.y = 0;

        InfoOverlayLayout frameLayout = new InfoOverlayLayout(this, this);

        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        if (layoutInflater != null) {
            // Because the root is non-null, inflate attaches the layout to frameLayout and returns
            // frameLayout, so rootView is the InfoOverlayLayout itself.
            rootView = LayoutInflater.from(this).inflate(R.layout.layout_floating_widget, frameLayout);

            windowManager.addView(rootView, layoutParams);
            nameView = rootView.findViewById(R.id.tv_name_app);
            devView = rootView.findViewById(R.id.tv_dev);
            trashView = rootView.findViewById(R.id.trash);
            avatarView = rootView.findViewById(R.id.imv_app_avatar);

            rootView.setOnTouchListener(this);

            rootView.setOnTouchListener(new InfoDragListener(this));
        }
        // stopSelf leads to onDestroy, which removes the overlay.
        trashView.setOnClickListener(v -> stopSelf());

        appLiveData = new MutableLiveData<>();
        adsLiveData = new MutableLiveData<>();

        // A null value, as a missing extra gives, is skipped, and the previous text stays.
        appLiveData.observe(this, infoApp -> {
            if (infoApp != null) {
                devView.setText(infoApp.getDeveloper());
            }
        });
        adsLiveData.observe(this, ads -> {
            if (ads != null) {
                Glide.with(getApplicationContext())
                        .load(ads.getImage())
                        .into(avatarView);
                nameView.setText(ads.getAppName());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // rootView stays null when no inflater was found, and then there is no window to remove.
        if (rootView != null) {
            windowManager.removeView(rootView);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent leaves what is shown unchanged.
        if (intent != null) {
            // postValue hands the value to the main thread later. If two starts post before
            // delivery, the observers see only the later value. An extra of the wrong type throws
            // ClassCastException at this cast.
            appLiveData.postValue((InfoApp) intent.getSerializableExtra("infoapp"));
            adsLiveData.postValue((AdsModel) intent.getSerializableExtra("ads"));
        }
        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        v.performClick();
        return true;
    }

}
