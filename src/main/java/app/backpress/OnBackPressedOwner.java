package app.backpress;

import androidx.activity.OnBackPressedDispatcher;

import c1.g_2;

/**
 * Implementers expose the dispatcher that handles back presses.
 */
public interface OnBackPressedOwner extends g_2 {

	public abstract OnBackPressedDispatcher getOnBackPressedDispatcher();
}
