/*
 * Builds one clickable row per progress option when a ProgressProfileData update arrives. Each row
 * is inflated from item_option_profile and labelled with the option's name, or with its type's
 * string resource when the name is null. The row gets its type's icon and a
 * ProgressOptionClickListener, then is appended to the layout_process_profile_buttons container. A
 * null option list adds nothing.
 */
package app.profile.progress;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.Observer;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.uimodel.profile.ProgressProfileData;
import com.zalnerix.common.entities.uimodel.profile.ProgressProfileOptions;

import kotlin.Unit;

/**
 * Clase listener para gestionar el cambio del listado de opciones de progreso.
 */
public final class ProgressOptionsObserver implements Observer {
    public final ProgressProfileFragment fragment;

    public ProgressOptionsObserver(ProgressProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object it) {
        final ProgressProfileFragment fragment = this.fragment;
        ProgressProfileData options = (ProgressProfileData) it;
        int ZERO_VALUE = ProgressProfileFragment.ZERO_VALUE;
        Iterable<ProgressProfileOptions> listOptionsProgress = options.getListOptionsProgress();
        if (listOptionsProgress != null) {
            // Rows are only appended, never removed here, so each update places its rows after any
            // already in the container.
            listOptionsProgress.forEach((option) -> {
                        LayoutInflater inflater = LayoutInflater.from(fragment.getContext());
                        // Inflated with no parent and attachToRoot false, so the row is not yet in
                        // the container; addView at the end of this block attaches it.
                        View itemView = inflater.inflate(R.layout.item_option_profile, null, false);
                        TextView nameView = (TextView) itemView.findViewById(R.id.tv_name_option);
                        String name = option.getName();
                        // Works as a flag: Unit when the option's own name was set, null when the
                        // type's resource name must be used instead.
                        Unit result;
                        if (name != null) {
                            nameView.setText(name);
                            result = Unit.INSTANCE;
                        } else {
                            result = null;
                        }

                        if (result == null) {
                            nameView.setText(
                                    fragment.getString(option.getType().getResourceName()));
                        }

                        ((ImageView) itemView.findViewById(R.id.iv_icon_option)).setImageResource(option
                                .getType().getResourceIcon());
                        ((CardView) itemView.findViewById(R.id.cardview_item_option))
                                .setOnClickListener(new ProgressOptionClickListener(fragment, option));
                        ((LinearLayout) fragment.findChildView(R.id.layout_process_profile_buttons))
                                .addView(itemView);
                    }
            );
        }
    }
}
