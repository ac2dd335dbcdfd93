package app.manage.album;

import app.activity.tasks.CategoryViewModel;

/**
 * Adds nothing to CategoryViewModel; AlbumAdapterFactory reads its getRepository().
 */
public final class ManageViewModel extends CategoryViewModel {}
