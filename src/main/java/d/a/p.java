package d.a;

/**
 * Four a overloads: none, d.a.u.b_2, T, and Throwable. It does not extend d_2.
 */
public interface p<T> {

	void a();

	void a(d.a.u.b_2 handle);

	void a(T value);

	void a(Throwable error);
}
