/*
 * Drives an on-screen numeric keyboard for an EditText in place of the system input method. attach
 * stores the field, suppresses its soft input and calls setupKeyboard, which loads the
 * keyboard_number layout into the NumKeyBoardView, optionally shuffles the digit keys, shows it
 * and installs mKeyListener. That listener edits the text at the cursor and passes cancel, done
 * and the Q and E keys to the optional dismiss, confirm and custom-key listeners. Static helpers
 * check whether the default input method belongs to a non-system package.
 */
package com.obverex.infinytrade.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.provider.Settings;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.brivevan.app.R;
import com.obverex.infinytrade.widget.tradenumkeyboard.NumKeyBoardView;

import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

/**
 * 数字键盘显示类
 */
public class NumericKeyboardHelper
{
    public Activity        mActivity;
    public Keyboard        mKeyboard;
    public NumKeyBoardView mKeyboardView;
    public EditText        mEditText;
    public boolean         mShuffleKeys;
    /**
     * Notified only by the cancel key, after the keyboard is hidden.
     */
    public OnDismissListener mDismissListener;

    /**
     * Uses mEditText directly, so attach must have run before any key arrives.
     */
    public KeyboardView.OnKeyboardActionListener mKeyListener = new KeyboardView.OnKeyboardActionListener()
    {
        @Override
        public void onKey(int primaryCode, int[] keyCodes)
        {
            Editable editable = mEditText.getText();
            // Edits happen at the selection start, so a digit goes where the cursor is rather than
            // at the end.
            int start = mEditText.getSelectionStart();
            if (primaryCode == Keyboard.KEYCODE_DELETE)
            {
                if (editable != null && editable.length() > 0)
                {
                    // Deletes the character before the cursor; with the cursor at 0 nothing is
                    // removed even if text exists.
                    if (start > 0)
                        editable.delete(start - 1, start);
                }
            }
            else if (primaryCode == Keyboard.KEYCODE_CANCEL)
            {
                // The keyboard is hidden before the listener runs, so the listener already sees it
                // gone.
                hide();
                OnDismissListener dismissListener = mDismissListener;
                if (dismissListener != null)
                    dismissListener.onDismiss();
            }
            else if (primaryCode == Keyboard.KEYCODE_DONE)
            {
                hide();
                OnConfirmListener okListener = mConfirmListener;
                if (okListener != null)
                    okListener.onConfirm();
            }
            else if (primaryCode == 'Q')
            {
                OnCustomKeyListener s = mCustomKeyListener;
                if (s != null)
                    s.onKeyQ();
            }
            else if (primaryCode == 'E')
            {
                OnCustomKeyListener s = mCustomKeyListener;
                if (s != null)
                    s.onKeyE();
            }
            else
            {
                // Any other code is inserted as its character, e.g. code 48 inserts "0".
                editable.insert(start, Character.toString((char) primaryCode));
            }
        }

        @Override
        public void onPress(int arg0)
        {
        }

        @Override
        public void onRelease(int primaryCode)
        {
        }

        @Override
        public void onText(CharSequence text)
        {
        }

        @Override
        public void swipeDown()
        {
        }

        @Override
        public void swipeLeft()
        {
        }

        @Override
        public void swipeRight()
        {
        }

        @Override
        public void swipeUp()
        {
        }
    };

    public NumericKeyboardHelper(Activity activity) {
        this(activity, false);
    }

    public NumericKeyboardHelper(Activity activity, boolean shuffleKeys) {
        mActivity = activity;
        mShuffleKeys = shuffleKeys;
        // The view lookup needs keyboard_view already in the activity's content; a null result is
        // looked up again in setupKeyboard.
        mKeyboard = new Keyboard(this.mActivity, R.xml.keyboard_number);
        mKeyboardView = (NumKeyBoardView) mActivity.findViewById(R.id.keyboard_view);
    }

    public NumericKeyboardHelper(View view, boolean shuffleKeys) {
        // The view's context must be an Activity, otherwise the cast throws ClassCastException.
        mActivity = (Activity)view.getContext();
        mShuffleKeys = shuffleKeys;
        mKeyboard = new Keyboard(this.mActivity, R.xml.keyboard_number);
        mKeyboardView = (NumKeyBoardView) view.findViewById(R.id.keyboard_view);
    }

    public static String getDefaultInputMethod(Context context) {
        try {
            // Reads the id of the current default input method from secure settings; any error
            // yields null.
            return Settings.Secure.getString(context.getContentResolver(), "default_input_method");
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static void disableSoftInput(Context context, EditText view) {
        try {
            // Called through reflection; failures are only printed, and the soft keyboard is still
            // hidden below.
            final Method method = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
            method.setAccessible(true);
            method.invoke(view, false);
        } catch (final SecurityException ex) {
            ex.printStackTrace();
        } catch (final NoSuchMethodException ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean isSystemApp(Context context, String pkgName) {
        try {
            PackageManager pm = context.getPackageManager();
            // Tests the FLAG_SYSTEM bit; an unknown package or any other error yields false.
            return (pm.getPackageInfo(pkgName, 0).applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * True only when the default input method is installed, its package is not a system app, and
     * on Xiaomi-brand devices it is not one of the two listed packages.
     */
    public static boolean isThirdPartyInputMethod(Context context) {
        String defaultIMFullName = getDefaultInputMethod(context);
        if (defaultIMFullName == null) return false;
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        List<InputMethodInfo> curInputMethodInfoList = manager.getInputMethodList();
        for (InputMethodInfo imInfo : curInputMethodInfoList) {
            String id = imInfo.getId();
            if (id.equals(defaultIMFullName)) {
                String pkgName = imInfo.getPackageName();
                if (isSystemApp(context, pkgName)) return false;
                if (isXiaomi()) {
                    return !isKnownXiaomiIme(pkgName);
                }
                return true;
            }
        }

        return false;
    }

    public static boolean isXiaomi() {
        return Build.BRAND.equalsIgnoreCase("xiaomi");
    }

    public static boolean isKnownXiaomiIme(String pkgName) {
        return Arrays.asList(
                "com.sohu.inputmethod.sogou.xiaomi",
                "com.baidu.input_mi"
        ).contains(pkgName);
    }

    public void attach(EditText editText)
    {
        mEditText = editText;
        NumericKeyboardHelper.disableSoftInput(mActivity.getApplicationContext(), mEditText);
        setupKeyboard();
    }

    public void hide()
    {
        // Only a VISIBLE keyboard is changed; an INVISIBLE one stays INVISIBLE.
        if (mKeyboardView.getVisibility() == View.VISIBLE)
            mKeyboardView.setVisibility(View.GONE);
    }

    /**
     * @param label 按键的label
     * @return true 是数字
     */
    public final boolean isDigitLabel(String label)
    {
        // A substring test: "7" matches, but so do "45" and the empty string.
        return ("0123456789".contains(label));
    }

    /**
     * 随机打乱数字键
     */
    public final void shuffleKeys()
    {
        // 得到数字键
        List<Keyboard.Key> keys = mKeyboard.getKeys();
        List<Keyboard.Key> digitKeys = new ArrayList<Keyboard.Key>();
        for(int i = 0; i < keys.size(); i ++)
        {
            if (keys.get(i).label != null && isDigitLabel(keys.get(i).label.toString()))
            {
                digitKeys.add(keys.get(i));
            }

        }
        int iDigitKeysSize = digitKeys.size();
        List<CodeLabelPair> randomCodeLabelPairList = new ArrayList<CodeLabelPair>();
        List<CodeLabelPair> tempCodeLabelPairList = new LinkedList<CodeLabelPair>();
        for(int i = 0; i < iDigitKeysSize; i ++)
        {
            // Candidate pairs use code 48+i with label i, so ten digit keys get codes 48 to 57 and
            // labels "0" to "9".
            tempCodeLabelPairList.add(new CodeLabelPair(48 + i, "" + i));
        }
        Random random = new SecureRandom();

        // Random set digit keys
        for (int i = 0; i < iDigitKeysSize; i++)
        {
            // Draws from a shrinking list, so each pair is used exactly once; with ten keys the
            // draws come from 10, 9, ... 1 candidates.
            int randomIndex = random.nextInt(iDigitKeysSize - i);
            randomCodeLabelPairList.add(new CodeLabelPair(tempCodeLabelPairList.get(randomIndex).getCode(),tempCodeLabelPairList.get(randomIndex).getLabel()));
            tempCodeLabelPairList.remove(randomIndex);
        }

        for (int i = 0; i < digitKeys.size(); i++)
        {
            // Label and primary code change together, so a key inserts the digit it shows.
            digitKeys.get(i).label = randomCodeLabelPairList.get(i).getLabel();
            digitKeys.get(i).codes[0] = randomCodeLabelPairList.get(i).getCode();
        }

        // Setting the keyboard again makes the view pick up the new labels.
        mKeyboardView.setKeyboard(mKeyboard);
    }

    /**
     * Both stay null until set; done and Q/E then only hide or do nothing.
     */
    public OnConfirmListener   mConfirmListener    = null;
    public OnCustomKeyListener mCustomKeyListener = null;

    public interface OnDismissListener {
        void onDismiss();
    }

    public void setDismissListener(OnDismissListener dismissListener) {
        this.mDismissListener = dismissListener;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    public void setConfirmListener(OnConfirmListener mConfirmListener)
    {
        this.mConfirmListener = mConfirmListener;
    }

    public interface OnCustomKeyListener
    {
        void onKeyQ();

        void onKeyE();
    }

    public void setCustomKeyListener(OnCustomKeyListener mQueListener)
    {
        this.mCustomKeyListener = mQueListener;
    }

    public void show()
    {
        final int iVisibility = this.mKeyboardView.getVisibility();

        if (iVisibility == View.GONE || iVisibility == View.INVISIBLE)
            this.mKeyboardView.setVisibility(View.VISIBLE);
    }

    public void setupKeyboard()
    {
        // 利用mActivity得到数字键盘的描述类的实例
        if (mKeyboard == null) {
            mKeyboard = new Keyboard(this.mActivity, R.xml.keyboard_number);
        }

        // 得到Keyboard的View控件
        if (mKeyboardView == null)
            mKeyboardView = (NumKeyBoardView) mActivity.findViewById(R.id.keyboard_view);

        // 为键盘指定键盘和输入监听器
        if (mShuffleKeys) {
            // shuffleKeys sets the keyboard itself, so only one branch calls setKeyboard; each
            // setup call reshuffles.
            shuffleKeys();
        } else {
            mKeyboardView.setKeyboard(mKeyboard);
        }
        mKeyboardView.setEnabled(true);
        // Key preview popups are turned off.
        mKeyboardView.setPreviewEnabled(false);
        mKeyboardView.setVisibility(View.VISIBLE);
        mKeyboardView.setOnKeyboardActionListener(mKeyListener);
    }
}
