package androidx.savedstate;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

/**
 * Owns one SavedStateRegistry per owner and connects its restore and save steps to the owner's
 * lifecycle.
 */
public final class b_2 {
    public final SavedStateRegistryOwner a;
    public final SavedStateRegistry b;

    /**
     * Must run once, while the lifecycle is still INITIALIZED. A second call throws because
     * the registry is already restored.
     */
    public void a(Bundle savedState) {
        Lifecycle lifecycle = a.getLifecycle();
        if (lifecycle.getCurrentState() != Lifecycle.State.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
        }

        lifecycle.addObserver(new Recreator(a));
        b.performRestore(lifecycle, savedState);
    }

    public void b(Bundle outBundle) {
        b.performSave(outBundle);
    }

    public b_2(SavedStateRegistryOwner owner) {
        a = owner;
        b = new SavedStateRegistry();
    }
}
