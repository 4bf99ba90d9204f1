// Stand-in for a dependency-injection provider type (CommonHelpers only reads it).
package m6;

public interface Provider {
}
