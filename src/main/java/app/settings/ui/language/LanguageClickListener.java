/*
 * Turns a tap on a language row into a callback carrying that language's code. The listener and
 * the language are captured when this is built and are read on each click.
 */
package app.settings.ui.language;

import android.view.View;

import com.zalnerix.common.entities.api.LanguageDataSettings;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageClickListener implements View.OnClickListener {
    public final LanguageListener listener;
    public final LanguageDataSettings language;

    public LanguageClickListener(LanguageListener languageListener, LanguageDataSettings languageDataSettings) {
        this.listener = languageListener;
        this.language = languageDataSettings;
    }

    @Override
    public final void onClick(View view) {
        LanguageListener languageListener = this.listener;
        LanguageDataSettings languageDataSettings = this.language;
        // Both captured values are checked here, at click time, so a null passed to the
        // constructor throws on the first tap rather than when the listener is built.
        Intrinsics.checkNotNullParameter(languageListener, "$listener");
        Intrinsics.checkNotNullParameter(languageDataSettings, "$language");
        languageListener.onLanguageSelected(languageDataSettings.getCodeLanguage());
    }
}
