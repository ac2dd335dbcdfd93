/*
 * Supplies the initializer that SingleRepository's lazy instance runs to build the shared
 * repository on first access.
 */
package app.api;

import kotlin.jvm.internal.Lambda;

public final class SingletonInitializer extends Lambda implements kotlin.jvm.functions.Function0 {

	public static final SingletonInitializer INSTANCE = new SingletonInitializer();

	@Override
	public Object invoke() {
		return new SingleRepository(null);
	}

	public SingletonInitializer() {
		super(0);
	}
}
