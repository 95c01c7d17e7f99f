/*
 * The seven destinations the login flow can post as navigation events.
 */
package login.model

enum class LoginDestination {
    SELECTOR_CENTER,
    SELECTOR_ACCOUNT,
    CHANGE_PASSWORD,
    TERMS_CONDITION,
    INDUCTION,
    VERIFY_EMAIL,
    HOME
}
