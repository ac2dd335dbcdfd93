/*
 * Opens the upload source menu from the floating button: a bottom sheet with camera, storage and
 * image URL, plus import from account while the access token is valid. The tapped position goes
 * through MenuItemClickLambda to onClick, so positions 0 to 2 are the fixed items and 3 exists
 * only with a valid token. Clicks within 500 ms of the previous one are dropped using
 * ClickGuard.lastTimestamp, a separate field from the dialogs' lastClickTime.
 */
package app.auth.signin;

import android.content.Context;
import android.view.View;

import com.garlenia.tuchuang.R;

import java.util.ArrayList;
import java.util.Locale;

import app.download.AppSettings;
import app.download.ClickGuard;
import app.menu.BottomSheetMenu;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UploadMenuClickListener implements View.OnClickListener {
    public final ExtendedFabHolder holder;
    public final Function1<? super Integer, Unit> onClick;

    @Override
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        // Ignore clicks that follow the previous one within 500 ms
        boolean tooSoon = currentTimeMillis - ClickGuard.lastTimestamp < 500;
        ClickGuard.lastTimestamp = currentTimeMillis;
        if (!tooSoon) {
            ArrayList<BottomSheetMenu.Item> menu = new ArrayList<>();
            String camera = holder.context.getString(R.string.camera);
            menu.add(new BottomSheetMenu.Item(camera, R.drawable.ic_camera, 0, 4));
            String storage = holder.context.getString(R.string.storage);
            menu.add(new BottomSheetMenu.Item(storage, R.drawable.ic_storage, 0, 4));
            String imageUrl = holder.context.getString(R.string.image_url);
            menu.add(new BottomSheetMenu.Item(imageUrl, R.drawable.ic_image_url, 0, 4));
            if (AppSettings.INSTANCE.isAccessTokenValid()) {
                String importFromAccount = holder.context.getString(R.string.import_from_account);
                menu.add(new BottomSheetMenu.Item(importFromAccount, R.drawable.ic_import, 1));
            }
            Context context = holder.context;
            String upload = context.getString(R.string.upload);
            // Locale.ENGLISH keeps the uppercase title independent of the device locale's casing
            // rules.
            String title = upload.toUpperCase(Locale.ENGLISH);
            new BottomSheetMenu(context, menu, title, null, 8).setOnItemClick(new MenuItemClickLambda(onClick)).show();
        }
    }

    public UploadMenuClickListener(ExtendedFabHolder holder, Function1<? super Integer, Unit> onClick) {
        this.holder = holder;
        this.onClick = onClick;
    }
}
