/*
 * Hosts one settings fragment in a single container, chosen by the int intent extra
 * "secondaryType". onRestoreState calls showFragment, which looks each fragment up by tag before
 * adding it. That check keeps a fragment the FragmentManager has already restored from being added
 * twice.
 */
package com.obverex.infinytrade.view.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.brivevan.app.R;
import com.obverex.infinytrade.view.base.BaseActivity;
import com.obverex.infinytrade.view.fragment.AboutFragment;
import com.obverex.infinytrade.view.fragment.DefaultContNumberShowFragment;
import com.obverex.infinytrade.view.fragment.ModifyPwdSettingFragment;
import com.obverex.infinytrade.view.fragment.SecondPreferencesFragment;

public class SecondLevelActivity extends BaseActivity {

  /**
   * TYPE_SECOND has no case in showFragment, so that value leaves the container empty.
   */
  public static final int TYPE_REFERENCES = 1;

  public static final int TYPE_SECOND = 2;

  public static final int TYPE_CONT_NUMBER_SHOW = 3;

  public static final int TYPE_MODIFY_PWD = 4;

  public static final int TYPE_ABOUT = 5;

  /**
   * Tags are read by fixed index, with 0 for references, 1 for contract number display, 2 for
   * password change and 3 for about, so reordering them breaks the lookups.
   */
  public static String[] FRAGMENT_TAGS = {"references", "contNumberShow", "modifyPwd", "about"};
  public FragmentManager fragmentManager;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public int getLayoutResId() {
    return R.layout.activity_second_level_setting;
  }

  @Override
  public void onRestoreState(Bundle savedInstanceState) {
    showFragment(savedInstanceState);
  }

  // Adds the fragment for the requested secondary type unless it is already present
  private void showFragment(Bundle savedInstanceState) {
    // A missing extra falls back to TYPE_REFERENCES (1).
    int secondaryType = getIntent().getIntExtra("secondaryType", TYPE_REFERENCES);
    fragmentManager = getSupportFragmentManager();
    switch (secondaryType) {
      case TYPE_REFERENCES:
        // After recreation the fragment is found by its tag and nothing is added.
        Fragment secondPreferencesFragment = fragmentManager.findFragmentByTag(FRAGMENT_TAGS[0]);
        if (secondPreferencesFragment == null) {
          secondPreferencesFragment = new SecondPreferencesFragment();
          // The transaction is committed asynchronously, so the fragment is not attached yet when
          // this method returns.
          fragmentManager.beginTransaction()
              .add(R.id.fragment_container_two_setting, secondPreferencesFragment,
                  FRAGMENT_TAGS[0]).show(secondPreferencesFragment).commit();
        }
        break;
      case TYPE_CONT_NUMBER_SHOW:
        Fragment defaultContNumberShowFragment = fragmentManager
            .findFragmentByTag(FRAGMENT_TAGS[1]);
        if (defaultContNumberShowFragment == null) {
          defaultContNumberShowFragment = new DefaultContNumberShowFragment();
          fragmentManager.beginTransaction()
              .add(R.id.fragment_container_two_setting, defaultContNumberShowFragment,
                  FRAGMENT_TAGS[1]).show(defaultContNumberShowFragment).commit();
        }
        break;
      case TYPE_MODIFY_PWD:
        Fragment modifyPwdFragment = fragmentManager
            .findFragmentByTag(FRAGMENT_TAGS[2]);
        if (modifyPwdFragment == null) {
          modifyPwdFragment = new ModifyPwdSettingFragment();
          fragmentManager.beginTransaction()
              .add(R.id.fragment_container_two_setting, modifyPwdFragment,
                  FRAGMENT_TAGS[2]).show(modifyPwdFragment).commit();
        }
        break;
      case TYPE_ABOUT:
        Fragment aboutFragment = fragmentManager
            .findFragmentByTag(FRAGMENT_TAGS[3]);
        if (aboutFragment == null) {
          aboutFragment = new AboutFragment();
          fragmentManager.beginTransaction()
              .add(R.id.fragment_container_two_setting, aboutFragment,
                  FRAGMENT_TAGS[3]).show(aboutFragment).commit();
        }
        // Any type without a case, such as 2 or 0, adds no fragment.
        break;
    }
  }

}
