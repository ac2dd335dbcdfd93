package app.main.handlers;

import com.garlenia.tuchuang.architecture.activity.main.MainActivity;

public final class AuthSuccessAction extends l.q.c.k_2 implements l.q.b.a {
    public final h.a.e.a result;
    public final MainActivity activity;

    @Override
    public Object e() {
        boolean ok = this.result.f == -1;
        if (ok) {
            // Only RESULT_OK (-1) imports pendingUri. On any other code nothing is imported and
            // pendingUri is left as it is.
            activity.getImportViewModel().importImages(c.g.a.c.w.d.X0(activity.pendingUri));
        }
        return l.k_2.a;
    }

    public AuthSuccessAction(h.a.e.a result, MainActivity mainActivity) {
        super(0);
        this.result = result;
        activity = mainActivity;
    }


}
