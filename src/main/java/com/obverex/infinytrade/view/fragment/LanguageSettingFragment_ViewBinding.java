/*
 * Looks up the language radio group and its two BubbleRadioButton children in the given view and
 * stores them on LanguageSettingFragment, throwing during construction if any id is missing or has
 * the wrong type. unbind nulls the three fields and throws on a repeated call. It then lets
 * BaseFragment_ViewBinding undo its own bindings.
 */
package com.obverex.infinytrade.view.fragment;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import com.brivevan.app.R;
import com.obverex.commonlibrary.widget.BubbleRadioButton;
import com.obverex.infinytrade.view.base.BaseFragment_ViewBinding;
import androidx.annotation.Keep;

public class LanguageSettingFragment_ViewBinding extends BaseFragment_ViewBinding {
    public LanguageSettingFragment target;

    @Keep
    public LanguageSettingFragment_ViewBinding(LanguageSettingFragment target, View source) {
        super(target, source);

        this.target = target;

        target.rbLanguageSettingChinese = Utils.findRequiredViewAsType(source, R.id.rb_language_setting_chinese, "field 'rbLanguageSettingChinese'", BubbleRadioButton.class);
        target.rbLanguageSettingEnglish = Utils.findRequiredViewAsType(source, R.id.rb_language_setting_english, "field 'rbLanguageSettingEnglish'", BubbleRadioButton.class);
        target.rgLanguageSetting = Utils.findRequiredViewAsType(source, R.id.rg_language_setting, "field 'rgLanguageSetting'", RadioGroup.class);
    }

    @Override
    public void unbind()  {
        LanguageSettingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a repeated unbind throw.
        this.target = null;


        target.rbLanguageSettingChinese = null;
        target.rbLanguageSettingEnglish = null;
        target.rgLanguageSetting = null;

        super.unbind();
    }
}
