/*
 * Subclasses CategoryViewModel without adding any members or behaviour.
 */
package app.settings;

import app.activity.tasks.CategoryViewModel;

public final class SettingsViewModel extends CategoryViewModel {

}
