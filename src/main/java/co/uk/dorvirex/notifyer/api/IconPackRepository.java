package co.uk.dorvirex.notifyer.api;

import android.content.ComponentName;
import android.content.pm.ResolveInfo;

import java.util.List;

import co.uk.dorvirex.notifyer.errors.IconPackNotFoundException;
import co.uk.dorvirex.notifyer.model.IconBundle;
import co.uk.dorvirex.notifyer.model.Option;
import co.uk.dorvirex.notifyer.model.Widget;

/**
 * Widget icons and icon packs; served by IconPackLoader.
 */
public interface IconPackRepository {

    IconBundle loadIcon(Widget widget);

    List<ResolveInfo> getThemeActivities();

    List<Option> getIconList(ComponentName iconPack) throws IconPackNotFoundException;
}
