// Stand-in for the holder of the current provider (unset unless something sets it).
package m6;

public final class ProviderHolder {
    public static Provider b;

    private ProviderHolder() {
    }
}
