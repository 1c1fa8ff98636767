/*
 * A base dialog fragment for permission prompts. Subclasses supply a message format resource and
 * an icon resource. createBuilder() inflates the shared layout, fills in its text and image, and
 * returns a themed AlertDialog.Builder to which the subclass adds buttons.
 */
package co.uk.dorvirex.notifyer.ui.theme;

import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import co.uk.dorvirex.notifyer_plus.R;

public abstract class PermissionDialog extends DialogFragment {

  private Spannable buildMessage() {
    String appName = getResources().getString(R.string.app_name);
    // The app name fills the format's placeholder; for example, a format of "%s needs access"
    // becomes the app name followed by " needs access".
    String message = String.format(getResources().getString(getMessageFormat()), appName);

    Spannable content = new SpannableStringBuilder(message);
    ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.permissionDialogAppName));
    // indexOf finds the first occurrence of the app name. If the formatted message does not
    // contain the name, start is -1 and setSpan throws.
    int start = message.indexOf(appName);
    content.setSpan(span, start, start + appName.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    return content;
  }

  protected abstract int getMessageFormat();

  protected abstract int getIconResId();

  protected AlertDialog.Builder createBuilder() {
    LayoutInflater inflater = getActivity().getLayoutInflater();
    View view = inflater.inflate(R.layout.dialog_permission, null);

    TextView textView = (TextView) view.findViewById(R.id.text_view);
    ImageView imageView = (ImageView) view.findViewById(R.id.image_view);

    textView.setText(buildMessage());
    imageView.setImageResource(getIconResId());

    return new AlertDialog.Builder(getActivity(), R.style.NotifyerLightDialog)
        .setView(view);
  }
}
