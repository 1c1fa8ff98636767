/*
 * A dialog fragment offering a choice between the Widget.Source passed in and
 * Widget.Source.NotificationReceiver. newInstance() stores the given source in the arguments.
 * onCreateDialog() picks the message and negative-button text for that source. Either button
 * reports a Widget.Source back to the parent fragment through AmbiguousCountListener.
 */
package co.uk.dorvirex.notifyer.ui.theme;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import co.uk.dorvirex.notifyer.model.Widget;
import co.uk.dorvirex.notifyer_plus.R;

public class AmbiguousCountDialog extends DialogFragment {

  /**
   * The behaviour is stored under "countbehaviour", and onCreateDialog reads it back under that key.
   */
  public static AmbiguousCountDialog newInstance(Widget.Source behaviour) {
    Bundle args = new Bundle();
    args.putSerializable("countbehaviour", behaviour);
    AmbiguousCountDialog fragment = new AmbiguousCountDialog();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * The parent fragment must implement AmbiguousCountListener or this cast throws
   * ClassCastException. A null parent casts to null, and the click handlers then throw
   * NullPointerException.
   */
  private AmbiguousCountListener getListener() {
    return ((AmbiguousCountListener) getParentFragment());
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Only MissedCalls and SMS are handled. Any other source reaches the default branch and
    // throws, and a null argument throws NullPointerException at the switch.
    final Widget.Source countBehaviour = (Widget.Source) getArguments().getSerializable("countbehaviour");
    String title = getString(R.string.ambiguous_count_dialog_title);
    String message;
    String negativeButton;
    switch (countBehaviour) {
    case MissedCalls:
      message = getString(R.string.ambiguous_count_dialog_message_calls);
      negativeButton = getString(R.string.ambiguous_count_dialog_button_calls);
      break;
    case SMS:
      message = getString(R.string.ambiguous_count_dialog_message_sms);
      negativeButton = getString(R.string.ambiguous_count_dialog_button_sms);
      break;
    default:
      throw new UnsupportedOperationException("Ambiguous count dialog cannot display count behaviour: " + countBehaviour.name());
    }
    return new AlertDialog.Builder(getActivity())
        .setTitle(title)
        .setMessage(message)
        .setNegativeButton(negativeButton, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // The negative button reports the source that was passed in, so SMS in gives SMS out.
            // The positive button below always reports NotificationReceiver.
            getListener().onCountBehaviourSelected(countBehaviour);
          }
        })
        .setPositiveButton(R.string.ambiguous_count_dialog_button_default, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            getListener().onCountBehaviourSelected(Widget.Source.NotificationReceiver);
          }
        })
        .create();
  }

  public interface AmbiguousCountListener {
    void onCountBehaviourSelected(Widget.Source countBehaviour);
  }
}
