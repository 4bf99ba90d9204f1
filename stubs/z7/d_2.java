// Stand-in for the consent SDK's form-loaded listener.
package z7;

public interface d_2 {
    void a(b_2 form);
}
