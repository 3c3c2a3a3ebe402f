package app.ui.history;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.card.ui.CardPendingFragment;
import app.card.ui.CardSuccessFragment;

public class HistoryPagerAdapter extends FragmentPagerAdapter {
  public int pageCount;
  public CardPendingFragment pendingFragment;
  public CardSuccessFragment successFragment;
  
  /**
   * The same pageCount goes to the superclass constructor and is what getCount() returns.
   */
  public HistoryPagerAdapter(@NonNull FragmentManager fm, int pageCount) {
    super(fm, pageCount);
    this.pageCount = pageCount;
  }
  
  @Override
  public int getCount() {
    return pageCount;
  }

  /**
   * Page 0 is the pending tab and page 1 the success tab, matching highlightTab.
   */
  @NonNull
  @Override
  public Fragment getItem(int position) {
    if (position == 0) {
      pendingFragment = new CardPendingFragment();
      return pendingFragment;
    }
    successFragment = new CardSuccessFragment();
    return successFragment;
  }
}
