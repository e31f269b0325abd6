/*
 * Edits one default contract entry, an instrument id plus a number, either adding a new entry or
 * modifying one passed in. loadArguments reads the mode from the intent extra
 * EXTRA_CONT_EDIT_MODE, and onPreCreateHook runs it before attaching this activity as text watcher
 * to both inputs. In edit mode onRestoreState fills the fields; in add mode the name comes from a
 * search screen whose result returns in onActivityResult. The submit button, enabled only while
 * both inputs hold text, returns the entry with RESULT_ADDED or RESULT_MODIFIED and finishes one
 * second later.
 */
package com.obverex.infinytrade.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivevan.app.R;
import com.obverex.infinytrade.model.DefaultContNumberModel;
import com.obverex.infinytrade.model.InstrumentModel;
import com.obverex.infinytrade.view.ContEditContract;
import com.obverex.infinytrade.view.ContEditPresenter;
import androidx.annotation.Nullable;
import com.obverex.infinytrade.view.base.BaseActivity;
import com.obverex.infinytrade.widget.CustomToast;
import com.obverex.infinytrade.widget.InputView;

import java.util.List;

/**
 * 设置默认合约编辑界面
 */
public class DefaultContEditActivity extends BaseActivity<ContEditContract.Presenter> implements ContEditContract.View, TextWatcher {

    @BindView(R.id.input_cont_default_name)
    InputView inputContDefaultName;
    @BindView(R.id.input_cont_default_number)
    InputView inputContDefaultNumber;
    @BindView(R.id.btn_default_cont)
    TextView btnDefaultCont;


    /**
     * Filled by showContracts and null until then; the duplicate check on add is skipped while it
     * is null or empty.
     */
    public List<DefaultContNumberModel> existingConts;
    //标志编辑界面是为了修改还是添加
    public static final String EXTRA_CONT_EDIT_MODE = "contEdit";
    public static final int MODE_ADD = 1;
    public static final int MODE_EDIT = 2;
    /**
     * Starts as MODE_ADD, so a launch without intent extras works in add mode.
     */
    public int contMode = MODE_ADD;
    public DefaultContNumberModel contNumber;
    public int position;
    /**
     * Request code for the instrument search; onActivityResult accepts only results that carry
     * this code.
     */
    public final int requestCode = 300;

    public final static int RESULT_ADDED = 300;
    public final static int RESULT_MODIFIED = 200;


    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        // Limits the number field to numeric input.
        inputContDefaultNumber.getmEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        if (contMode == MODE_EDIT) {
            // Without a model, the fields fall back to a single space and "0".
            inputContDefaultName.getmEditText().setText(contNumber != null ? contNumber.realmGet$instrumentId() : " ");
            inputContDefaultNumber.getmEditText().setText(String.valueOf(contNumber != null ? contNumber.realmGet$instrumentNumber() : 0));
        }
    }

    public final void loadArguments() {

        Bundle args = getIntent().getExtras();
        if (args != null) {
            // Bundle.getInt gives 0 when the key is missing, and any value other than MODE_ADD
            // takes the edit branch below.
            contMode = args.getInt(EXTRA_CONT_EDIT_MODE);
        }
        if (contMode == MODE_ADD) {
            // In add mode the name field cannot be typed into or focused; a tap opens the search
            // screen instead.
            inputContDefaultName.getmEditText().setCursorVisible(false);
            inputContDefaultName.getmEditText().setFocusable(false);
            inputContDefaultName.getmEditText().setFocusableInTouchMode(false);
            inputContDefaultName.getmEditText().setHint(getResources().getString(R.string.search_instrument));
            inputContDefaultName.getmEditText().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    navigateTo("searchInstrument", requestCode);
                }
            });

            btnDefaultCont.setText(getResources().getString(R.string.add));
        } else {
            inputContDefaultName.getmEditText().setEnabled(false);

            btnDefaultCont.setText(getResources().getString(R.string.modify));
            // position and data are read only in edit mode, and both are sent back with the
            // modified entry.
            position = args.getInt("position");
            contNumber = (DefaultContNumberModel) args.get("data");

        }

    }


    @Override
    public void showContracts(List<DefaultContNumberModel> contNumberModels) {
        this.existingConts = contNumberModels;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }


    @Override
    public void afterTextChanged(Editable s) {
        // Runs after edits in either input, since both share this watcher; for example, a filled
        // name with an empty number keeps the button disabled.
        if (!TextUtils
                .isEmpty(inputContDefaultName.getText().toString()) && !TextUtils
                .isEmpty(inputContDefaultNumber.getText().toString())) {
            btnDefaultCont.setEnabled(true);
        } else {
            btnDefaultCont.setEnabled(false);
        }

    }

    @OnClick({R.id.btn_default_cont})
    public void onViewClicked() {
        // Disabled at once to block repeat taps; the duplicate branch enables it again, and
        // otherwise the screen is about to finish.
        btnDefaultCont.setEnabled(false);
        final Intent intent = new Intent();
        if (contMode == MODE_EDIT && contNumber != null) {
            contNumber.realmSet$instrumentNumber(inputContDefaultNumber.getText());
            contNumber.realmSet$instrumentId(inputContDefaultName.getText());
            intent.putExtra("data", contNumber);
            intent.putExtra("position", position);
            setResult(RESULT_MODIFIED, intent);
        } else if (contMode == MODE_ADD) {
            contNumber = new DefaultContNumberModel();
            contNumber.realmSet$instrumentId(inputContDefaultName.getText());
            contNumber.realmSet$instrumentNumber(inputContDefaultNumber.getText());
            if (existingConts != null && existingConts.size() > 0) {
                // indexOf judges duplicates by DefaultContNumberModel.equals; on a match the user
                // is told, and no result is set.
                if (existingConts.indexOf(contNumber) > -1) {
                    CustomToast.make(getApplication(), getResources().getString(R.string.cont_existed), Toast.LENGTH_SHORT,
                            CustomToast.ToastType.ERROR).show();
                    btnDefaultCont.setEnabled(true);
                    return;
                }

            }

            intent.putExtra("data", contNumber);
            setResult(RESULT_ADDED, intent);
        }
        // Reached in both modes; in edit mode with no contNumber, no result is set, but the toast
        // and finish still run.
        CustomToast.make(getApplication(), getResources().getString(R.string.default_number_setting_success), Toast
                .LENGTH_SHORT, CustomToast.ToastType.TIP)
                .show();
        // Posted on the button's handler, so the screen closes 1000 ms after the success toast
        // appears.
        btnDefaultCont.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000);
    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_default_cont_compile;
    }

    @Override
    public void onActivityResult(int request, int result, Intent data) {
        super.onActivityResult(request, result, data);
        if (request == requestCode && result == Activity.RESULT_OK) {
            if (data != null) {
                // The search returns the picked InstrumentModel under "searchInstrument"; setting
                // its instrumentId as the name text also fires afterTextChanged.
                InstrumentModel model = data.getParcelableExtra("searchInstrument");
                if (model != null)
                    inputContDefaultName.getmEditText().setText(model.realmGet$instrumentId());
            }

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new ContEditPresenter(this);
        presenter.start();

    }

    @Override
    public void onPreCreateHook(Bundle savedInstanceState) {
        loadArguments();
        inputContDefaultName.getmEditText().addTextChangedListener(this);
        inputContDefaultNumber.getmEditText().addTextChangedListener(this);
    }

    @Override
    public void onDestroy() {
        // Detaches this activity from both inputs, undoing what onPreCreateHook attached.
        inputContDefaultName.getmEditText().removeTextChangedListener(this);
        inputContDefaultNumber.getmEditText().removeTextChangedListener(this);
        super.onDestroy();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // contMode survives recreation under the same key that the intent uses.
        contMode = savedInstanceState.getInt(EXTRA_CONT_EDIT_MODE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(EXTRA_CONT_EDIT_MODE, contMode);
    }
}
