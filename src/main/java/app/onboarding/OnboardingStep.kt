/*
 * Enumerates seven onboarding stages; the order they are declared in sets each constant's ordinal.
 */
package app.onboarding

enum class OnboardingStep {
    LOGIN,
    SELECT_CENTER,
    PASSWORD,
    TERMS_CONDITIONS,
    INDUCTION,
    VERIFY_EMAIl,
    HOME
}
