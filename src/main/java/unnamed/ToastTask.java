package unnamed;

import app.account.importer.SearchController;
import com.garlenia.tuchuang.R;

import l.q.c.k_2;

/**
 * Passes one fixed string resource to onOptionSelected: opCode 0 gives R.string.copy_format and
 * opCode 1 gives R.string.upload_by. Other values throw NullPointerException.
 */
public final class ToastTask extends k_2 implements l.q.b.a {
    public final int opCode;
    public final Object notifier;

    @Override
    public final Object e() {
        switch (opCode) {
            case 0:
                ((SearchController) notifier).onOptionSelected(R.string.copy_format);
                return l.k_2.a;
            case 1:
                ((SearchController) notifier).onOptionSelected(R.string.upload_by);
                return l.k_2.a;
            default:
                throw null;
        }
    }

    public ToastTask(int opCode, Object notifier) {
        super(0);
        this.opCode = opCode;
        this.notifier = notifier;
    }
}
