/*
 * Three one-line factories, each resolving one questionnaire view model with the given fragment as
 * its owner. Repeated calls from the same fragment therefore return the same instance until that
 * fragment is destroyed, while another fragment gets its own.
 */
package com.zalnerix.questionnaires.ui.fragments

import androidx.fragment.app.Fragment
import app.questionnaires.viewmodel.InductionFormViewModel
import app.questionnaires.viewmodel.QuestionnaireViewModel
import app.questionnaires.viewmodel.SelectQuestionnairesViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

/** The fragments' view models, from the Koin graph, scoped to the fragment. */
internal fun InductionFormViewModelInjector(fragment: Fragment): InductionFormViewModel =
    fragment.getViewModel()

internal fun QuestionnaireViewModelInjector(fragment: Fragment): QuestionnaireViewModel =
    fragment.getViewModel()

internal fun SelectQuestionnairesViewModelInjector(fragment: Fragment): SelectQuestionnairesViewModel =
    fragment.getViewModel()
