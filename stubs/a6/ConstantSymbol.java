// Stand-in for kotlinx.coroutines' internal Symbol: a marker constant, known by its identity.
package a6;

public final class ConstantSymbol {
    public ConstantSymbol(String name, int kind) {
    }
}
