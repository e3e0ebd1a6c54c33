package d.a;

/**
 * One method, mapping a k of Upstream to an n of Downstream.
 */
public interface o<Upstream, Downstream> {

	n<Downstream> a(k<Upstream> upstream);

}
