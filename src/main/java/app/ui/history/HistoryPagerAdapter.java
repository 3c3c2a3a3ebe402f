package app.ui.history;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import app.card.ui.CardPendingFragment;
import app.card.ui.CardSuccessFragment;

import d.k.d.v;

public class HistoryPagerAdapter extends v {
  public int pageCount;
  public CardPendingFragment listFragment;
  public CardSuccessFragment detailFragment;
  
  /**
   * The same pageCount goes to the superclass constructor and is what a() returns.
   */
  public HistoryPagerAdapter(@NonNull FragmentManager fm, int pageCount) {
    super(fm, pageCount);
    this.pageCount = pageCount;
  }
  
  @Override
  public int a() {
    return pageCount;
  }
}
