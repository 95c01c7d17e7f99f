/*
 * Forwards a tap on a main menu item to the fragment's onMenuOptionSelected, with the MenuOption
 * bound when the listener was created.
 */
package app.center.listeners;

import android.view.View;

import com.zalnerix.center.ui.MainCenterFragment;
import com.zalnerix.common.entities.api.MenuOption;

public final class MenuItemClickListener implements View.OnClickListener {
    public final MainCenterFragment fragment;
    /**
     * The option is captured when the listener is created, not looked up at click time.
     */
    public final MenuOption item;

    public MenuItemClickListener(MainCenterFragment fragment, MenuOption item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainCenterFragment this$0 = this.fragment;
        MenuOption item = this.item;
        this$0.onMenuOptionSelected(item);
    }
}
