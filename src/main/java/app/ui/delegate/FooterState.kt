/*
 * Footer modes that set the show-more row's text, colors and clickability.
 */
package app.ui.delegate

enum class FooterState {
    SHOW_MORE,
    LOADING,
    NOT_SHOW_MORE
}
