package app.imageviewer;

import android.graphics.drawable.Drawable;

import app.log.Logger;
import app.util.UiUtils;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;

import kotlin.jvm.internal.Ref;

/**
 * Listens to the loading of the thumbnail and shows it in the photo view.
 */
public final class ThumbnailLoadListener implements RequestListener<File> {

  /**
   * Flags shared with the other load listener; this one sets thumbnailFailed on failure and only reads
   * imageFailed.
   */
  public final Ref.BooleanRef thumbnailFailed;
  public final Ref.BooleanRef imageFailed;
  public final ImageViewerFragment owner;

  public ThumbnailLoadListener(Ref.BooleanRef thumbnailFailed, Ref.BooleanRef imageFailed,
      ImageViewerFragment owner) {
    this.thumbnailFailed = thumbnailFailed;
    this.imageFailed = imageFailed;
    this.owner = owner;
  }

  @Override
  public final boolean onResourceReady(
      File resource, Object model, Target<File> target, DataSource dataSource,
      boolean isFirstResource) {
    // Draws only when Glide reports this as the first resource for the target.
    if (isFirstResource) {
      RequestBuilder<Drawable> rb = UiUtils.glideWith(owner).asDrawable().load(resource)
          .transition(DrawableTransitionOptions.withCrossFade());
      rb.into(owner.binding.photoView);
    }
    // onImageReady runs only when imageFailed is set, though the thumbnail is drawn
    // regardless.
    if (imageFailed.element) {
      ImageViewerFragment.onImageReady(owner);
    }
    // Returning true marks the event handled, so Glide does not pass the File to the target
    // itself.
    return true;
  }

  @Override
  public final boolean onLoadFailed(GlideException e, Object model, Target<File> target,
      boolean isFirstResource) {
    Logger.logw(e);
    // Records the failure in the shared flag whether or not the error is shown now.
    thumbnailFailed.element = true;
    if (imageFailed.element) {
      owner.showLoadError();
    }
    return true;
  }
}
