/*
 * Zero-argument function that CacheCleaner's Lazy calls once to build the shared CacheCleaner;
 * INSTANCE is the one factory object it uses.
 */
package app.cleancache;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InstanceFactory extends Lambda<CacheCleaner> implements Function0<CacheCleaner> {
    public static final InstanceFactory INSTANCE = new InstanceFactory();

    public InstanceFactory() {
        // The 0 passed to Lambda is the function's arity, matching Function0's empty argument
        // list.
        super(0);
    }

    @Override
    public CacheCleaner invoke() {
        return new CacheCleaner(null);
    }
}
