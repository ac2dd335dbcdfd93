package app.ui.support;

import android.content.Context;

import h.v.c.v;

public final class NoLimitLayoutManager extends v {

    public NoLimitLayoutManager(Context context) {
        super(context);
    }

    // 固定回傳 -1
    @Override
    public int i() {
        return -1;
    }
}
