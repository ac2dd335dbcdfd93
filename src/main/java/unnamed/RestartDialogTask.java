package unnamed;

import app.ui.support.AppHolder;

import kotlin.jvm.internal.Lambda;

public final class RestartDialogTask extends Lambda implements kotlin.jvm.functions.Function0 {
    /**
     * Shared instances for the two opCodes. DISMISS does nothing and just returns kotlin.Unit.INSTANCE.
     */
    public static final RestartDialogTask RESTART = new RestartDialogTask(0);
    public static final RestartDialogTask DISMISS = new RestartDialogTask(1);
    public final int opCode;

    @Override
    public final Object invoke() {
        switch (opCode) {
            case 0:
                // The call below never returns normally
                AppHolder.getApp().restartApp();
                throw null;
            case 1:
                return kotlin.Unit.INSTANCE;
            default:
                throw null;
        }
    }

    public RestartDialogTask(int opCode) {
        super(0);
        this.opCode = opCode;
    }
}
