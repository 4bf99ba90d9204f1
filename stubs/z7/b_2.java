// Stand-in for the consent SDK's ConsentForm interface; a_2 is its dismissed listener.
package z7;

public interface b_2 {
    interface a_2 {
        void a();
    }
}
