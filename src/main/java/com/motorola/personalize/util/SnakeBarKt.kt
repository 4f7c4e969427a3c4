/*
 * Shows a short Snackbar from a Fragment, an activity or a View, with text given as a string
 * resource or a string. Fragment calls go to their activity, resource ids are resolved to text,
 * and activity calls anchor on the window's decor view. The View overload is the only one that can
 * add an action.
 */
package com.motorola.personalize.util

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.snackbar.Snackbar
import com.motorola.personalize.R

fun Fragment.showSnakeBar(strRes: Int) {
    requireActivity().showSnakeBar(strRes)
}

fun FragmentActivity.showSnakeBar(strRes: Int) {
    val msg = getString(strRes)
    showSnakeBar(msg)
}

fun Fragment.showSnakeBar(msg: String) {
    requireActivity().showSnakeBar(msg)
}

fun FragmentActivity.showSnakeBar(msg: String) {
    Snackbar.make(window.decorView, msg, Snackbar.LENGTH_SHORT).show()
}

fun View.showSnakeBar(strRes: Int) {
    val msg = resources.getString(strRes)
    showSnakeBar(msg)
}

fun View.showSnakeBar(
    msg: String,
    action: String? = null,
    actionListener: ((View) -> Unit)? = null
) {
    val snackbar = Snackbar.make(this, msg, Snackbar.LENGTH_SHORT)
    // The action text view is looked up by R.id.snackbar_action, and its all-caps styling is
    // turned off before any action is set.
    val action_text: TextView = snackbar.view.findViewById(R.id.snackbar_action)
    action_text.setAllCaps(false)
    // A null or empty action adds no button. With a null listener the button still shows, but the
    // click runs nothing of its own.
    if (!action.isNullOrEmpty()) {
        snackbar.setAction(action) {
            actionListener?.invoke(it)
        }
    }
    snackbar.show()
}
