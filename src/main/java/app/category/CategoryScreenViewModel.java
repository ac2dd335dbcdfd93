/*
 * Adds nothing to CategoryViewModel.
 */
package app.category;

import app.activity.tasks.CategoryViewModel;

public final class CategoryScreenViewModel extends CategoryViewModel {
}
