/*
 * Contract every diary card implements, so the screen can bind, reload and lay out cards without
 * knowing their concrete types.
 */
package diary.model;

import android.view.View;

import com.zalnerix.common.entities.uimodel.diary.DiaryComponentEnum;

/**
 * One card of the diary screen. bind() takes the card's inflated view, recycle() shows its loading
 * state and requests its data, and the component type picks the card's layout.
 */
public interface DiaryComponent {

    void bind(View view);

    void recycle();

    DiaryComponentEnum getComponentType();
}
