// Stand-in for the vertical stepper form library that no registry serves: the host form that the
// stepper layout (VerticalStepperFormLayout) asks for step contents and tells about opened steps.
package ernestoyaquello.com.verticalstepperform.interfaces;

import android.view.View;

public interface VerticalStepperForm {
    /**
     * Returns the content view of step stepNumber (when the form is built, and again when
     * setStepContent gets null).
     */
    View createStepContentView(int stepNumber);

    /** Called when step stepNumber opens; the confirmation step has the index after the last step. */
    void onStepOpening(int stepNumber);

    /** Called when the confirmation button is pressed. */
    void sendData();
}
