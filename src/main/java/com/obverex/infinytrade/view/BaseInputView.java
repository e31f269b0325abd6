/*
 * The row is built once, from the constructors: a loop makes five cells through createCell, the
 * four address cells and then the port cell, with a separator TextView before each cell but the
 * first. Each cell gets a length filter, a watcher that moves focus forward when the cell fills
 * and a key listener that moves it back on delete. bindCell then sees the cell before it is added.
 * The cells list, in screen order, backs the address and port getters, setters and isValid, which
 * treat index 4 as the port.
 */
package com.obverex.infinytrade.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Address input laid out in one row: four address cells split by the subclass's separator text,
 * then ":" and a port cell, getChildCount() views in all. A full cell moves the focus on, and
 * delete in an empty cell moves it back.
 */
public abstract class BaseInputView extends LinearLayout {
    public static final int ADDRESS_CELLS = 4;
    public static final int PORT_MAX_LENGTH = 5;

    public List<InputCell> cells = new ArrayList<>();

    public BaseInputView(Context context) {
        super(context);
        initCells();
    }

    public BaseInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCells();
    }

    public BaseInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initCells();
    }

    public abstract String getSeparatorText();

    public abstract int getCellMaxLength();

    public abstract void styleTextView(TextView textView);

    public abstract void bindCell(InputCell cell);

    public abstract InputCell createCell(int propertyId);

    public final void initCells() {
        setOrientation(HORIZONTAL);
        // i runs 0..4 inclusive, and i == ADDRESS_CELLS is the port cell, preceded by ":" instead
        // of the separator; with "." the row reads 10 . 0 . 2 . 2 : 8080, nine child views.
        for (int i = 0; i <= ADDRESS_CELLS; i++) {
            if (i > 0) {
                TextView separator = new TextView(getContext());
                separator.setText(i == ADDRESS_CELLS ? ":" : getSeparatorText());
                styleTextView(separator);
                addView(separator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            }
            final InputCell cell = createCell(i);
            // The port takes five characters, enough for 65535; the address cells take the
            // subclass's length.
            final int maxLength = i == ADDRESS_CELLS ? PORT_MAX_LENGTH : getCellMaxLength();
            cell.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            final int index = i;
            cell.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Only the focused cell jumps, so text set in code through setIp or setPort
                    // does not move the focus; the port cell has no next cell and keeps it.
                    if (s.length() >= maxLength && index + 1 < cells.size() && cell.hasFocus()) {
                        cells.get(index + 1).requestFocus();
                    }
                }
            });
            cell.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Delete in an empty cell focuses the previous one and consumes the key; in
                    // the first cell the key is left to the default handling.
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                            && cell.length() == 0 && index > 0) {
                        cells.get(index - 1).requestFocus();
                        return true;
                    }
                    return false;
                }
            });
            bindCell(cell);
            cells.add(cell);
            // Zero width with weight 1 shares the row equally among the cells, while separators
            // take only their text width.
            addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public String getIp() {
        StringBuilder ip = new StringBuilder();
        for (int i = 0; i < ADDRESS_CELLS; i++) {
            // Empty cells still get their separators, so cells 10, blank, 2, 2 with "." give
            // "10..2.2".
            if (i > 0) ip.append(getSeparatorText());
            ip.append(cells.get(i).getText().toString());
        }
        return ip.toString();
    }

    /**
     * Spreads an address over the cells, one part each, e.g. "10.0.2.2".
     */
    public void setIp(String ip) {
        // The separator is escaped for the regex split; missing parts clear their cells, and parts
        // beyond four are dropped.
        String[] parts = ip.split("\\" + getSeparatorText());
        for (int i = 0; i < ADDRESS_CELLS; i++) {
            cells.get(i).setText(i < parts.length ? parts[i] : "");
        }
    }

    public String getPort() {
        return cells.get(ADDRESS_CELLS).getText().toString();
    }

    public void setPort(String port) {
        cells.get(ADDRESS_CELLS).setText(port);
    }

    /**
     * Every address part a number 0..255 and the port 1..65535.
     */
    public boolean isValid() {
        for (int i = 0; i < ADDRESS_CELLS; i++) {
            String part = cells.get(i).getText().toString();
            if (!part.matches("\\d+") || Integer.parseInt(part) > 255) {
                return false;
            }
        }
        String port = getPort();
        // Five characters allow up to 99999, so the range check is needed: 8080 passes, 0 and
        // 65536 fail, and an empty port fails the digit match.
        return port.matches("\\d+") && Integer.parseInt(port) > 0 && Integer.parseInt(port) <= 65535;
    }
}
