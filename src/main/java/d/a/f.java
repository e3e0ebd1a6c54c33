package d.a;

/**
 * Adds a fourth a overload, taking d.a.w.d_2, to the three inherited.
 */
public interface f<T> extends d_2<T> {

    void a(d.a.w.d_2 handle);
}
