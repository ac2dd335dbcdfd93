package app.download;

/**
 * The shared tap guard under the name the upload menu and the account dialogs use: the same
 * lastTimestamp field as SharedState.
 */
public final class ClickGuard extends SharedState {
}
