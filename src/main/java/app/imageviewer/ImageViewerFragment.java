/*
 * Shows one image page inside ImageViewerActivity, driven by the ImageRequest parcelled into its
 * arguments. onViewCreated reads and checks that request, and sets hasLoadError if it fails.
 * onResume then starts loading the image. Types with ordinals 0 and 1 register a progress listener
 * keyed by model.url and preload a Glide file request with an optional thumbnail. Ordinal 2 loads
 * through ViewerHelpers and treats model.url as a Uri. Whichever way a load ends, onImageReady or
 * showLoadError finishes it through endLoading, and setupActionButtons only enables file-based
 * actions once localFile exists on disk.
 */
package app.imageviewer;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.glide.progress.AppRequestBuilder;
import app.ui.binding.ActivityImageViewerBinding;
import app.ui.binding.PhotoBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.garlenia.tuchuang.R;
import com.garlenia.tuchuang.architecture.activity.viewer.image.ImageViewerActivity;
import com.garlenia.tuchuang.architecture.activity.viewer.image.ImageViewerActivity.ViewerState.ImageRequest;
import com.garlenia.tuchuang.base.BaseFragment;
import com.garlenia.tuchuang.glide.ProgressAppGlideModule;

import java.io.File;
import java.util.Objects;

public final class ImageViewerFragment extends BaseFragment<ImageViewerActivity> {
    public static final int DEFAULT_STATE = 0;

    public ImageRequest model;
    public PhotoBinding binding;
    /**
     * Null until a load yields a file. onPause and onResume treat null as "not loaded yet" and
     * restart the load on the next resume.
     */
    public File localFile;
    public boolean hasLoadError;
    /**
     * Set by onResume for remote types and nulled by endLoading, so a non-null value means a
     * request may still be in flight.
     */
    public com.bumptech.glide.request.target.Target<File> imageTarget;

    /**
     * Hides the error text, then re-runs button setup so the file button turns on once localFile
     * exists, then runs endLoading.
     */
    public static final void onImageReady(ImageViewerFragment fragment) {
        fragment.binding.textView.setVisibility(View.INVISIBLE);
        fragment.setupActionButtons();
        fragment.endLoading();
    }

    /**
     * Drops the target reference so onPause no longer clears a finished request. Also removes the
     * progress listener keyed by model.url, hides the image view, and hides progress.
     */
    public final void endLoading() {
        imageTarget = null;
        ProgressAppGlideModule.progressDispatcher.unregisterListener(model.url);
        binding.imageView.setVisibility(View.INVISIBLE);
        getHostActivity().setProgressVisibility(View.INVISIBLE);
    }

    /**
     * Works in two passes. The first shows the buttons for the type, with the file button (and the
     * upload button for ordinal 2) disabled at half alpha and without a listener. The second
     * enables those only when localFile exists. onResume calls it before the file arrives and
     * onImageReady calls it again afterwards, so the buttons go from disabled to enabled. It does
     * nothing at all once hasLoadError is set.
     */
    public final void setupActionButtons() {
        if (hasLoadError) return;

        if (!hasLoadError) {
            getHostActivity().getFileButton().setVisibility(View.VISIBLE);
            getHostActivity().getFileButton().setEnabled(false);
            getHostActivity().getFileButton().setAlpha(0.5f);
            getHostActivity().getFileButton().setOnClickListener(null);
            // For example, ordinal 1 shows copy-link, download and add-to-app, while ordinal 0
            // shows copy-link and download with the uploaded-image listeners.
            switch (model.type.ordinal()) {
                case 1:
                    getHostActivity().getCopyLinkButton().setVisibility(View.VISIBLE);
                    getHostActivity().getCopyLinkButton().setOnClickListener(new CopyUrlClickListener(this));
                    getHostActivity().getDownloadButton().setVisibility(View.VISIBLE);
                    getHostActivity().getDownloadButton().setOnClickListener(new DownloadImageClickListener(this));
                    getHostActivity().binding.btnAddToApp.setVisibility(View.VISIBLE);
                    getHostActivity().binding.btnAddToApp.setOnClickListener(new AddToAppClickListener(this));
                    break;
                case 0:
                    getHostActivity().getCopyLinkButton().setVisibility(View.VISIBLE);
                    getHostActivity().getCopyLinkButton().setOnClickListener(new CopyUploadedUrlClickListener(this));
                    getHostActivity().getDownloadButton().setVisibility(View.VISIBLE);
                    getHostActivity().getDownloadButton().setOnClickListener(new DownloadUploadedImageClickListener(this));
                    // The delete button is offered only when the request's sourceType is something
                    // other than NONE.
                    if (model.sourceType != ImageRequest.ImageType.NONE) {
                        getHostActivity().binding.btnDelete.setVisibility(View.VISIBLE);
                        getHostActivity().binding.btnDelete.setOnClickListener(new MenuClickListener(this));
                    }
                    break;
                case 2:
                    getHostActivity().getUploadButton().setVisibility(View.VISIBLE);
                    getHostActivity().getUploadButton().setEnabled(false);
                    getHostActivity().getUploadButton().setAlpha(0.5f);
                    getHostActivity().getUploadButton().setOnClickListener(null);
                    break;
            }
        }

        if (localFile != null && localFile.exists() && !hasLoadError) {
            getHostActivity().getFileButton().setEnabled(true);
            getHostActivity().getFileButton().setAlpha(1.0f);
            switch (model.type.ordinal()) {
                case 0:
                case 1:
                    getHostActivity().getFileButton().setOnClickListener(new ImageDetailsClickListener(this));
                    break;
                case 2:
                    getHostActivity().getFileButton().setOnClickListener(new LocalFileDetailsClickListener(this));
                    getHostActivity().getUploadButton().setEnabled(true);
                    getHostActivity().getUploadButton().setAlpha(1.0f);
                    getHostActivity().getUploadButton().setOnClickListener(new UploadImageClickListener(this));
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // turn on the options menu and refresh it if the fragment is shown
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is inflated before super.onCreateView, and the value super returns is
        // ignored.
        PhotoBinding it = PhotoBinding.inflate(inflater, container, false);
        super.onCreateView(inflater, container, savedInstanceState);
        binding = it;
        // Tapping anywhere on the page container toggles the host activity's immersive mode.
        it.container.setOnClickListener(v -> getHostActivity().immersiveToggle());
        initPhotoView();
        return it.getRoot();
    }

    private void initPhotoView() {
        PhotoView photoView = binding.photoView;
        // min, mid and max zoom levels
        photoView.setScaleLevels(1.0F, 3.0F, 15.0F);

        // The listener gets the same 1.0 and 3.0 used as the minimum and middle scale levels
        // above.
        photoView.setOnDoubleTapListener(new ZoomGestureListener(this, 1.0F, 3.0F));
        photoView.setOnMatrixChangeListener(new MatrixChangeListener(this));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A missing bundle, missing model or rejected url is logged and sets hasLoadError. That
        // flag makes onResume and setupActionButtons skip everything, and the error text is shown
        // instead.
        boolean argumentsValid = true;
        try {
            Bundle arguments = getArguments();
            if (arguments == null) {
                throw new IllegalStateException("Fragment " + this + " does not have any arguments.");
            }
            // This key must match the one ImageViewerPagerAdapter.createFragment uses to store the
            // request.
            ImageRequest model = arguments.getParcelable("IMAGE_VIEWER_MODEL");
            Objects.requireNonNull(model);
            this.model = model;
            // isBlank rejects empty and whitespace-only urls, so both count as a load error.
            if (kotlin.text.StringsKt.isBlank(model.url)) {
                throw new IllegalArgumentException("model.url is blank.");
            }
        } catch (Exception e) {
            timber.log.Timber.e(e);
            hasLoadError = true;
            argumentsValid = false;
        }
        // This runs after onCreateView, so the binding that showLoadError uses is already set.
        if (!(argumentsValid)) showLoadError();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ProgressAppGlideModule.progressDispatcher.unregisterListener(model.url);
    }

    @Override
    public void onPause() {
        super.onPause();
        // A pause mid-load hides progress, cancels the Glide request and drops the progress
        // listener. A finished load keeps its file, so resuming does not reload it.
        if (localFile == null) {
            getHostActivity().setProgressVisibility(View.INVISIBLE);
            com.bumptech.glide.request.target.Target<File> target = imageTarget;
            if (target != null) {
                com.bumptech.glide.request.Request req = target.getRequest();
                // The target may no longer hold a request, so the null check avoids clearing
                // nothing.
                if (req != null) req.clear();
            }
            ProgressAppGlideModule.progressDispatcher.unregisterListener(model.url);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hasLoadError) {
            switch (model.type.ordinal()) {
                case 0:
                case 1: {
                    // Resuming after a completed load skips the network request and only redoes
                    // the title and buttons.
                    if (localFile == null) {
                        registerProgressListener();
                        String thumbnailUrl = c.g.a.c.w.AppHelpers.thumbnailLink(model.url, "m", false);
                        // Both listeners get these two flags, so each one can see whether the
                        // other request has already failed.
                        kotlin.jvm.internal.Ref.BooleanRef imageFailed = new kotlin.jvm.internal.Ref.BooleanRef();
                        kotlin.jvm.internal.Ref.BooleanRef thumbnailFailed = new kotlin.jvm.internal.Ref.BooleanRef();
                        // An empty thumbnail link passes null to thumbnail(), so only the full
                        // image is requested.
                        boolean hasThumbnail = thumbnailUrl.length() > 0;
                        AppRequestBuilder<File> fileRequest = com.garlenia.tuchuang.glide.GlideApp.with(this).asFile();
                        com.bumptech.glide.RequestBuilder<File> imageRequest = fileRequest.load(model.url)
                                .thumbnail(hasThumbnail
                                        ? com.garlenia.tuchuang.glide.GlideApp.with(this).asFile().load(thumbnailUrl).listener(new ThumbnailLoadListener(thumbnailFailed, imageFailed, this))
                                        : null)
                                .listener(new ImageLoadListener(imageFailed, thumbnailFailed, thumbnailUrl, this));
                        com.bumptech.glide.request.target.Target<File> target = imageRequest.preload();
                        // Integer.MIN_VALUE requests the original size
                        // Kept so onPause can clear the request if the page pauses before loading
                        // finishes.
                        imageTarget = target;
                    }
                    ImageViewerActivity hostActivity = getHostActivity();
                    String title = model.url;
                    androidx.appcompat.app.ActionBar supportActionBar = hostActivity.getSupportActionBar();
                    // Remote images use the full url as their action bar title.
                    if (supportActionBar != null) supportActionBar.setTitle(title);
                    ActivityImageViewerBinding activityImageViewerBinding = getHostActivity().binding;
                    ViewGroup toolbar = activityImageViewerBinding.toolbar;
                    toolbar.setOnClickListener(new ShareClickListener(this));
                    break;
                }
                case 2: {
                    if (localFile == null) {
                        loadLocalImage();
                    }
                    Uri uri = Uri.parse(model.url);
                    String title = c.g.a.c.w.AppHelpers.displayName(uri, getHostActivity());
                    ImageViewerActivity hostActivity = getHostActivity();
                    // When displayName returns "Unknown", the title falls back to the localized
                    // image string.
                    if ("Unknown".equals(title)) {
                        title = getString(R.string.image);
                    }
                    androidx.appcompat.app.ActionBar supportActionBar = hostActivity.getSupportActionBar();
                    if (supportActionBar != null) supportActionBar.setTitle(title);
                    break;
                }
            }
            // This runs right after the load starts, so file-dependent buttons stay disabled until
            // onImageReady calls it again.
            setupActionButtons();
            ImageViewerActivity activity = getHostActivity();
            int position = model.position;
            // Each resumed page writes its model.position into the shared result intent, so the
            // last page resumed is the one reported.
            activity.setResult(ImageViewerActivity.RESULT_IMAGE_VIEWER, activity.resultIntent.putExtra("CURRENT_IMAGE_POSITION", position));
        }
    }

    private void loadLocalImage() {
        ViewerHelpers.launchLoad(this);
    }

    private void registerProgressListener() {
        // The progress listener is keyed by model.url, the same key that endLoading, onPause and
        // onDestroy unregister with.
        ProgressAppGlideModule.progressDispatcher.registerListener(model.url, getHostActivity().getLocalClassName(), new ImageLoadProgressListener(this));
    }

    public static final ImageViewerActivity hostActivityOf(ImageViewerFragment fragment) {
        return fragment.getHostActivity();
    }

    /**
     * Shows the error text, then hides the image and progress through endLoading.
     */
    public final void showLoadError() {
        binding.textView.setVisibility(View.VISIBLE);
        endLoading();
    }
}
