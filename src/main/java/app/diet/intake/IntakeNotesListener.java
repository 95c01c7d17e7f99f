package app.diet.intake;

import android.view.View;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.api.diet.Intake;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

/**
 * Opens the notes of an intake, titled with the notes label and the lower-cased intake type.
 */
public final class IntakeNotesListener implements View.OnClickListener {
    public final Intake intake;

    public final IntakeListener listener;

    public final IntakeViewHolder holder;

    public final String dietIntakeType;

    public IntakeNotesListener(Intake intake, IntakeListener listener, IntakeViewHolder holder, String dietIntakeType) {
        this.intake = intake;
        this.listener = listener;
        this.holder = holder;
        this.dietIntakeType = dietIntakeType;
    }

    @Override
    public final void onClick(View view) {
        Intake intake = this.intake;
        IntakeListener intakeListener = this.listener;
        IntakeViewHolder intakeViewHolder = this.holder;
        String str = this.dietIntakeType;
        Intrinsics.checkNotNullParameter(intake, "$intake");
        Intrinsics.checkNotNullParameter(intakeListener, "$listener");
        Intrinsics.checkNotNullParameter(intakeViewHolder, "this$0");
        Intrinsics.checkNotNullParameter(str, "$dietIntakeType");
        String observation = intake.getObservation();
        // Intakes without an observation ignore the tap, so no empty note is opened.
        if (observation != null) {
            String string = intakeViewHolder.itemView.getContext().getString(R.string.txt_notes);
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
            // The type is lower-cased in the device locale so it reads mid-sentence in the title.
            String lowerCase = str.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
            // A single space separates the two parts of the title.
            intakeListener.onNoteChanged(string + ' ' + lowerCase, observation);
        }
    }
}
