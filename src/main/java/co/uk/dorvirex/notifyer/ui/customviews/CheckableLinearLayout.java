/*
 * A LinearLayout made Checkable by passing its check state through to a child CheckedTextView,
 * which is found once inflation finishes. Before then, or if no such child exists, isChecked
 * reports false and setChecked and toggle do nothing.
 */
package co.uk.dorvirex.notifyer.ui.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import co.uk.dorvirex.notifyer_plus.R;

public class CheckableLinearLayout extends LinearLayout implements Checkable {
    private CheckedTextView checkedText;

    public CheckableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isChecked() {
        if (this.checkedText != null) {
            return this.checkedText.isChecked();
        }
        return false;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The lookup has to wait until inflation finishes because the children are not yet
        // attached in the constructor; a child with this id of another type throws
        // ClassCastException here.
        this.checkedText = ((CheckedTextView) super.findViewById(R.id.checkedTextView));
    }

    @Override
    public void setChecked(boolean checked) {
        if (this.checkedText != null) {
            this.checkedText.setChecked(checked);
        }
    }

    @Override
    public void toggle() {
        if (this.checkedText != null) {
            this.checkedText.toggle();
        }
    }
}
