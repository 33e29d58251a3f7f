package com.galdalia.waitor.custom.slipbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch drawn as a slider (green track with the knob on the right when on). A tap
 * flips it and tells its {@link OnChangedCallBack}.
 */
public class SlipButton extends View implements View.OnClickListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean checked;
    private OnChangedCallBack onChangedCallBack;

    public SlipButton(Context context) {
        this(context, null);
    }

    public SlipButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view is its own click listener. Setting another listener replaces it, and taps then
        // stop toggling.
        setOnClickListener(this);
    }

    public void SetOnChangedListener(OnChangedCallBack onChangedCallBack) {
        this.onChangedCallBack = onChangedCallBack;
    }

    /** Sets the state without telling the listener. */
    public void setCheck(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    public void onClick(View v) {
        // The state flips before the callback, so checkState and isChecked() both give the new
        // state.
        setCheck(!checked);
        if (onChangedCallBack != null) {
            onChangedCallBack.OnChanged(this, checked);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        rect.set(0, 0, w, h);
        paint.setColor(checked ? 0xFF4CD964 : 0xFFDDDDDD);
        // A corner radius of h/2 makes both ends of the track semicircles.
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        paint.setColor(0xFFFFFFFF);
        // The knob sits 2 px inside the track. With w=100 and h=40 its centre x is 20 (off) or 80
        // (on), radius 18.
        canvas.drawCircle(checked ? w - h / 2 : h / 2, h / 2, h / 2 - 2, paint);
    }
}
