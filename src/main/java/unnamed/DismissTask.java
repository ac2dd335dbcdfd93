package unnamed;

import app.ui.support.AppHolder;

import l.q.c.k_2;

public final class DismissTask extends k_2 implements l.q.b.a {
    /**
     * Shared instances for the two opCodes. SECOND does nothing and just returns l.k_2.a.
     */
    public static final DismissTask FIRST = new DismissTask(0);
    public static final DismissTask SECOND = new DismissTask(1);
    public final int opCode;

    @Override
    public final Object e() {
        switch (opCode) {
            case 0:
                // The call below never returns normally
                AppHolder.getApp().fail();
                throw null;
            case 1:
                return l.k_2.a;
            default:
                throw null;
        }
    }

    public DismissTask(int opCode) {
        super(0);
        this.opCode = opCode;
    }
}
