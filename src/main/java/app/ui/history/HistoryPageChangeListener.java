/*
 * Forwards ViewPager page events to a HistoryChangePaypalActivity: each selected page goes to
 * selectTab, and a swipe that starts settling on page 0 or 1 calls highlightTab for that page. It
 * reads the activity's viewPager on every scroll-state change, so that field must be set before
 * paging begins.
 */
package app.ui.history;

import androidx.viewpager.widget.ViewPager;

import com.evronia.ui.history.HistoryChangePaypalActivity;

public class HistoryPageChangeListener implements ViewPager.OnPageChangeListener {
  public final HistoryChangePaypalActivity activity;
  
  public HistoryPageChangeListener(HistoryChangePaypalActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  
  }
  
  @Override
  public void onPageScrollStateChanged(int state) {
    // The tab is highlighted as a swipe settles; pages other than 0 and 1 are ignored here.
    if (activity.viewPager.getCurrentItem() == 0 && state == ViewPager.SCROLL_STATE_SETTLING) {
      activity.highlightTab(0);
    } else if (activity.viewPager.getCurrentItem() == 1 && state == ViewPager.SCROLL_STATE_SETTLING) {
      activity.highlightTab(1);
    }
  }
  
  @Override
  public void onPageSelected(int position) {
    HistoryChangePaypalActivity.selectTab(activity, position);
  }
  
  
}
