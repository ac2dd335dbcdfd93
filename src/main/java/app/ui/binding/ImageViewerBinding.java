/*
 * Holds the image viewer screen's views as final fields, each looked up once by id in the
 * constructor. The constructor is package-private and takes an already inflated root:
 * ActivityImageViewerBinding.inflate inflates activity_image_viewer without a parent and passes
 * that root here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.garlenia.tuchuang.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/** The views of layout activity_image_viewer (the image viewer's screen). */
public class ImageViewerBinding {
    public final FrameLayout root;
    public final ViewPager2 pager;
    public final TextView emptyView;
    public final LinearLayout topBar;
    public final Toolbar toolbar;
    public final LinearProgressIndicator progressBar;
    public final LinearLayout bottomBar;
    /** The close icon. */
    public final ImageView image;
    public final ImageButton btnFile;
    public final ImageButton btnUpload;
    public final ImageButton btnDownloadUrls;
    public final ImageButton btnOpenUrls;
    public final ImageButton btnAddToApp;
    public final ImageButton btnDelete;

    ImageViewerBinding(View view) {
        // The root must be a FrameLayout; any other root type makes this cast throw
        // ClassCastException before any lookup runs.
        root = (FrameLayout) view;
        // findViewById searches the whole tree under the root, so these views may sit at any
        // depth; an id missing from the layout leaves its field null with no error.
        pager = view.findViewById(R.id.pager);
        emptyView = view.findViewById(R.id.empty_view);
        topBar = view.findViewById(R.id.top_bar);
        toolbar = view.findViewById(R.id.toolbar);
        progressBar = view.findViewById(R.id.progress_bar);
        bottomBar = view.findViewById(R.id.bottom_bar);
        image = view.findViewById(R.id.image);
        btnFile = view.findViewById(R.id.btn_file);
        btnUpload = view.findViewById(R.id.btn_upload);
        btnDownloadUrls = view.findViewById(R.id.btn_download_urls);
        btnOpenUrls = view.findViewById(R.id.btn_open_urls);
        btnAddToApp = view.findViewById(R.id.btn_add_to_app);
        btnDelete = view.findViewById(R.id.btn_delete);
    }
}
