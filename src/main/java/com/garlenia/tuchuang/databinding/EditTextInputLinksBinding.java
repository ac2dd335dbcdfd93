package com.garlenia.tuchuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlenia.tuchuang.R;

/**
 * The upload-by-URL dialog's view (edit_text_input_links): the links box, the counts of what was
 * found in it, and the upload-directly switch with its help button.
 */
public final class EditTextInputLinksBinding {
    public final LinearLayout root;
    public final EditText editText;
    public final CompoundButton directly;
    public final View directlyHelp;
    /** Direct picture links. */
    public final TextView imageCount;
    public final TextView imgurImageCount;
    public final TextView albumCount;
    public final TextView galleryCount;
    public final TextView otherUrlCount;

    private EditTextInputLinksBinding(LinearLayout root) {
        this.root = root;
        this.editText = root.findViewById(R.id.editText);
        this.directly = root.findViewById(R.id.directly);
        this.directlyHelp = root.findViewById(R.id.directly_help);
        this.imageCount = root.findViewById(R.id.image_count);
        this.imgurImageCount = root.findViewById(R.id.imgur_image_count);
        this.albumCount = root.findViewById(R.id.album_count);
        this.galleryCount = root.findViewById(R.id.gallery_count);
        this.otherUrlCount = root.findViewById(R.id.other_url_count);
    }

    /** Inflates with no parent: the caller sets the root as a dialog's view. */
    public static EditTextInputLinksBinding inflate(LayoutInflater inflater) {
        return new EditTextInputLinksBinding((LinearLayout) inflater.inflate(R.layout.edit_text_input_links, null, false));
    }
}
