package d.a;

/**
 * Three methods named a, told apart only by argument: none, a T, or a Throwable.
 */
public interface d_2<T> {

    void a();

    void a(T value);

    void a(Throwable error);

}
