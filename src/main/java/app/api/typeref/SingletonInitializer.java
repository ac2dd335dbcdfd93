package app.api.typeref;

import l.q.c.k_2;

/**
 * Supplies the repository for SingleRepository.instance. Each e() call constructs a new one.
 */
public final class SingletonInitializer extends k_2 implements l.q.b.a {

	public static final SingletonInitializer INSTANCE = new SingletonInitializer();

	@Override
	public Object e() {
		return new SingleRepository(null);
	}

	public SingletonInitializer() {
		super(0);
	}
}
