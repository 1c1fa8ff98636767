/*
 * Shows one icon pack's icons in a grid and returns the one tapped. onCreate reads the pack from
 * the intent and builds one renderer, onCreateView asks the repository for the pack's icon list,
 * and each cell draws its option through the renderer. A tap sets the result with both the pack
 * and the icon's label, then finishes the activity.
 */
package co.uk.dorvirex.notifyer.ui.fragments;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

import co.uk.dorvirex.notifyer.api.IconPackRepository;
import co.uk.dorvirex.notifyer.di.Injection;
import co.uk.dorvirex.notifyer.errors.IconPackNotFoundException;
import co.uk.dorvirex.notifyer.model.Option;
import co.uk.dorvirex.notifyer.rendering.IconPackRenderer;
import co.uk.dorvirex.notifyer_plus.R;

/**
 * A grid of the icons of one icon pack. Tapping one finishes the activity with RESULT_OK, the
 * drawable's name under "drawable_name" and the pack under "themecomponentname".
 */
public class SelectThemeIconFragment extends Fragment {

    public static final String EXTRA_THEME_COMPONENT_NAME = "themecomponentname";
    public static final String EXTRA_DRAWABLE_NAME = "drawable_name";

    /**
     * Cells per grid row.
     */
    private static final int COLUMNS = 4;

    /**
     * Written by SelectThemeIconFragmentMembersInjector, so it must stay non-private.
     */
    IconPackRepository iconPackRepository;

    private ComponentName iconPack;
    private IconPackRenderer renderer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injection.getAppComponent(getActivity()).inject(this);
        // The extra carries the "package/class" form that ThemeChooser produces.
        iconPack = ComponentName.unflattenFromString(getActivity().getIntent().getStringExtra(EXTRA_THEME_COMPONENT_NAME));
        // One renderer for the whole grid, shared by every cell.
        renderer = new IconPackRenderer(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_select_theme_icon, container, false);
        RecyclerView recyclerView = (RecyclerView) root.findViewById(R.id.recycler_view);

        List<Option> icons;
        try {
            icons = iconPackRepository.getIconList(iconPack);
        } catch (IconPackNotFoundException e) {
            // A pack that can no longer be found is treated like one with no icon list.
            icons = null;
        }
        // null when the pack has no appfilter
        if (icons == null) {
            // Either way the grid comes up empty instead of failing.
            icons = Collections.emptyList();
        }

        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), COLUMNS));
        recyclerView.setAdapter(new IconsAdapter(icons));
        return root;
    }

    private void onIconSelected(Option option) {
        Intent result = new Intent();
        // The pack goes back with the icon, so the caller can store both without remembering which
        // pack it opened.
        result.putExtra(EXTRA_THEME_COMPONENT_NAME, iconPack.flattenToString());
        // The option's label doubles as the drawable name the caller stores.
        result.putExtra(EXTRA_DRAWABLE_NAME, option.label);
        getActivity().setResult(Activity.RESULT_OK, result);
        getActivity().finish();
    }

    private class IconsAdapter extends RecyclerView.Adapter<IconViewHolder> {
        private final List<Option> icons;

        private IconsAdapter(List<Option> icons) {
            this.icons = icons;
        }

        @Override
        public IconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new IconViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_theme_icon, parent, false));
        }

        @Override
        public void onBindViewHolder(IconViewHolder holder, int position) {
            holder.bind(icons.get(position));
        }

        @Override
        public int getItemCount() {
            return icons.size();
        }
    }

    private class IconViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ImageView iconView;
        private final TextView nameView;
        /**
         * Reset on each bind because holders are recycled.
         */
        private Option option;

        private IconViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.image_view);
            nameView = (TextView) itemView.findViewById(R.id.text_view);
            itemView.setOnClickListener(this);
        }

        private void bind(Option option) {
            this.option = option;
            nameView.setText(option.label);
            // null when the drawable does not load: the cell then shows only its name
            iconView.setImageBitmap(renderer.render(iconPack, option));
        }

        @Override
        public void onClick(View view) {
            onIconSelected(option);
        }
    }
}
