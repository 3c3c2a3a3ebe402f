/*
 * Shows paged notifications as cards, picking English text when the locale is "en" and Vietnamese
 * otherwise. A tap fills the numbered markers in the message with the item's params and shows the
 * result in a StatusDialog. When the dialog's action runs on an unseen item, it sends
 * markNotifySeen, and NotificationSeenCallback handles the reply.
 */
package app.ui.notification;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.status.StatusDialog;
import app.network.ApiService;

import com.evronia.appbooster.R;
import com.evronia.model.Notification;
import com.google.gson.JsonObject;

import data.remote.ApiClient;

import java.util.List;
import java.util.Objects;

import retrofit2.Call;

/**
 * Declared with the raw PagedListAdapter type, so getItem returns Object and each item is cast to
 * Notification.
 */
public class NotificationAdapter extends androidx.paging.PagedListAdapter {
    public ApiService apiService;
    public Activity activity;
    public StatusDialog dialog;
    /**
     * Set from ApiClient.getLocale whenever a holder is created, which happens before any bind,
     * and read again at click time.
     */
    public String language;
    public Resources resources;

    public NotificationAdapter(Activity activity, StatusDialog dialog) {
        super(DIFF_CALLBACK);
        this.activity = activity;
        apiService = ApiClient.getApiService();
        this.dialog = dialog;
        resources = activity.getBaseContext().getResources();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        NotificationViewHolder holder = (NotificationViewHolder) viewHolder;
        try {
            Notification notification = (Notification) getItem(position);
            // Any value other than "en", including another language code, shows the Vietnamese
            // title.
            if (language.equals("en")) {
                holder.titleView.setText(notification.getTitle().getEnglish());
            } else {
                holder.titleView.setText(notification.getTitle().getVietnamese());
            }
            holder.dateView.setText(notification.getCreateDate());
            // Only ever sets VISIBLE; the hidden state comes from the holder constructor. This
            // works because a holder only serves its own position (see getItemViewType).
            if (notification.getIsSeen()) {
                holder.checkedView.setVisibility(View.VISIBLE);
            }
            holder.cardView.setOnClickListener(v -> {
                System.out.println(language+ " language");
                String message = null;
                if (language.equals("en")) {
                    System.out.println("data ne");
                    message = replaceParams(notification.getMessage().getEnglish(), notification.getParams());
                } else {
                    message = replaceParams(notification.getMessage().getVietnamese(), notification.getParams());
                }
                // The action given to the dialog marks the item seen on the server only if it was
                // unseen. The check mark below is shown at once on tap, regardless of that call.
                dialog.show(resources.getString(R.string.thongbao), message, () -> {
                    if (!notification.getIsSeen()) {
                        Call<JsonObject> call = apiService.markNotifySeen(notification.getId());
                        call.enqueue(new NotificationSeenCallback(this));
                    }
                }, null, resources.getString(R.string.close), null, true, StatusDialog.StatusType.INFOR);
                holder.checkedView.setVisibility(View.VISIBLE);
            });
        } catch (Exception e) {
            System.out.println(" lỗi ");
        }

    }

    /**
     * Replaces every occurrence of the literal marker P4@R4M followed by an index with the param
     * at that index. Example: "Won P4@R4M0 of P4@R4M1" with params ["5", "10"] gives "Won 5 of
     * 10"; markers with no matching param stay as they are.
     */
    public final String replaceParams(String stringMess, List<String> params) {
        int len = params.size();
        for (int i = 0; i < len; i++) {
            String pattern = "P4@R4M" + i;
            System.out.println(pattern);
            if (stringMess.contains(pattern)) {
                System.out.println("replace ne");
                stringMess = stringMess.replace(pattern, params.get(i));
            }
        }
        System.out.println("mess finish " + stringMess);
        return stringMess;
    }


    /**
     * A change only in title or message text does not count as a content change, so such a row is
     * not rebound.
     */
    public static final androidx.recyclerview.widget.DiffUtil.ItemCallback<Notification> DIFF_CALLBACK = new androidx.recyclerview.widget.DiffUtil.ItemCallback<Notification>() {
        @Override
        public boolean areContentsTheSame(@NonNull Notification oldItem, @NonNull Notification newItem) {
            // The seen flag and the date are what a refreshed row may show differently.
            return Objects.equals(oldItem.isSeen, newItem.isSeen)
                    && Objects.equals(oldItem.createDate, newItem.createDate);
        }

        @Override
        public boolean areItemsTheSame(@NonNull Notification oldItem, @NonNull Notification newItem) {
            // Rows match by id, so getId must not return null.
            return oldItem.getId().equals(newItem.getId());
        }
    };

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false);
        language = ApiClient.getLocale(activity);
        return new NotificationViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView never reuses a holder for another
        // position, and onCreateViewHolder runs for every new position.
        return position;
    }

    public class NotificationViewHolder extends RecyclerView.ViewHolder {
        public TextView dateView, titleView;
        public ImageView checkedView;
        public CardView cardView;

        public NotificationViewHolder(@NonNull View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.tv_date);
            titleView = itemView.findViewById(R.id.tv_title);
            checkedView = itemView.findViewById(R.id.img_checked);
            // Every row starts with the check mark hidden until a bind or a tap shows it.
            checkedView.setVisibility(View.INVISIBLE);
            cardView = itemView.findViewById(R.id.cv_notifi);
        }
    }
}
