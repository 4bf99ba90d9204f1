// Stand-in for the consent SDK's internal provider type (unnamed in the app): something that
// hands out an object on b().
package f6;

public interface Provider {
    Object b();
}
