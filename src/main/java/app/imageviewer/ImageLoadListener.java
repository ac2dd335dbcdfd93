/*
 * Handles the outcome of loading the full image as a file: on success it draws the file into the
 * photo view with a cross-fade, keeps it as the fragment's local file and signals that the image
 * is ready. The two failure flags are shared references, so this listener and the thumbnail
 * listener see each other's failures. The load error appears once both loads have failed, or at
 * once when there is no thumbnail URL.
 */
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
 * Listens to the loading of the full image, shows it in the photo view and keeps the local file.
 */
public final class ImageLoadListener implements RequestListener<File> {

  /**
   * This listener sets imageFailed when it fails and only reads thumbnailFailed.
   */
  public final Ref.BooleanRef imageFailed;
  public final Ref.BooleanRef thumbnailFailed;
  public final String thumbnailUrl;
  public final ImageViewerFragment owner;

  public ImageLoadListener(Ref.BooleanRef imageFailed, Ref.BooleanRef thumbnailFailed, String thumbnailUrl, ImageViewerFragment owner) {
    this.imageFailed = imageFailed;
    this.thumbnailFailed = thumbnailFailed;
    this.thumbnailUrl = thumbnailUrl;
    this.owner = owner;
  }

  @Override
  public final boolean onResourceReady(File resource, Object model, Target<File> target,
      DataSource dataSource, boolean isFirstResource) {
    RequestBuilder<Drawable> rb = UiUtils.glideWith(owner).asDrawable().load(resource)
        .transition(DrawableTransitionOptions.withCrossFade());
    rb.into(owner.binding.photoView);
    // Kept on the fragment so the details and upload actions can use the downloaded file.
    owner.localFile = resource;
    ImageViewerFragment.onImageReady(owner);
    return true;
  }

  @Override
  public final boolean onLoadFailed(GlideException e, Object model, Target<File> target,
      boolean isFirstResource) {
    Logger.logw(e);
    imageFailed.element = true;
    // An empty thumbnailUrl shows the error even when thumbnailFailed is false.
    if (thumbnailFailed.element || thumbnailUrl.length() == 0) {
      owner.showLoadError();
    }
    return true;
  }
}
