/*
 * Alias, under app.helpers, for the list row divider ListDecoration.
 */
package app.helpers

typealias ListDivider = app.list.ListDecoration
