// Stand-in for an obfuscated ads SDK result type built by d5.d_2.
package a6;

public final class p3_2 {
}
