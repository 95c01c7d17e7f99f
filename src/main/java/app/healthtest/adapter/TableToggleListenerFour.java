/*
 * Toggles a collapsible table on each click: a gone table is shown with an opening slide while its
 * arrow rotates right, and any other table gets the left rotation and closing slide through shared
 * helpers.
 */
package app.healthtest.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.util.FormatUtils;

import com.proyecto.be24fit.R;

public final class TableToggleListenerFour implements View.OnClickListener {

    public final LinearLayout tableView;
    public final ImageView arrowView;

    public TableToggleListenerFour(LinearLayout tableView, ImageView arrowView) {
        this.tableView = tableView;
        this.arrowView = arrowView;
    }

    @Override
    public final void onClick(View it) {
        // Only View.GONE counts as closed; a table that is INVISIBLE is handled as open.
        if (tableView.getVisibility() == View.GONE) {
            arrowView.startAnimation(AnimationUtils.loadAnimation(arrowView.getContext(), R.anim.anim_rotate_right));
            tableView.startAnimation(AnimationUtils.loadAnimation(tableView.getContext(), R.anim.anim_translate_open_card));
            // Without this the table would stay gone and the opening slide would not show.
            tableView.setVisibility(View.VISIBLE);
        } else {
            // Closing animations are set up by a shared helper
            Animation animation = FormatUtils.animateImageAndLayout(arrowView, "arrowDropDown", arrowView, "view", R.anim.anim_rotate_left,
                    tableView, "contentTableView", tableView, "view", R.anim.anim_translate_close_card);
            // The same animation fills both arguments; visibility is not changed here, so the next
            // click reopens the table only if the helper leaves it GONE.
            FormatUtils.startAnimationWithListener(tableView, animation, animation);
        }
    }

}
