/*
 * Forwards a tap in the secondary options list to the fragment's onMenuOptionSelected, using the
 * item at the tapped position.
 */
package app.center.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.zalnerix.center.ui.MainCenterFragment;
import com.zalnerix.common.entities.api.MenuOption;
import com.zalnerix.common.entities.api.OptionsMenu;

public final class SecondaryMenuItemClickListener implements AdapterView.OnItemClickListener {
    public final MainCenterFragment fragment;
    public final OptionsMenu options;

    public SecondaryMenuItemClickListener(MainCenterFragment fragment, OptionsMenu options) {
        this.fragment = fragment;
        this.options = options;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        MainCenterFragment this$0 = this.fragment;
        OptionsMenu options = this.options;
        // The option is read from the list the adapter displays, external apps included.
        this$0.onMenuOptionSelected((MenuOption) parent.getItemAtPosition(position));
    }
}
