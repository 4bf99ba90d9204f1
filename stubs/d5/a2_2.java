// Stand-in for an obfuscated ads SDK type that d5.j_2 names only as a parameter type.
package d5;

public final class a2_2 {
}
