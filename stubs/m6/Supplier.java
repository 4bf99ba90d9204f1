// Stand-in for a dependency-injection supplier: gives a value.
package m6;

public interface Supplier {
    Object a();
}
