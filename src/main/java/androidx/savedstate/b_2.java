package androidx.savedstate;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import java.util.Map;

/**
 * Owns one SavedStateRegistry per owner and connects its restore and save steps to the owner's
 * lifecycle.
 */
public final class b_2 {
    public final k1.a_2 a;
    public final SavedStateRegistry b;

    /**
     * Must run once, while the lifecycle is still INITIALIZED. A second call throws because
     * registry.c is already true.
     */
    public void a(Bundle savedState) {
        Lifecycle lifecycle = a.a();
        if (((LifecycleRegistry) lifecycle).b != Lifecycle.State.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
        }

        lifecycle.a(new Recreator(a));
        SavedStateRegistry registry = b;
        if (registry.c) {
            throw new IllegalStateException("SavedStateRegistry was already restored.");
        }
        if (savedState != null) {
            registry.b = savedState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
        }
        lifecycle.a(new SavedStateRegistry$1(registry));
        registry.c = true;
    }

    public void b(Bundle outBundle) {
        SavedStateRegistry registry = b;
        Bundle components = new Bundle();
        Bundle restoredState = registry.b;
        if (restoredState != null) {
            components.putAll(restoredState);
        }
        o.b_2.d_2 iterator = registry.a.c();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            // This runs after putAll, so a provider's bundle replaces a restored entry with the
            // same key. Restored keys with no provider are carried over unchanged.
            components.putBundle((String) entry.getKey(),
                    ((SavedStateRegistry.SavedStateProvider) entry.getValue()).saveState());
        }
        outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", components);
    }

    public b_2(k1.a_2 owner) {
        a = owner;
        b = new SavedStateRegistry();
    }
}
