/*
 * Gives a component access to the shared GlobalViewModel it holds.
 */
package com.motorola.personalize.viewmodel

interface GlobalViewModelOwner {

    val globalViewModel: GlobalViewModel
}
