// Stand-in for the consent SDK's form-load failure listener (no members used).
package z7;

public interface g_2 {
}
