/*
 * Lifecycle owner that also hands out a dispatcher for back-press callbacks.
 */
package app.backpress;

import androidx.activity.OnBackPressedDispatcher;

import androidx.lifecycle.LifecycleOwner;

public interface OnBackPressedOwner extends LifecycleOwner {

	public abstract OnBackPressedDispatcher getOnBackPressedDispatcher();
}
