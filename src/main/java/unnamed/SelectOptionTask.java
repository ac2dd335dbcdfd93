/*
 * A no-argument function object that, when invoked, tells the held SearchController which option
 * was chosen, with the string resource picked by the opCode fixed at construction.
 */
package unnamed;

import app.account.importer.SearchController;
import com.garlenia.tuchuang.R;

import kotlin.jvm.internal.Lambda;

/**
 * Passes one fixed string resource to onOptionSelected: opCode 0 gives R.string.copy_format and
 * opCode 1 gives R.string.upload_by. Other values throw NullPointerException.
 */
public final class SelectOptionTask extends Lambda implements kotlin.jvm.functions.Function0 {
    public final int opCode;
    public final Object controller;

    @Override
    public final Object invoke() {
        switch (opCode) {
            case 0:
                ((SearchController) controller).onOptionSelected(R.string.copy_format);
                return kotlin.Unit.INSTANCE;
            case 1:
                ((SearchController) controller).onOptionSelected(R.string.upload_by);
                return kotlin.Unit.INSTANCE;
            default:
                throw null;
        }
    }

    /**
     * super(0) gives the Lambda an arity of zero, matching Function0; controller is kept as Object
     * and cast to SearchController only on invoke, so a wrong type fails there with
     * ClassCastException.
     */
    public SelectOptionTask(int opCode, Object controller) {
        super(0);
        this.opCode = opCode;
        this.controller = controller;
    }
}
