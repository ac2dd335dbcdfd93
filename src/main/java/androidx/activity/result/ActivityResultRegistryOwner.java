package androidx.activity.result;

/**
 * Provides an {@link ActivityResultRegistry}.
 */
public interface ActivityResultRegistryOwner {

    /**
     * Returns the registry that activity-result launchers for this owner register with.
     */
    ActivityResultRegistry getActivityResultRegistry();
}
