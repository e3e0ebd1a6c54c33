package d.a;

public abstract class b_2 implements c_2 {

    public static b_2 a() {
        return d.a.z.a_2.a(d.a.x.e.a.a_2.a);
    }

    /**
     * error is passed to a check labelled "error is null" before it is wrapped.
     */
    public static b_2 a(Throwable error) {
        d.a.x.b.b_2.a(error, "error is null");
        return d.a.z.a_2.a(new d.a.x.e.a.b_2(error));
    }
}
