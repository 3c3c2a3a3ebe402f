/*
 * Supplies intro pages to a ViewPager, one page per screen item. Each page is inflated on demand,
 * filled with that item's title, description and image, added to the container, and returned as
 * the key the pager later hands back to match or remove it. A per-page button is shown only for
 * some items, and it only raises an informational toast.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evronia.appbooster.R;
import com.evronia.model.ModelScreenItem;
import com.shashank.sony.fancytoastlib.FancyToast;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class IntroPagerAdapter extends PagerAdapter
{

    public List<ModelScreenItem> screens;

    public Activity activity;

    public IntroPagerAdapter(Activity activity, List<ModelScreenItem> screens)
    {
        this.activity = activity;
        this.screens = screens;
    }

    @Override
    public int getCount()
    {
        return screens.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o)
    {
        // An identity check is enough because instantiateItem returns the same view it added to
        // the container.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position)
    {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so layout parameters declared on the layout's root are not
        // applied; the view is attached to the container further down.
        View layoutObject = inflater.inflate(R.layout.item_screen, null);

        ImageView imgSlide = layoutObject.findViewById(R.id.intro_img);
        TextView title = layoutObject.findViewById(R.id.intro_title);
        TextView description = layoutObject.findViewById(R.id.intro_description);
        Button button = layoutObject.findViewById(R.id.btn_truycap);

        title.setText(screens.get(position).getTitle());
        description.setText(screens.get(position).getDescription());
        imgSlide.setImageResource(screens.get(position).getScreenImg());

        // INVISIBLE rather than GONE, so a page without the button still reserves its space and
        // the layout matches the other pages.
        if (screens.get(position).isTruycap())
        {
            button.setVisibility(View.VISIBLE);
        }
        else
            button.setVisibility(View.INVISIBLE);

        button.setOnClickListener(view -> {
            FancyToast.makeText(activity
                    , "Feature are developing !"
                    , FancyToast.LENGTH_LONG
                    , FancyToast.INFO
                    , false)
                    .show();
        });

        container.addView(layoutObject);
        return layoutObject;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object)
    {
        View v = (View) object;
        // Undoes the addView from instantiateItem for a page the pager no longer keeps.
        container.removeView(v);
    }
}
