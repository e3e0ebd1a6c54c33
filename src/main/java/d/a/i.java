package d.a;

public abstract class i<T> implements j<T> {

    public static <T> i<T> a() {
        return d.a.z.a_2.a(d.a.x.e.c.a_2.b);
    }

    /**
     * item is passed to a check labelled "item is null" before it is wrapped.
     */
    public static <T> i<T> a(T item) {
        d.a.x.b.b_2.a(item, "item is null");
        return d.a.z.a_2.a(new d.a.x.e.c.b_2(item));
    }
}
