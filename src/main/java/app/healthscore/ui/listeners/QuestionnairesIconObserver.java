/*
 * Tints the questionnaires option icon according to whether questionnaires exist: the corporate
 * color for true, a gray tint for false.
 */
package app.healthscore.ui.listeners;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.lifecycle.Observer;

import com.proyecto.be24fit.R;
import com.zalnerix.healthscore.ui.fragments.MainHealthScoreFragment;

public final class QuestionnairesIconObserver implements Observer<Boolean> {
    public final MainHealthScoreFragment fragment;

    public QuestionnairesIconObserver(MainHealthScoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Boolean exists) {
        Context itContext = fragment.getContext();
        // Without a context the color cannot be resolved, so nothing is tinted.
        if (itContext != null) {
            // The icon sits inside an included option item, so it is looked up within that item
            // rather than the whole fragment.
            Drawable icon = ((ImageView) fragment.findCachedViewById(R.id.item_exists_questionnaires_health_score)
                    .findViewById(R.id.iv_icon_option)).getDrawable();
            // The tint is applied to the drawable currently held by the ImageView.
            DrawableCompat.setTint(
                    icon,
                    ContextCompat.getColor(
                            itContext,
                            exists.booleanValue() ? R.color.corporate_color : R.color.gray_tint_icon
                    )
            );
        }
    }
}
