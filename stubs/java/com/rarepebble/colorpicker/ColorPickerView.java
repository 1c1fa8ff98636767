// Stand-in for the colour picker library that no registry serves: the callers' colour picker view.
// A swatch above four sliders (alpha, red, green, blue); getColor() is the colour the sliders hold.
package com.rarepebble.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Four ARGB sliders and a plain swatch stand in for the library's hue, saturation and value picker
 * with its hex field, and only setColor and getColor are offered.
 */
public class ColorPickerView extends LinearLayout implements SeekBar.OnSeekBarChangeListener {
    private final View swatch;
    private final SeekBar[] bars = new SeekBar[4];

    public ColorPickerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        swatch = new View(context);
        addView(swatch, new LayoutParams(LayoutParams.MATCH_PARENT, 3 * padding));
        // Alpha, red, green, blue, each 0..255; the bar's tint tells which channel it sets.
        int[] tints = {Color.GRAY, Color.RED, Color.GREEN, Color.BLUE};
        for (int i = 0; i < bars.length; i++) {
            bars[i] = new SeekBar(context);
            bars[i].setMax(255);
            bars[i].getProgressDrawable().setColorFilter(tints[i], android.graphics.PorterDuff.Mode.SRC_IN);
            bars[i].setOnSeekBarChangeListener(this);
            addView(bars[i], new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        setColor(Color.BLACK);
    }

    public void setColor(int color) {
        bars[0].setProgress(Color.alpha(color));
        bars[1].setProgress(Color.red(color));
        bars[2].setProgress(Color.green(color));
        bars[3].setProgress(Color.blue(color));
        swatch.setBackgroundColor(color);
    }

    public int getColor() {
        return Color.argb(bars[0].getProgress(), bars[1].getProgress(), bars[2].getProgress(), bars[3].getProgress());
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        swatch.setBackgroundColor(getColor());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
