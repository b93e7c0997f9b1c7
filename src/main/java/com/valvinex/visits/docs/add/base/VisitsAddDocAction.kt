/*
 * Closed set of two stateless actions: dismiss and confirm.
 */
package com.valvinex.visits.docs.add.base

internal sealed class VisitsAddDocAction {
    object Dismiss : VisitsAddDocAction()
    object Confirm : VisitsAddDocAction()
}
