package unnamed;

import app.account.importer.UploadController;
import app.upload.UploadParams;

import kotlin.jvm.internal.Lambda;

/**
 * Runs one of two UploadController actions on the payload chosen at construction. Owner and
 * payload are cast only when invoke() runs.
 */
public final class CallbackTask extends Lambda implements kotlin.jvm.functions.Function0 {
    public final int opCode;
    public final Object owner;
    public final Object payload;

    @Override
    public final Object invoke() {
        // A wrong owner or payload type fails here with ClassCastException. Any opCode other than
        // 0 or 1 throws NullPointerException.
        switch (opCode) {
            case 0:
                ((UploadController) owner).uploadInBackground((UploadParams) payload);
                return kotlin.Unit.INSTANCE;
            case 1:
                ((UploadController) owner).startUploadService((UploadParams) payload);
                return kotlin.Unit.INSTANCE;
            default:
                throw null;
        }
    }

    public CallbackTask(int opCode, Object owner, Object payload) {
        super(0);
        this.opCode = opCode;
        this.owner = owner;
        this.payload = payload;
    }
}
