// Stand-in for the mobile-ads SDK's request configuration (defaults only).
package a6;

public final class c2_2 {
}
