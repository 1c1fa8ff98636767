/*
 * Binds IntroStepperFragment's stepperLayout to the vertical_stepper view in the given root,
 * failing if that view is missing; unbind clears both references.
 */
package co.uk.dorvirex.notifyer.ui.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.uk.dorvirex.notifyer.ui.customviews.CustomStepperLayout;
import co.uk.dorvirex.notifyer_plus.R;

public class IntroStepperFragment_ViewBinding<T extends IntroStepperFragment> implements Unbinder {
    protected T target;

    public IntroStepperFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.stepperLayout = Utils.findRequiredViewAsType(source, R.id.vertical_stepper, "field 'stepperLayout'", CustomStepperLayout.class);
    }

    @Override
    public void unbind() {
        // A second unbind does nothing because target is already null.
        if (target != null) {
            target.stepperLayout = null;
            target = null;
        }
    }

}
