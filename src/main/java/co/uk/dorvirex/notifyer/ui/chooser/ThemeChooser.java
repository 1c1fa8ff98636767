/*
 * Builds a single-choice list of icon packs for a category's theme. The constructor asks the
 * repository for the pack activities once and fills two parallel arrays, values and labels, with
 * "None" ahead of the packs. getView checks the row at selectedPosition, and getThemeDrawable maps
 * a position back to its pack.
 */
package co.uk.dorvirex.notifyer.ui.chooser;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import co.uk.dorvirex.notifyer.api.IconPackRepository;
import co.uk.dorvirex.notifyer.di.Injection;

/**
 * The themes (icon packs) to choose from, as a single-choice list: "None" first, then the installed
 * icon packs. Each theme's value is what a category stores in its theme field: "" for none, else
 * the icon pack's flattened ComponentName.
 */
public class ThemeChooser extends BaseAdapter {

    @Inject
    IconPackRepository iconPackRepository;

    private final List<ResolveInfo> packs;
    private final CharSequence[] themes;
    private final CharSequence[] labels;
    /**
     * -1 matches no row, so nothing is checked until setSelectedPosition is called.
     */
    private int selectedPosition = -1;

    public ThemeChooser(Context context) {
        Injection.getAppComponent(context).inject(this);
        PackageManager packageManager = context.getPackageManager();
        // Copied into its own list, so each position keeps pointing at the same pack for the life
        // of this adapter.
        packs = new ArrayList<>(iconPackRepository.getThemeActivities());
        // One extra slot for "None" at index 0 puts pack i at position i + 1: two packs give a
        // count of 3, with the packs at positions 1 and 2.
        themes = new CharSequence[packs.size() + 1];
        labels = new CharSequence[packs.size() + 1];
        themes[0] = "";
        labels[0] = "None";
        for (int i = 0; i < packs.size(); i++) {
            ResolveInfo info = packs.get(i);
            // The "package/class" form that a category stores and that SelectThemeIconFragment
            // unflattens.
            themes[i + 1] = new ComponentName(info.activityInfo.packageName, info.activityInfo.name).flattenToString();
            labels[i + 1] = info.activityInfo.loadLabel(packageManager);
        }
    }

    /**
     * The theme values, in list order; each is a String.
     */
    public CharSequence[] getThemes() {
        return themes;
    }

    /**
     * The themes' names, in the order of getThemes().
     */
    public CharSequence[] getLabels() {
        return labels;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Redraws the visible rows so the check moves to the new position.
        notifyDataSetChanged();
    }

    /**
     * The icon of the theme at the position; null for "None".
     */
    public Drawable getThemeDrawable(Context context, int position) {
        // position - 1 undoes the offset for "None": position 2 loads the icon of the second pack.
        return position == 0 ? null : packs.get(position - 1).activityInfo.loadIcon(context.getPackageManager());
    }

    @Override
    public int getCount() {
        return themes.length;
    }

    @Override
    public Object getItem(int position) {
        return themes[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reused rows come from this same layout, so the cast to CheckedTextView holds for them
        // too.
        CheckedTextView view = (CheckedTextView) (convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_single_choice, parent, false));
        view.setText(labels[position]);
        view.setChecked(position == selectedPosition);
        return view;
    }
}
