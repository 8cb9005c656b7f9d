/*
 * A floating action button that is also a map component and a listener registry; an enabled flag
 * gates showing. show() and hide() record the last requested animation state, and toggleVisibility
 * reads that state when the button is not visible. Listeners are stored in a PTRAdvertiserImpl and
 * notified through advertise.
 */
package com.brabevel.core.map.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.brabevel.AdvertiserUtils
import com.brabevel.core.management.interfaces.Advertiser
import com.brabevel.core.map.interfaces.MapComponentView
import com.brabevel.core.util.PTRAdvertiserImpl

open class PTRFloatingActionButton<T> @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defAttrStyle: Int = 0
) : FloatingActionButton(context, attributeSet, defAttrStyle), Advertiser<T>, MapComponentView {

    private var isComponentEnabled = true
    private var viewAnimationState: PointrViewAnimationState = PointrViewAnimationState.UNDEFINED
    private val advertiserImpl = PTRAdvertiserImpl<T>()

    override fun toggleVisibility() {
        // A visible button hides; otherwise it shows only if the component is enabled and no show
        // was last requested.
        if (visibility == View.VISIBLE) {
            hide()
        } else if (viewAnimationState != PointrViewAnimationState.ANIM_STATE_SHOWING) {
            if (isComponentEnabled) {
                show()
            }
        }
        else {
            // The button is not visible but a show was last requested, so the toggle hides it
            // instead.
            hide()
        }
    }

    override fun setComponentEnabled(isEnabled: Boolean) {
        // Only a real change of the flag triggers show or hide; repeating the same value does
        // nothing.
        if (isComponentEnabled != isEnabled) {
            isComponentEnabled = isEnabled
            if (isEnabled) {
                show()
            } else {
                hide()
            }
        }
    }

    override fun show() {
        if (isComponentEnabled) {
            viewAnimationState = PointrViewAnimationState.ANIM_STATE_SHOWING
            super<FloatingActionButton>.show()
        }
    }

    override fun hide() {
        viewAnimationState = PointrViewAnimationState.ANIM_STATE_HIDING
        super<FloatingActionButton>.hide()
    }

    override fun addListener(listener: T) = advertiserImpl.addListener(listener)

    override fun removeListener(listener: T) = advertiserImpl.removeListener(listener)

    fun advertise(op: T.() -> Unit) {
        AdvertiserUtils.advertise(advertiserImpl) { op(it) }
    }
}
