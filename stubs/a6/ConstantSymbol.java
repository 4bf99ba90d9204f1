// Stand-in for kotlinx.coroutines' internal Symbol: a named marker constant.
package a6;

public final class ConstantSymbol {
    public final String a;

    public ConstantSymbol(String name, int kind) {
        this.a = name;
    }

    @Override
    public String toString() {
        return "<" + a + ">";
    }
}
