// Stand-in for the tuo VerificationCodeView library (com.tuo.customview.VerificationCodeView): a boxed code input.
package com.tuo.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of boxes, one per code character, and one hidden EditText that takes the typing. Each
 * typed digit shows in its box; the listener hears when all boxes are filled and when a digit is
 * deleted. Tapping the row focuses the EditText and opens the keyboard.
 */
public class VerificationCodeView extends LinearLayout {

    public interface InputCompleteListener {
        void inputComplete();

        void deleteContent();
    }

    private static final int DEFAULT_COUNT = 4;
    private static final int BORDER_COLOR = 0xFFCCCCCC;
    private static final int BORDER_COLOR_FOCUS = 0xFF333333;

    private final int count = DEFAULT_COUNT;
    private final TextView[] boxes = new TextView[count];
    private EditText editText;
    private InputCompleteListener inputCompleteListener;
    private int lastLength;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        int size = dp(44);
        int margin = dp(6);
        for (int i = 0; i < count; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(Color.BLACK);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(margin, 0, margin, 0);
            addView(box, lp);
            boxes[i] = box;
        }

        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setFilters(new InputFilter[]{
                DigitsKeyListener.getInstance("0123456789"), new InputFilter.LengthFilter(count)});
        editText.setCursorVisible(false);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setTextColor(Color.TRANSPARENT);
        editText.setPadding(0, 0, 0, 0);
        // One pixel: it only has to take focus and the keyboard; the boxes show the text.
        addView(editText, new LayoutParams(1, 1));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onCodeChanged(s.toString());
            }
        });

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
        showCode("");
    }

    private void onCodeChanged(String code) {
        showCode(code);
        int length = code.length();
        boolean deleted = length < lastLength;
        lastLength = length;
        if (inputCompleteListener == null) {
            return;
        }
        if (deleted) {
            inputCompleteListener.deleteContent();
        } else if (length == count) {
            inputCompleteListener.inputComplete();
        }
    }

    private void showCode(String code) {
        for (int i = 0; i < count; i++) {
            boxes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
            // The box the next digit goes into is outlined darker.
            boxes[i].setBackground(border(i == code.length() ? BORDER_COLOR_FOCUS : BORDER_COLOR));
        }
    }

    private GradientDrawable border(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(Color.WHITE);
        d.setStroke(dp(1), color);
        d.setCornerRadius(dp(4));
        return d;
    }

    private int dp(int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics()));
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    /** The digits typed so far. */
    public String getInputContent() {
        return editText.getText().toString();
    }

    /** The EditText that takes the typing (a direct child of this view). */
    public EditText getEditText() {
        return editText;
    }
}
