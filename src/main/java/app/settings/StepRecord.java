package app.settings;

/**
 * One StepsHistory row: a day's steps, km, Cal, active minutes (time) and running minutes.
 */
public final class StepRecord {
    public String date = "";
    public int steps;
    public float distance;
    public float calories;
    public float time;
    public float runningTime;
}
