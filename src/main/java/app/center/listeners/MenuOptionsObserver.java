/*
 * Rebuilds the center's main menu whenever a new OptionsMenu arrives. It sets the center name,
 * fills a vertical list with one inflated row per highlighted option, and fills a grid with the
 * secondary options plus any external apps read from the stored auto-login setting. Both option
 * lists first go through the fragment's prepareMenuOptions. Row clicks go to MenuItemClickListener
 * with that row's option, and grid clicks go to SecondaryMenuItemClickListener with the whole
 * menu. A null menu leaves the views unchanged.
 */
package app.center.listeners;

import com.bumptech.glide.Glide;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.center.adapter.CenterOptionsAdapter;
import app.prefs.entries.SettingsPreferences;
import app.repository.SettingsRepository;

import com.google.gson.Gson;
import com.proyecto.be24fit.R;
import com.zalnerix.center.ui.MainCenterFragment;
import com.zalnerix.common.component.GridViewDynamic;
import com.zalnerix.common.entities.api.AutoLoginDataSettings;
import com.zalnerix.common.entities.api.IconMenu;
import com.zalnerix.common.entities.api.ListExternalApps;
import com.zalnerix.common.entities.api.MenuOption;
import com.zalnerix.common.entities.api.OptionsMenu;
import com.zalnerix.common.entities.api.OptionsMenuKt;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MenuOptionsObserver implements Observer {
    public final MainCenterFragment fragment;
    public MenuOptionsObserver(MainCenterFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object it) {
        OptionsMenu menu = (OptionsMenu) it;
        if (menu != null) {
            // The whole rebuild sits in one try, so a failure partway leaves the views as far as
            // they got, for example a cleared list with only some rows added.
            try {
                ((TextView) fragment.findCachedViewById(R.id.tv_name_gym_main_center))
                        .setText(fragment.getMainCenterViewModel().centerName.getValue());
                ((LinearLayout) fragment.findCachedViewById(R.id.items_option_main_center)).removeAllViews();
                // Both lists are prepared with the same ID_MENU_OPTIONS constant before the loops
                // below read them.
                fragment.prepareMenuOptions(menu.getHighlightMenuOptions(), OptionsMenuKt.getID_MENU_OPTIONS());
                fragment.prepareMenuOptions(menu.getSecondaryMenuOptions(), OptionsMenuKt.getID_MENU_OPTIONS());
                // index is the insertion position in the LinearLayout, so rows keep iteration
                // order: the first option goes at 0, the second at 1, and so on.
                Iterator<MenuOption> iterator = menu.getHighlightMenuOptions().iterator();
                int index = 0;
                while (iterator.hasNext()) {
                    int nextIndex = index + 1;
                    MenuOption option = iterator.next();
                    LayoutInflater inflater = fragment.getLayoutInflater();
                    View view = inflater.inflate(R.layout.item_option_main_center, fragment.container, false);
                    ((TextView) view.findViewById(R.id.tv_option_main_center)).setText(option.getTitle());
                    AppCompatImageView image = (AppCompatImageView) view.findViewById(R.id.iv_photo_option_main_center);
                    String urlPhoto = option.getUrlPhoto();
                    Glide.with(image).load(urlPhoto).error(Glide.with(image).load((String) null)).into(image);
                    AppCompatImageView icon = (AppCompatImageView) view.findViewById(R.id.iv_icon_option_main_center);
                    // An option id with no IconMenu entry keeps whatever icon the inflated layout
                    // defines.
                    IconMenu itemMenu = OptionsMenuKt.getItemMenu(option.getIdOption());
                    if (itemMenu != null) {
                        icon.setImageResource(itemMenu.getIcon());
                    }
                    view.setOnClickListener(new MenuItemClickListener(fragment, option));
                    // -1 is MATCH_PARENT for the width. The height is a dimension resource
                    // converted to pixels by getDimension and truncated to int, and the top margin
                    // of 16 is in raw pixels.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1,
                            (int) fragment.getResources().getDimension(R.dimen.size_item_option_main_center));
                    params.setMargins(0, 16, 0, 0);
                    ((LinearLayout) fragment.findCachedViewById(R.id.items_option_main_center)).addView(view, index, params);
                    index = nextIndex;
                }
                ((LinearLayout) fragment.findCachedViewById(R.id.items_option_main_center)).setVisibility(View.VISIBLE);
                GridView gridView = (GridViewDynamic) fragment.findCachedViewById(R.id.gridview_main_center);
                // The copy lets external apps be appended without changing the menu's own
                // secondary list, which the grid click listener still receives.
                ArrayList<MenuOption> secondaryMenuOptions = new ArrayList<>(menu.getSecondaryMenuOptions());
                SettingsRepository repository = fragment.getMainCenterViewModel().getSettings();
                Gson gson = new Gson();
                SettingsPreferences preferences = repository.getSettingsPreferences();
                String string = preferences.getAutoLogin();
                // A missing setting becomes an empty string, for which Gson returns null; the null
                // check below then skips the loop.
                ListExternalApps externalApps = gson.fromJson(string != null ? string : "", ListExternalApps.class);
                // External apps are appended to the secondary options as extra entries
                if (externalApps != null)
                for (AutoLoginDataSettings settings : externalApps) {
                    // This needs at least one secondary option: with an empty list get(0) throws,
                    // the catch prints it, and the grid keeps its previous adapter.
                    int idCenter = secondaryMenuOptions.get(0).getIdCenter();
                    // size is read before add, so each external entry gets the current list size
                    // as that argument: with 5 secondary options the first app gets 5 and the next
                    // gets 6.
                    int size = secondaryMenuOptions.size();
                    String btnText = settings.getBtnText();
                    // The button text fills both the button text and the title arguments.
                    String title = settings.getBtnText();
                    String endPoint = settings.getEndPoint();
                    String urlImage = settings.getUrlImage();
                    // The empty string and both -1 values are the same for every external entry;
                    // only the center id, size, text, image and endpoint vary.
                    secondaryMenuOptions.add(new MenuOption("", -1, idCenter, -1, size, btnText, urlImage, title,
                            endPoint));
                }
                // The pending-push flag is read once, when the grid is rebuilt, and handed to the
                // adapter inside a mutable holder.
                AtomicBoolean hasPendingNotification = new AtomicBoolean(
                        repository.getMemberPreferences().getNotifications().getHasPushNotificationPending());
                gridView.setAdapter(new CenterOptionsAdapter(secondaryMenuOptions, hasPendingNotification));
                ((GridViewDynamic) fragment.findCachedViewById(R.id.gridview_main_center))
                        .setOnItemClickListener(new SecondaryMenuItemClickListener(fragment, menu));
                ((GridViewDynamic) fragment.findCachedViewById(R.id.gridview_main_center)).setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
