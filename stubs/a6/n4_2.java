// Stand-in for an obfuscated ads SDK type that d5.j_2 names only as a parameter type.
package a6;

public final class n4_2 {
}
