package co.uk.dorvirex.notifyer.ui.preferences;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.preference.DialogPreference;
import android.util.AttributeSet;

import co.uk.dorvirex.notifyer_plus.R;

/**
 * An integer preference edited in SeekBarPreferenceDialog. The value lives only in this object (it
 * is seeded from the category and written back by the change listener), so nothing is persisted.
 * The attributes min, max, multiplier (shown value = value × multiplier) and unit (shown after the
 * value) come from the layout.
 */
public class SeekBarPreference extends DialogPreference {

    private int value;
    private int min;
    private int max;
    private int multiplier;
    private CharSequence unit;

    public SeekBarPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SeekBarPreference);
        min = a.getInt(R.styleable.SeekBarPreference_min, 0);
        max = a.getInt(R.styleable.SeekBarPreference_max, 100);
        multiplier = a.getInt(R.styleable.SeekBarPreference_multiplier, 1);
        unit = a.getText(R.styleable.SeekBarPreference_unit);
        a.recycle();
        setPersistent(false);
        setDialogLayoutResource(R.layout.preference_seek_bar);
    }

    public void setValue(int value) {
        this.value = value;
        notifyChanged();
    }

    public int getValue() {
        return value;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    public int getMultiplier() {
        return multiplier;
    }

    public CharSequence getUnit() {
        return unit;
    }
}
