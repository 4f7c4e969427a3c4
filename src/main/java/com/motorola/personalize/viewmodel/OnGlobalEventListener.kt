/*
 * Callback contract for receiving GlobalViewModel events one at a time.
 */
package com.motorola.personalize.viewmodel

interface OnGlobalEventListener {

    fun onHandleGlobalEvent(event: GlobalViewModel.Event)
}
