// Stand-in for the vertical stepper form library that no registry serves: the host form that the
// stepper layout (b.a.a.b_2) asks for step contents and tells about opened steps.
package b.a.a.a;

import android.view.View;

public interface a_2 {
    /** Returns the content view of step stepNumber (called once per step when the form is built). */
    View d(int stepNumber);

    /** Called when step stepNumber opens; the confirmation step has the index after the last step. */
    void e(int stepNumber);

    /** Called when the confirmation button is pressed. */
    void b();
}
