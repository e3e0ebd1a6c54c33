package d.a;

/**
 * Adds no members. It only fixes the type parameter of e.e.b_2.
 */
public interface h<T> extends e.e.b_2<T> {
}
