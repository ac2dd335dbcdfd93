package unnamed;

import app.ui.support.AppHolder;

import kotlin.jvm.internal.Lambda;

public final class DismissTask extends Lambda implements kotlin.jvm.functions.Function0 {
    /**
     * Shared instances for the two opCodes. SECOND does nothing and just returns kotlin.Unit.INSTANCE.
     */
    public static final DismissTask FIRST = new DismissTask(0);
    public static final DismissTask SECOND = new DismissTask(1);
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

    public DismissTask(int opCode) {
        super(0);
        this.opCode = opCode;
    }
}
