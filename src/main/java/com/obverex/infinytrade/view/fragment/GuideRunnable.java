/*
 * Runnable that, when run, opens the newbie guide overlay of the given InstrumentListFragment
 * through its static showGuide.
 */
package com.obverex.infinytrade.view.fragment;

public class GuideRunnable implements Runnable {

  public final InstrumentListFragment fragment;

  public GuideRunnable(InstrumentListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    InstrumentListFragment.showGuide(fragment);
  }
}
