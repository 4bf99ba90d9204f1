// Stand-in for a Play Billing internal type (renamed d4_2) whose instance the app reads and drops.
package h6;

public class d4_2 {
}
