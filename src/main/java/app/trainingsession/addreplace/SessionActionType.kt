/*
 * Lists the session actions: edit, add or delete.
 */
package app.trainingsession.addreplace

enum class SessionActionType() {
    EDIT, ADD, DELETE
}
