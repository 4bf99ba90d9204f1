// Stand-in for the mobile-ads SDK's load error (the app reads nothing from it).
package y4;

public final class j_2 {
}
