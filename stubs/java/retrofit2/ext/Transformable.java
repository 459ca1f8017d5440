// Stand-in for retrofit2.ext.Transformable: a transfer object that turns itself into its value object.
package retrofit2.ext;

public interface Transformable<T> {
    T transform();
}
