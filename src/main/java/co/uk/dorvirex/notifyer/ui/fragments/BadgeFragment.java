/*
 * Lets the user pick, create, delete and style the notification badge for one widget category,
 * with a live preview and a selectable list of stored badges. onCreate injects the data access
 * objects and reads the category from the hosting activity. onViewCreated binds the views and
 * builds the adapter, which loads every badge and selects the one whose id matches the category's
 * badgeId. refreshUi then copies the selected badge into the edit fields. Controls change those
 * fields, and updatePreview renders a copy of the badge with the edits applied. saveCurrentBadge
 * writes the edits back and persists them before the selection changes and again in onPause, which
 * also stores the chosen badge on the category and reloads the widgets.
 */
package co.uk.dorvirex.notifyer.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import co.uk.dorvirex.notifyer.MainApplication;
import co.uk.dorvirex.notifyer.animation.BadgeItemAnimator;
import co.uk.dorvirex.notifyer.config.WidgetSource;
import co.uk.dorvirex.notifyer.data.BadgeDao;
import co.uk.dorvirex.notifyer.data.CategoryDao;
import co.uk.dorvirex.notifyer.di.Injection;
import co.uk.dorvirex.notifyer.launcher.IntentFactory;
import co.uk.dorvirex.notifyer.model.Badge;
import co.uk.dorvirex.notifyer.model.Category;
import co.uk.dorvirex.notifyer.ui.seekbar.BackPressHandler;
import co.uk.dorvirex.notifyer.ui.seekbar.SeekBarListener;
import co.uk.dorvirex.notifyer.ui.theme.ColorPickerDialog;
import co.uk.dorvirex.notifyer.ui.theme.ConfirmDialog;
import co.uk.dorvirex.notifyer.ui.theme.EditTextDialog;
import co.uk.dorvirex.notifyer.api.BadgeRenderer;
import co.uk.dorvirex.notifyer.api.Dimensions;
import co.uk.dorvirex.notifyer.api.WidgetManager;
import co.uk.dorvirex.notifyer_plus.R;

import com.github.clans.fab.FloatingActionMenu;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

import javax.inject.Inject;

/**
 * Child dialogs shown with getChildFragmentManager() report their results here through the
 * listener interfaces. Each result carries the integer request code that was passed to
 * newInstance, and that code selects the action.
 */
public class BadgeFragment extends android.support.v4.app.Fragment
    implements ColorPickerDialog.ColorPickedListener, ConfirmDialog.ConfirmListener, EditTextDialog.TextEntryListener, BackPressHandler {

  /**
   * Holds the badge list and the selected index. It is created in onViewCreated, so any method
   * that reads the selection needs the view to exist first.
   */
  protected BadgeAdapter adapter;

  /**
   * Size code of the badge being edited: 10, 20, 30 or 40, one for each size button. Any other
   * value leaves no size button highlighted.
   */
  protected int selectedSize;

  /**
   * The three colour fields and the two seek bars hold the unsaved edits of the selected badge.
   * refreshUi loads them from the badge, and saveCurrentBadge writes them back.
   */
  protected int backgroundColor;

  protected int strokeColor;

  protected int textColor;

  protected SeekBar radiusSeekBar;

  protected SeekBar strokeSeekBar;

  private AppBarLayout appBarLayout;

  private android.support.v7.app.ActionBar supportActionBar;

  private FloatingActionMenu floatingMenu;

  private View customBadgeButton;

  private View fileBadgeButton;

  private View sizeSmallButton;

  private View sizeMediumButton;

  private View sizeLargeButton;

  private View sizeXLargeButton;

  private RelativeLayout badgePreviewLayout;

  private ImageView badgeImageView;

  private ImageView backgroundColorImage;

  private ImageView strokeColorImage;

  private ImageView textColorImage;

  private TextView badgeCountView;

  private View backgroundColorButton;

  private View strokeColorButton;

  private View textColorButton;

  private View chooseFileButton;

  /**
   * Count drawn inside every preview and list row. It is read from resources in onCreate, before
   * any view uses it.
   */
  private int previewCount;

  /**
   * Image picked by the user, held until the storage permission result arrives. It is cleared once
   * it has been applied to a badge.
   */
  private Uri pendingFileUri;

  /**
   * Widget configuration from the hosting activity. Its badgeId chooses the first selection, and
   * onPause stores the chosen badge back on it.
   */
  private Category category;

  private View styleSlidersLayout;

  private View chooseFileLayout;

  @Inject
  BadgeDao badgeRepository;

  @Inject
  CategoryDao categoryDao;

  @Inject
  Dimensions dimensions;

  @Inject
  WidgetManager widgetManager;

  @Inject
  BadgeRenderer badgeRenderer;

  @Inject
  IntentFactory intentFactory;

  private OnClickListener menuButtonListener = view -> toggleFabMenu();

  private OnClickListener customBadgeListener = view -> {
    toggleFabMenu();
    // Request code 50 makes onTextEntered create a custom badge named with the entered text.
    EditTextDialog.newInstance(50, R.string.dialog_title_new_badge_custom, R.string.dialog_hint_badge_name, null).show(getChildFragmentManager(), null);
  };

  private OnClickListener fileBadgeListener = view -> {
    toggleFabMenu();
    // Request code 60 makes onTextEntered create a plain badge that will show a chosen image file.
    EditTextDialog.newInstance(60, R.string.dialog_title_new_badge_file, R.string.dialog_hint_badge_name, null).show(getChildFragmentManager(), null);
  };

  /**
   * Maps each size button to its size code; for example, the medium button sets 20. A click from
   * any other view keeps the old size but still refreshes the buttons and the preview.
   */
  private OnClickListener sizeButtonListener = new OnClickListener() {
    @Override public void onClick(View view) {
      if (view == sizeSmallButton) {
        selectedSize = 10;
      } else if (view == sizeMediumButton) {
        selectedSize = 20;
      } else if (view == sizeLargeButton) {
        selectedSize = 30;
      } else if (view == sizeXLargeButton) {
        selectedSize = 40;
      }
      updateSizeButtons();
      updatePreview();
    }
  };

  /**
   * Opens a colour picker preset to the current colour of the tapped swatch. The code 10, 20 or 30
   * is returned to onColorPicked to decide which colour changes.
   */
  private OnClickListener colorButtonListener = new OnClickListener() {
    @Override public void onClick(View view) {
      int colorButtonId;
      int initialColor;
      if (view == backgroundColorButton) {
        colorButtonId = 10;
        initialColor = backgroundColor;
      } else if (view == strokeColorButton) {
        colorButtonId = 20;
        initialColor = strokeColor;
      } else if (view == textColorButton) {
        colorButtonId = 30;
        initialColor = textColor;
      } else {
        return;
      }

      ColorPickerDialog.newInstance(colorButtonId, initialColor).show(getChildFragmentManager(), null);
    }
  };

  /**
   * Every change to the radius or stroke bar redraws the preview. This includes setProgress calls
   * from refreshUi that change the value.
   */
  private SeekBarListener seekBarListener = new SeekBarListener() {
    @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      updatePreview();
    }
  };

  private OnClickListener chooseFileListener = new OnClickListener() {
    @Override public void onClick(View view) {
      // Request code 70 is matched in onActivityResult.
      startActivityForResult(intentFactory.pickImageIntent(), 70);
    }
  };

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_badge, container, false);
  }

  @Override public void onColorPicked(int buttonId, int color) {
    // Code 10 sets the background and 20 the stroke. Any other code, including 30 from the text
    // swatch, sets the text colour.
    switch (buttonId) {
      case 10:
        backgroundColor = color;
        break;
      case 20:
        strokeColor = color;
        break;
      default:
        textColor = color;
    }
    updateColorPreviews();
    updatePreview();
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only a successful pick with code 70 is handled. The URI is kept but not applied until
    // storage permission is confirmed.
    if (requestCode == 70 && resultCode == Activity.RESULT_OK) {
      Uri fileUri = data.getData();
      loadBadgeFile(fileUri);
    }
  }

  @Override
  public void onTextEntered(int requestCode, String text) {
    Badge badgeToSave;
    // Both codes first save the edits of the current badge, because the new badge takes over the
    // selection. Code 50 copies the selected badge when its type is 10 and otherwise starts from
    // Badge.createDefault(); code 60 starts from createPlain(). addBadge places the new badge at
    // the top and selects it, invalidateOptionsMenu re-evaluates whether delete is shown, and
    // refreshUi loads the new badge into the controls.
    switch (requestCode) {
      case 50:
        saveCurrentBadge();
        Badge copyBadge = adapter.getSelectedBadge();
        if (copyBadge.type == 10) {
          badgeToSave = Badge.copyOf(copyBadge);
        } else {
          badgeToSave = Badge.createDefault();
        }
        break;
      case 60:
        saveCurrentBadge();
        badgeToSave = Badge.createPlain();
        break;
      default:
        return;
    }
    badgeToSave.name = text;
    badgeRepository.insert(badgeToSave);
    adapter.addBadge(badgeToSave);
    supportActionBar.invalidateOptionsMenu();
    refreshUi();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    switch (requestCode) {
      case 80:
        // Permission is re-checked rather than read from grantResults. A Snackbar explains a
        // denial when the system would show no rationale. The file is applied to the badge that is
        // selected when the result arrives.
        if (checkPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, true) && pendingFileUri != null) {
          badgeRenderer.setBadgeFile(adapter.getSelectedBadge(), pendingFileUri);
          updatePreview();
          pendingFileUri = null;
        }
        break;
    }
  }

  /**
   * Asks for permission on every pick. The file is applied only in onRequestPermissionsResult
   * under code 80.
   */
  protected void loadBadgeFile(Uri fileUri) {
    pendingFileUri = fileUri;
    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 80);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection and reading the category must happen here, before onViewCreated builds the
    // adapter, because the adapter constructor uses both. The hosting activity must implement
    // WidgetSource, or this cast throws.
    injectDependencies();
    setHasOptionsMenu(true);
    category = ((WidgetSource) getActivity()).getWidgetConfig();

    previewCount = getResources().getInteger(R.integer.badge_preview_count);
  }

  @Override public void onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // Delete is hidden when only one badge is left, so the last badge cannot be removed from the
    // menu and getSelectedBadge always has an entry to read.
    menu.findItem(R.id.menu_delete).setVisible(adapter.getItemCount() > 1);
  }

  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.badge_style, menu);
  }

  /**
   * Makes the fragment's toolbar the activity's action bar, binds every view and listener, then
   * builds the adapter and loads the selected badge into the controls.
   */
  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    android.support.v7.app.AppCompatActivity activity = (android.support.v7.app.AppCompatActivity) getActivity();
    activity.setSupportActionBar((Toolbar) view.findViewById(R.id.toolbar));
    supportActionBar = activity.getSupportActionBar();

    appBarLayout = (AppBarLayout) view.findViewById(R.id.app_bar_layout);
    floatingMenu = (FloatingActionMenu) view.findViewById(R.id.floating_menu);
    customBadgeButton = view.findViewById(R.id.floating_button_badge_custom);
    fileBadgeButton = view.findViewById(R.id.floating_button_badge_file);
    sizeSmallButton = view.findViewById(R.id.button_size_small);
    sizeMediumButton = view.findViewById(R.id.button_size_medium);
    sizeLargeButton = view.findViewById(R.id.button_size_large);
    sizeXLargeButton = view.findViewById(R.id.button_size_xlarge);
    badgePreviewLayout = (RelativeLayout) view.findViewById(R.id.relative_layout_badge);
    badgeImageView = (ImageView) view.findViewById(R.id.image_view_badge);
    backgroundColorImage = (ImageView) view.findViewById(R.id.image_view_color_background);
    strokeColorImage = (ImageView) view.findViewById(R.id.image_view_color_stroke);
    textColorImage = (ImageView) view.findViewById(R.id.image_view_color_text);
    badgeCountView = (TextView) view.findViewById(R.id.text_view_badge_count);
    radiusSeekBar = (SeekBar) view.findViewById(R.id.seek_bar_radius);
    strokeSeekBar = (SeekBar) view.findViewById(R.id.seek_bar_stroke);
    backgroundColorButton = view.findViewById(R.id.button_color_background);
    strokeColorButton = view.findViewById(R.id.button_color_stroke);
    textColorButton = view.findViewById(R.id.button_color_text);
    chooseFileButton = view.findViewById(R.id.button_badge_choose_file);
    chooseFileLayout = view.findViewById(R.id.layout_badge_choose_file);
    styleSlidersLayout = view.findViewById(R.id.layout_badge_style_sliders);

    floatingMenu.setOnMenuButtonClickListener(menuButtonListener);
    customBadgeButton.setOnClickListener(customBadgeListener);
    fileBadgeButton.setOnClickListener(fileBadgeListener);
    sizeSmallButton.setOnClickListener(sizeButtonListener);
    sizeMediumButton.setOnClickListener(sizeButtonListener);
    sizeLargeButton.setOnClickListener(sizeButtonListener);
    sizeXLargeButton.setOnClickListener(sizeButtonListener);
    radiusSeekBar.setOnSeekBarChangeListener(seekBarListener);
    strokeSeekBar.setOnSeekBarChangeListener(seekBarListener);
    backgroundColorButton.setOnClickListener(colorButtonListener);
    strokeColorButton.setOnClickListener(colorButtonListener);
    textColorButton.setOnClickListener(colorButtonListener);
    chooseFileButton.setOnClickListener(chooseFileListener);

    // Concatenation with an empty string turns the int into text, e.g. 5 becomes "5".
    badgeCountView.setText("" + previewCount);

    // Built only after the seek bars and other views are bound, because refreshUi and buildBadge
    // read them through the adapter's selection.
    adapter = new BadgeAdapter();
    RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).build());
    recyclerView.setItemAnimator(new BadgeItemAnimator());
    recyclerView.setAdapter(adapter);

    refreshUi();
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        getActivity().finish();
        return true;
      case R.id.menu_delete:
        // Code 40 is handled in onConfirm.
        ConfirmDialog.newInstance(40, R.string.dialog_title_delete_badge).show(getChildFragmentManager(), null);
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public void onConfirm(int requestCode) {
    switch (requestCode) {
      case 40:
        // The deleted badge is captured before removal. After removeSelected the selection is
        // index 0, and the renderer receives both the old badge and its replacement.
        Badge originalBadge = adapter.getSelectedBadge();
        adapter.removeSelected();
        Badge newBadge = adapter.getSelectedBadge();

        badgeRenderer.onBadgeDeleted(originalBadge, newBadge);

        supportActionBar.invalidateOptionsMenu();
        refreshUi();
    }
  }

  /**
   * Returns true only if every listed permission is granted, and true for an empty array. With
   * showMessage set, a Snackbar is shown for each denied permission for which no rationale would
   * be offered.
   */
  private boolean checkPermissions(String[] permissions, boolean showMessage)
  {
    boolean granted = true;
    for (String permission : permissions) {
      if (android.support.v4.content.ContextCompat.checkSelfPermission(getActivity(), permission) == PackageManager.PERMISSION_DENIED) {
        granted = false;
        if (showMessage && !shouldShowRequestPermissionRationale(permission)) {
          Snackbar
              .make(getView(), R.string.user_denied_permission_message, Snackbar.LENGTH_LONG)
              .show();
        }
      }
    }
    return granted;
  }

  public Badge getCurrentBadge() {
    return adapter.getSelectedBadge();
  }

  /**
   * Writes the edit fields and seek bar positions into the selected badge object and persists it.
   * It must run before the selection changes, or the edits are lost when refreshUi reloads the
   * fields.
   */
  protected void saveCurrentBadge() {
    Badge badge = adapter.getSelectedBadge();
    badge.size = selectedSize;
    badge.colorBackground = backgroundColor;
    badge.colorStroke = strokeColor;
    badge.colorText = textColor;
    badge.cornerRadius = radiusSeekBar.getProgress();
    badge.strokeSize = strokeSeekBar.getProgress();
    badgeRepository.update(badge);
  }

  protected void refreshUi() {
    // The fields are loaded first, because updatePreview builds its badge from them. The preview
    // runs before the seek bars are set, so changed progress values trigger another redraw through
    // seekBarListener. Badge types other than 10 and 20 leave the visibility of the controls
    // unchanged.
    Badge badge = adapter.getSelectedBadge();
    selectedSize = badge.size;
    backgroundColor = badge.colorBackground;
    strokeColor = badge.colorStroke;
    textColor = badge.colorText;

    updateSizeButtons();
    updateColorPreviews();
    updatePreview();

    radiusSeekBar.setProgress(badge.cornerRadius);
    strokeSeekBar.setProgress(badge.strokeSize);

    // 10 is a custom-drawn badge, 20 a badge loaded from a file
    switch (badge.type) {
      case 10:
        backgroundColorButton.setVisibility(View.VISIBLE);
        strokeColorButton.setVisibility(View.VISIBLE);
        styleSlidersLayout.setVisibility(View.VISIBLE);
        chooseFileLayout.setVisibility(View.INVISIBLE);
        break;
      case 20:
        backgroundColorButton.setVisibility(View.INVISIBLE);
        strokeColorButton.setVisibility(View.INVISIBLE);
        styleSlidersLayout.setVisibility(View.INVISIBLE);
        chooseFileLayout.setVisibility(View.VISIBLE);
        break;
    }

    appBarLayout.setExpanded(true, true);
  }

  protected void injectDependencies() {
    // Fills the @Inject fields of this fragment from the application component.
    Injection.getAppComponent(getActivity()).inject(this);
  }

  // Closes the open floating menu and reports whether it consumed the event
  @Override
  public boolean handleBackPress() {
    if (floatingMenu.isOpened()) {
      toggleFabMenu();
      return true;
    }
    return false;
  }

  @Override
  public void onPause() {
    super.onPause();
    // Persists the edits, makes the selected badge the category's badge, saves the category and
    // reloads the widgets so they show the choice.
    saveCurrentBadge();
    Badge selectedBadge = adapter.getSelectedBadge();
    category.setBadge(selectedBadge);
    categoryDao.update(category);
    widgetManager.loadWidgets();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Registers the fragment with the application's leak watcher once it is destroyed.
    MainApplication.getRefWatcher(getActivity()).watch(this);
  }

  private void toggleFabMenu() {
    if (floatingMenu.isOpened()) {
      floatingMenu.close(true);
    } else {
      floatingMenu.open(true);
    }
  }

  /**
   * Clears all four buttons, then highlights the one matching selectedSize. An unknown size leaves
   * none highlighted.
   */
  private void updateSizeButtons() {
    sizeSmallButton.setSelected(false);
    sizeMediumButton.setSelected(false);
    sizeLargeButton.setSelected(false);
    sizeXLargeButton.setSelected(false);
    View selectedButton;
    if (selectedSize == 10) {
      selectedButton = sizeSmallButton;
    } else if (selectedSize == 20) {
      selectedButton = sizeMediumButton;
    } else if (selectedSize == 30) {
      selectedButton = sizeLargeButton;
    } else if (selectedSize == 40) {
      selectedButton = sizeXLargeButton;
    } else {
      return;
    }
    selectedButton.setSelected(true);
  }

  private void updateColorPreviews() {
    backgroundColorImage.setImageDrawable(createColorDrawable(backgroundColor));
    strokeColorImage.setImageDrawable(createColorDrawable(strokeColor));
    textColorImage.setImageDrawable(createColorDrawable(textColor));
  }

  /**
   * Builds a round swatch filled with the colour and edged with a 1 dp white stroke. Its corner
   * radius is half the button dimension, passed through dpToPx.
   */
  private Drawable createColorDrawable(int color) {
    float size = getResources().getDimension(R.dimen.badge_color_button_size);
    GradientDrawable drawable = new GradientDrawable();
    drawable.setColor(color);
    drawable.setStroke(dimensions.dpToPx(1.0F), Color.WHITE);
    drawable.setCornerRadius(dimensions.dpToPx(size / 2.0F));

    return drawable;
  }

  private void updatePreview() {
    // Renders the badge with the unsaved edits and sizes the preview container to the bitmap. The
    // container is aligned to the icon's right edge and pushed right by a negative margin of 30%
    // of the width; for example, a 40 px wide bitmap gives a margin of -12. Finally, it sets the
    // count text colour and size and redraws the selected list row.
    Badge badge = buildBadge();
    Bitmap badgeBitmap = badgeRenderer.createBitmap(badge, previewCount);

    RelativeLayout.LayoutParams layoutParams =
        new RelativeLayout.LayoutParams(badgeBitmap.getWidth(), badgeBitmap.getHeight());
    layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.image_view_icon);
    layoutParams.setMargins(0, 0, -Math.round(badgeBitmap.getWidth() * 0.3f), 0);
    badgePreviewLayout.setLayoutParams(layoutParams);
    badgePreviewLayout.requestLayout();

    badgeImageView.setImageBitmap(badgeBitmap);
    badgeCountView.setTextColor(textColor);
    badgeCountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, badgeRenderer.getTextSize(selectedSize));
    adapter.refreshSelected();
  }

  /**
   * Works on a copy, so previews change neither the stored badge nor the list until
   * saveCurrentBadge runs. The id is set from the selected badge so the preview carries the same
   * identity.
   */
  private Badge buildBadge() {
    Badge selected = adapter.getSelectedBadge();
    Badge newBadge = Badge.copyOf(selected);
    newBadge.id = selected.id;
    newBadge.size = selectedSize;
    newBadge.colorBackground = backgroundColor;
    newBadge.colorStroke = strokeColor;
    newBadge.colorText = textColor;
    newBadge.cornerRadius = radiusSeekBar.getProgress();
    newBadge.strokeSize = strokeSeekBar.getProgress();

    return newBadge;
  }

  /**
   * Owns the selection state. A click on a row saves the edits of the old selection before
   * switching to the new one.
   */
  protected class BadgeAdapter extends RecyclerView.Adapter<BadgeViewHolder> {

    private List<Badge> badges;

    private int selectedIndex;

    /**
     * badgeRepository and category must already be set, and both are set in onCreate(Bundle). If no
     * badge matches the stored badgeId, the selection stays at index 0. The list needs at least
     * one badge.
     */
    BadgeAdapter() {
      // The list must hold at least one badge, because getSelectedBadge reads the selected index
      // directly.
      badges = badgeRepository.findAll();
      for (int i = 0; i < badges.size(); i++) {
        if (badges.get(i).id == category.badgeId) {
          selectedIndex = i;
          break;
        }
      }
    }

    @Override public int getItemCount() {
      return badges.size();
    }

    @Override public void onBindViewHolder(BadgeViewHolder holder, int position) {
      // The selected badge is drawn with the unsaved edits
      Badge badge;
      if (position == selectedIndex) {
        // Rows other than the selected one are drawn from the stored badges.
        badge = buildBadge();
      } else {
        badge = badges.get(position);
      }
      holder.badgeImage.setImageBitmap(badgeRenderer.createItemBitmap(badge, previewCount));
      holder.countText.setTextColor(badge.colorText);
      holder.nameText.setText(badge.name);
      holder.radioButton.setChecked(selectedIndex == position);

      switch (badge.type) {
        case 10:
          holder.typeIcon.setImageResource(R.drawable.fab_badge_custom);
          break;
        case 20:
          holder.typeIcon.setImageResource(R.drawable.fab_badge_file);
          break;
      }
    }

    @Override public BadgeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View itemView = getActivity()
          .getLayoutInflater()
          .inflate(R.layout.item_badge, parent, false);
      final BadgeViewHolder holder = new BadgeViewHolder(itemView);
      // Saves before changing selectedIndex, because saveCurrentBadge writes into whichever badge
      // is selected. The old and new rows are both redrawn to move the radio check, and refreshUi
      // then loads the new badge.
      itemView.setOnClickListener(view -> {
        saveCurrentBadge();
        int oldSelection = selectedIndex;
        // Reads the holder's current position, so clicks stay correct after rows are inserted or
        // removed.
        selectedIndex = holder.getAdapterPosition();
        notifyItemChanged(oldSelection);
        notifyItemChanged(selectedIndex);
        refreshUi();
      });
      return holder;
    }

    Badge getSelectedBadge() {
      return badges.get(selectedIndex);
    }

    /**
     * Inserts the new badge at the top and selects it. The previously selected row has moved down
     * one place, so oldSelection + 1 is redrawn; for example, old index 2 is now at 3.
     */
    void addBadge(Badge badge) {
      badges.add(0, badge);
      notifyItemInserted(0);
      int oldSelection = selectedIndex;
      selectedIndex = 0;
      notifyItemChanged(oldSelection + 1);
    }

    /**
     * After the removal, the first badge becomes selected. This needs at least one badge to
     * remain.
     */
    void removeSelected() {
      badges.remove(selectedIndex);
      notifyItemRemoved(selectedIndex);
      selectedIndex = 0;
      notifyItemChanged(0);
    }

    /**
     * The selected row is redrawn through buildBadge, so the list shows the unsaved edits.
     */
    void refreshSelected() {
      notifyItemChanged(selectedIndex);
    }
  }

  private class BadgeViewHolder extends RecyclerView.ViewHolder {

    ImageView badgeImage;

    TextView countText;

    TextView nameText;

    ImageView typeIcon;

    RadioButton radioButton;

    BadgeViewHolder(View itemView) {
      super(itemView);
      badgeImage = (ImageView) itemView.findViewById(R.id.image_view_badge);
      countText = (TextView) itemView.findViewById(R.id.text_view_badge_count);
      nameText = (TextView) itemView.findViewById(R.id.text_view_name);
      typeIcon = (ImageView) itemView.findViewById(R.id.image_view_badge_type);
      radioButton = (RadioButton) itemView.findViewById(R.id.radio_button);
      // Set once per holder, because previewCount does not change after onCreate.
      countText.setText("" + previewCount);
    }
  }
}
