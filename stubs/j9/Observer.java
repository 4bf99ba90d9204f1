// Stand-in for a boolean observer interface.
package j9;

public interface Observer {
    void L(boolean value);
}
