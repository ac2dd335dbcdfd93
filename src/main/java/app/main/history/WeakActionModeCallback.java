/*
 * Each method fetches the callback from its weak reference and delegates to it, or returns false
 * when the callback has been collected. onDestroyActionMode clears the reference after delegating,
 * so once the mode ends every later call returns false or does nothing.
 */
package app.main.history;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;

import java.lang.ref.WeakReference;

/**
 * Forwards every call to a callback that is held only weakly.
 */
public final class WeakActionModeCallback implements ActionMode.Callback {
    public final java.lang.ref.WeakReference<ActionMode.Callback> callbackRef;
    
    @java.lang.Override
    public boolean onCreateActionMode(@org.jetbrains.annotations.NotNull
    ActionMode mode, @org.jetbrains.annotations.NotNull
    android.view.Menu menu) {
        ActionMode.Callback callback = callbackRef.get();
        // Returning false here tells the action mode to abort instead of starting.
        return callback == null ? false : callback.onCreateActionMode(mode, menu);
    }
    
    @java.lang.Override
    public boolean onActionItemClicked(@org.jetbrains.annotations.NotNull
    ActionMode mode, @org.jetbrains.annotations.NotNull
    android.view.MenuItem item) {
        ActionMode.Callback callback = callbackRef.get();
        // False reports the menu item as not handled.
        return callback == null ? false : callback.onActionItemClicked(mode, item);
    }
    
    @java.lang.Override
    public boolean onPrepareActionMode(@org.jetbrains.annotations.NotNull
    ActionMode mode, @org.jetbrains.annotations.NotNull
    android.view.Menu menu) {
        ActionMode.Callback callback = callbackRef.get();
        // False reports that the menu was not changed.
        return callback == null ? false : callback.onPrepareActionMode(mode, menu);
    }
    
    @java.lang.Override
    public void onDestroyActionMode(@org.jetbrains.annotations.NotNull
    ActionMode mode) {
        ActionMode.Callback callback = callbackRef.get();
        if (callback != null) {
            callback.onDestroyActionMode(mode);
        }
        // Cleared only after delegating, so the callback still gets its destroy call.
        callbackRef.clear();
    }
    
    public WeakActionModeCallback(@org.jetbrains.annotations.NotNull
    ActionMode.Callback callback) {
        super();
        // Only a weak reference is kept: the caller must hold the callback strongly elsewhere for
        // it to go on receiving calls.
        callbackRef = new WeakReference<>(callback);
    }
}
