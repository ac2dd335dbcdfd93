/*
 * Declares no members of its own beyond what CategoryViewModel provides.
 */
package app.main.handlers;

import app.activity.tasks.CategoryViewModel;

public final class MainViewModel extends CategoryViewModel {
}
