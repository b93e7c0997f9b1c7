/*
 * Lists the three states the issue screen can show: an existing own policy, one in processing, or
 * the form.
 */
package com.valvinex.cynoTro.screens.issue

internal enum class ViewType {
    SelfPolicyExist,
    SelfPolicyProcessing,
    PolicyForm
}
