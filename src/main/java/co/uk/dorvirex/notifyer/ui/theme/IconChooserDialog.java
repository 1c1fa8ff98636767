/*
 * A dialog fragment listing icon choices. The first row is labelled either for the default icon or
 * for the stored theme, the second row is a gallery image, and the remaining rows are the
 * activities returned by IconPackRepository.getThemeActivities(). onCreate() injects the
 * repository through the app component, which must happen before onCreateDialog() reads it. A tap
 * is routed by row index to one of three ThemeChoiceListener callbacks on the parent fragment.
 */
package co.uk.dorvirex.notifyer.ui.theme;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import co.uk.dorvirex.notifyer.di.Injection;
import co.uk.dorvirex.notifyer.api.IconPackRepository;

import java.util.ArrayList;
import java.util.List;

public class IconChooserDialog extends DialogFragment {

  /**
   * The app component's inject() sets this in onCreate(); until then it is null.
   */
  IconPackRepository themeResolver;

  public static IconChooserDialog newInstance(ComponentName themeComponent) {
    IconChooserDialog dialog = new IconChooserDialog();
    Bundle args = new Bundle();

    // A null component is stored as an empty string, which onCreateDialog() reads back as no theme.
    args.putString("arg_theme_package_name", themeComponent == null ? "" : themeComponent.flattenToString());

    dialog.setArguments(args);
    return dialog;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Injection.getAppComponent(getActivity()).inject(this);
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    PackageManager pm = getActivity().getPackageManager();

    ComponentName themeComponent = ComponentName.unflattenFromString(getArguments().getString("arg_theme_package_name"));

    final String customName;
    if (themeComponent == null) {
      customName = "Default Icon";
    } else {
      String label = "Use Chosen Theme";
      // If the component's activity cannot be found, the label stays as plain text with no name in
      // parentheses.
      try {
        ActivityInfo act = pm.getActivityInfo(themeComponent, 0);
        label = "Use Chosen Theme (" + act.loadLabel(pm) + ")";
      } catch (PackageManager.NameNotFoundException ignored) {
      }
      customName = label;
    }

    List<CharSequence> customOptions = new ArrayList<>();
    customOptions.add(customName);
    customOptions.add("Gallery Image");
    // Icon pack entries follow the fixed options.
    final int customOptionsOffset = customOptions.size();

    // The list is held in a final local, so the click handler maps row indexes against the same
    // list the labels were built from.
    final List<ResolveInfo> resolvers = themeResolver.getThemeActivities();
    for (ResolveInfo info : resolvers) {
      customOptions.add(info.activityInfo.loadLabel(pm));
    }

    CharSequence[] items = customOptions.toArray(new CharSequence[customOptions.size()]);

    return new AlertDialog.Builder(getActivity())
        .setTitle("Icon")
        .setItems(items, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // This cast throws if getParentFragment() is not a ThemeChoiceListener.
            ThemeChoiceListener listener = (ThemeChoiceListener) getParentFragment();

            switch (which) {
              case 0:
                // Row 0 calls onDefaultIcon() whichever label that row shows.
                listener.onDefaultIcon();
                break;
              case 1:
                listener.onGalleryImage();
                break;
              default:
                // Subtracting the two fixed rows gives the resolver index; for example, row 4 maps
                // to resolvers.get(2).
                ResolveInfo activity = resolvers.get(which - customOptionsOffset);
                listener.onThemeChosen(new ComponentName(activity.activityInfo.packageName, activity.activityInfo.name));
                break;
            }
          }
        })
        .create();
  }

  public interface ThemeChoiceListener {
    void onDefaultIcon();

    void onThemeChosen(ComponentName activityName);

    void onGalleryImage();
  }
}
