/*
 * Three kinds of e-mail validation error.
 */
package app.login.viewmodel

enum class EmailValidationError {
    EMAIL_VALIDATE,
    EMAIL_IN_USED,
    SERVER_ERROR
}
